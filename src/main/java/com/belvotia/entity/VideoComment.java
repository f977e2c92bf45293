/*
 * Groups a comment total, the DetailCourse.VideoMessageEntity the comments belong to, and a list
 * of CommentDetail items, each stored and returned by reference.
 */
package com.belvotia.entity;

import java.util.List;

public class VideoComment {
    /**
     * commentCount is stored apart from commentMessage and can differ from the list's size, for
     * example a count of 10 with only 3 items loaded; nothing here keeps the two in step.
     */
    private int commentCount;
    private DetailCourse.VideoMessageEntity videoMessage;
    private List<CommentDetail> commentMessage;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public DetailCourse.VideoMessageEntity getVideoMessage() {
        return videoMessage;
    }

    public void setVideoMessage(DetailCourse.VideoMessageEntity videoMessage) {
        this.videoMessage = videoMessage;
    }

    public List<CommentDetail> getCommentMessage() {
        return commentMessage;
    }

    public void setCommentMessage(List<CommentDetail> commentMessage) {
        this.commentMessage = commentMessage;
    }
}
