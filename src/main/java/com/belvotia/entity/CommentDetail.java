/*
 * Plain holder for one comment record: several string ids, the comment text, username and
 * pic_save_url, a long time value, two int counts and three int state fields. Each sits behind a
 * getter and setter with no logic, and Strings start null and numbers 0 until set.
 */
package com.belvotia.entity;

/**
 * 对象作用：专家详情的折叠评论列表
 */
public class CommentDetail   {

    private String comm_content_id;
    private String commed_id;
    /**
     * Kept as a long with no unit fixed here; callers that format it must agree on the unit the
     * setter was given.
     */
    private long comm_time;
    private int activityLikeCount;
    private String user_id;
    private int commed_type;
    private String id;
    /**
     * Defaults to 0, so an entry with no second-level comments needs no setter call.
     */
    private int secondCommentCount;
    private String comm_content;
    private String username;
    private String pic_save_url;

    /**
     * An unset entry reads 0, which by the rule beside this field means not liked.
     */
    private int commentType;//评论点赞的状态 为1是点赞过

    /**
     * Separate from commentType; nothing in this class keeps the two in step, so updating one
     * leaves the other unchanged.
     */
    private int likeDislike;

    public int getLikeDislike() {
        return likeDislike;
    }

    public void setLikeDislike(int likeDislike) {
        this.likeDislike = likeDislike;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getComm_content_id() {
        return comm_content_id;
    }

    public void setComm_content_id(String comm_content_id) {
        this.comm_content_id = comm_content_id;
    }

    public String getCommed_id() {
        return commed_id;
    }

    public void setCommed_id(String commed_id) {
        this.commed_id = commed_id;
    }

    public long getComm_time() {
        return comm_time;
    }

    public void setComm_time(long comm_time) {
        this.comm_time = comm_time;
    }

    public int getActivityLikeCount() {
        return activityLikeCount;
    }

    public void setActivityLikeCount(int activityLikeCount) {
        this.activityLikeCount = activityLikeCount;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCommed_type() {
        return commed_type;
    }

    public void setCommed_type(int commed_type) {
        this.commed_type = commed_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSecondCommentCount() {
        return secondCommentCount;
    }

    public void setSecondCommentCount(int secondCommentCount) {
        this.secondCommentCount = secondCommentCount;
    }

    public String getComm_content() {
        return comm_content;
    }

    public void setComm_content(String comm_content) {
        this.comm_content = comm_content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic_save_url() {
        return pic_save_url;
    }

    public void setPic_save_url(String pic_save_url) {
        this.pic_save_url = pic_save_url;
    }
}
