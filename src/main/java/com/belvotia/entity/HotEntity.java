/*
 * Serializable data holder for one hot topic: id and sort order as longs, text fields, a cover
 * picture, joined intro pictures, the hot marker, counters and the like flag as a string. Every
 * accessor reads or writes its field directly, with no checks. Serializable lets it travel as an
 * Intent or Bundle extra.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class HotEntity implements Serializable {
    /**
     * id and sortNo are longs, so values beyond the int range are kept whole.
     */
    private long id;
    private long sortNo;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String issueTimes;
    private String title;
    private String content;
    private String coverPic;
    private String publisher;
    private String introduction;
    /**
     * comma separated image urls
     */
    private String introductionPic;
    /**
     * 0 shows the hot marker
     */
    private int hotTag;
    private int attentionTime;
    private int commentCount;
    /**
     * The counters start at 0 and change only through their setters.
     */
    private int likeCount;
    /**
     * "0" liked by me, "1" not
     */
    private String isLike;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSortNo() {
        return sortNo;
    }

    public void setSortNo(long sortNo) {
        this.sortNo = sortNo;
    }

    public String getIssueTimes() {
        return issueTimes;
    }

    public void setIssueTimes(String issueTimes) {
        this.issueTimes = issueTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the joined string as stored; splitting on commas is left to callers.
     */
    public String getIntroductionPic() {
        return introductionPic;
    }

    public void setIntroductionPic(String introductionPic) {
        this.introductionPic = introductionPic;
    }

    /**
     * An int, so an unset marker reads 0.
     */
    public int getHotTag() {
        return hotTag;
    }

    public void setHotTag(int hotTag) {
        this.hotTag = hotTag;
    }

    public int getAttentionTime() {
        return attentionTime;
    }

    public void setAttentionTime(int attentionTime) {
        this.attentionTime = attentionTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * A String, so compare with "0".equals(getIsLike()), which also copes with null when unset.
     */
    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }
}
