/*
 * Flat holder for one user's level figures: fields named topicXgetYlike, whose comments give each
 * a pair of numbers, a set of activity counters, and profile values such as userId, userLevel,
 * userCity and userBirthday. Every field has a plain getter and setter, and nothing computes one
 * field from another. Ints start at 0 and Strings at null until set.
 */
package com.belvotia.entity;

/**
 * 类说明：航海之途第一页
 */

public class DengjiRudeEntity {

    //数组第一个参数代表需要点赞50次
    //50,10
    private String topic10Get50Like;

    //第一个参数代表需要发帖5次
    //5,50
    private int topic5get50like;

    //第一个参数代表需要发帖50次
    //50,50
    private int topic50get50like;

    // 第一个参数代表需要民主观点30次
    // 30,50
    private int topic30get50like;

    // 第一个参数代表50次民主观点   专家100
    // 50,100
    private int topic50get100like;

    /**
     * This counter and the ones below without a pair comment are single ints; whatever number the
     * setter receives is stored unchecked, negative values included.
     */
    private int fansUserAttentionSize;

    // 第一个参数代表100次
    // 100,50
    private int topic100get50like;

    // 第一个参数代表20次
    // 20,100
    private int topic20get100like;

    // 第一个参数代表200次
    // 200,50
    private int topic200get50like;

    private int cartoonBrowseSize;

    /**
     * signCount and userLoginDays are separate counters; neither setter updates the other.
     */
    private int signCount;

    private int topicSize;

    private int topicHomeCommentSize;

    private int topic3get10like;

    private int voteHomeCommentSize;

    /**
     * userId is an int, so ids must fit in the int range, up to 2147483647.
     */
    private int userId;

    private int userLoginDays;

    private int gallerySize;

    /**
     * userCity is stored as given and is null until set.
     */
    private String userCity;

    private int attentionSize;

    private int generalLikeSize;

    /**
     * Reads 0 until set, so an unset level cannot be told apart from a level of 0.
     */
    private int userLevel;

    /**
     * Kept as the raw String given; no date parsing or format check happens here.
     */
    private String userBirthday;

    public String getTopic10Get50Like() {
        // topic10Get50Like is the only String among the topic fields, so it can carry both numbers
        // of its pair. A caller has to split it: for example "50,10".split(",") gives "50" and
        // "10", which are then parsed with Integer.parseInt.
        return topic10Get50Like;
    }

    public void setTopic10Get50Like(String topic10Get50Like) {
        this.topic10Get50Like = topic10Get50Like;
    }

    public int getTopic5get50like() {
        // An int holds one number, so a field like this stores a single value, not both numbers of
        // the pair written in its comment.
        return topic5get50like;
    }

    public void setTopic5get50like(int topic5get50like) {
        this.topic5get50like = topic5get50like;
    }

    public int getTopic50get50like() {
        return topic50get50like;
    }

    public void setTopic50get50like(int topic50get50like) {
        this.topic50get50like = topic50get50like;
    }

    public int getTopic30get50like() {
        return topic30get50like;
    }

    public void setTopic30get50like(int topic30get50like) {
        this.topic30get50like = topic30get50like;
    }

    public int getTopic50get100like() {
        return topic50get100like;
    }

    public void setTopic50get100like(int topic50get100like) {
        this.topic50get100like = topic50get100like;
    }

    public int getFansUserAttentionSize() {
        return fansUserAttentionSize;
    }

    public void setFansUserAttentionSize(int fansUserAttentionSize) {
        this.fansUserAttentionSize = fansUserAttentionSize;
    }

    public int getTopic100get50like() {
        return topic100get50like;
    }

    public void setTopic100get50like(int topic100get50like) {
        this.topic100get50like = topic100get50like;
    }

    public int getTopic20get100like() {
        return topic20get100like;
    }

    public void setTopic20get100like(int topic20get100like) {
        this.topic20get100like = topic20get100like;
    }

    public int getTopic200get50like() {
        return topic200get50like;
    }

    public void setTopic200get50like(int topic200get50like) {
        this.topic200get50like = topic200get50like;
    }

    public int getCartoonBrowseSize() {
        return cartoonBrowseSize;
    }

    public void setCartoonBrowseSize(int cartoonBrowseSize) {
        this.cartoonBrowseSize = cartoonBrowseSize;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLoginDays() {
        return userLoginDays;
    }

    public void setUserLoginDays(int userLoginDays) {
        this.userLoginDays = userLoginDays;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTopicSize() {
        return topicSize;
    }

    public void setTopicSize(int topicSize) {
        this.topicSize = topicSize;
    }

    /**
     * topicHomeCommentSize and voteHomeCommentSize are kept apart; neither is summed into the
     * other or into topicSize.
     */
    public int getTopicHomeCommentSize() {
        return topicHomeCommentSize;
    }

    public void setTopicHomeCommentSize(int topicHomeCommentSize) {
        this.topicHomeCommentSize = topicHomeCommentSize;
    }

    public int getVoteHomeCommentSize() {
        return voteHomeCommentSize;
    }

    public void setVoteHomeCommentSize(int voteHomeCommentSize) {
        this.voteHomeCommentSize = voteHomeCommentSize;
    }

    public int getGeneralLikeSize() {
        // A plain read; no like figure here is derived from the topic fields.
        return generalLikeSize;
    }

    public void setGeneralLikeSize(int generalLikeSize) {
        this.generalLikeSize = generalLikeSize;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    //第一个参数代表需要发帖3次
    //3,10
    public int getTopic3get10like() {
        return topic3get10like;
    }

    public void setTopic3get10like(int topic3get10like) {
        this.topic3get10like = topic3get10like;
    }

    //第一个参数代表需要发图库10次
    //10,50
    public int getGallerySize() {
        return gallerySize;
    }

    public void setGallerySize(int gallerySize) {
        this.gallerySize = gallerySize;
    }

    //第一个参数代表需要分享图库10次
    //10,50
    private int galleryForwardSize;

    /**
     * galleryForwardSize is declared among the methods, but a Java field's scope covers the whole
     * class, so this getter sees it and it still defaults to 0.
     */
    public int getGalleryForwardSize() {
        return galleryForwardSize;
    }

    public void setGalleryForwardSize(int galleryForwardSize) {
        this.galleryForwardSize = galleryForwardSize;
    }



    public int getAttentionSize() {
        return attentionSize;
    }

    public void setAttentionSize(int attentionSize) {
        this.attentionSize = attentionSize;
    }
}
