/*
 * Holds one activity record: string ids and text, picture and video addresses, long time values, a
 * double price, and int counts and flags, each behind a plain getter and setter. Nothing is
 * validated or computed; Strings start null and numbers 0 until set.
 */
package com.belvotia.entity;

/**
 * <b>说明</b>：参与过的活动
 **/

public class MeParticip {

    /**
     * activity_time and create_time are longs whose unit is not fixed here; whatever the setter
     * gets is returned unchanged.
     */
    private long activity_time;
    private String organiser;
    private String show_video_url;
    private String id;
    /**
     * most_man and partNum are independent ints; setting one never changes the other.
     */
    private int most_man;
    private String title;
    /**
     * A double is binary floating point, so a price such as 0.1 is not stored exactly; format it
     * for display rather than comparing with ==.
     */
    private double price;
    private String show_pic_url;
    private String share_url;
    /**
     * likeDislike starts at 0 and is replaced wholesale by its setter; there is no toggle here.
     */
    private int likeDislike;
    private long create_time;
    private String description;
    /**
     * activityStatus is a String while show_type and likeDislike are ints, so status checks need
     * equals, not ==.
     */
    private String activityStatus;
    private int partNum;
    private int show_type;
    private String district;

    public int getLikeDislike() {
        return likeDislike;
    }

    public void setLikeDislike(int likeDislike) {
        this.likeDislike = likeDislike;
    }

    public long getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(long activity_time) {
        this.activity_time = activity_time;
    }

    public String getOrganiser() {
        return organiser;
    }

    public void setOrganiser(String organiser) {
        this.organiser = organiser;
    }

    public String getShow_video_url() {
        return show_video_url;
    }

    public void setShow_video_url(String show_video_url) {
        this.show_video_url = show_video_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMost_man() {
        return most_man;
    }

    public void setMost_man(int most_man) {
        this.most_man = most_man;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShow_pic_url() {
        return show_pic_url;
    }

    public void setShow_pic_url(String show_pic_url) {
        this.show_pic_url = show_pic_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getPartNum() {
        return partNum;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
