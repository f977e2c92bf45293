/*
 * Holds one item's detail: name, page contents, description, tag, like state, and like and visit
 * counts. All are independent fields with JavaBean getters and setters and no checks.
 */
package com.belvotia.entity;

public class XcManhuaDetailEntity {
    private String cartName;
    /**
     * comma separated page urls
     */
    private String content;
    private String described;
    private String tag;
    /**
     * "0" liked by me, "1" not
     */
    private String isLike;
    /**
     * Not adjusted when liked or isLike changes; this counter moves only through setLikeCount.
     */
    private int likeCount;
    private int visitCount;
    /**
     * Kept apart from the string isLike, and no code here derives one from the other, so whoever
     * changes one must also update the other to keep them agreeing.
     */
    private boolean liked;

    public String getCartName() {
        return cartName;
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescribed() {
        return described;
    }

    public void setDescribed(String described) {
        this.described = described;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
