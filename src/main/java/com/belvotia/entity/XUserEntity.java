/*
 * Holds a user profile: an int id, nick name, avatar, a sex code string, birthday and city
 * strings, a signature, an int extendF3, a level, and follow and fan counts. Unlike User, the id
 * is an int and sex is a string code rather than User's int genderType, so moving data between the
 * two needs conversion, e.g. userId 42 becomes "42" through String.valueOf, and sex "1" must be
 * parsed to give genderType 1.
 */
package com.belvotia.entity;

public class XUserEntity {
    private int userId;
    private String nickName;
    private String avatar;
    /**
     * "1" 男 "2" 女
     */
    private String sex;
    /**
     * birthday and city are stored as given; no date format or value range is checked here.
     */
    private String birthday;
    private String city;
    /**
     * 个性签名
     */
    private String extendS2;
    /**
     * i度
     */
    private int extendF3;
    /**
     * userLevel, attentCount and fansCount are primitive ints, so a value that was never set reads
     * as 0 rather than null.
     */
    private int userLevel;
    private int attentCount;
    private int fansCount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getExtendS2() {
        return extendS2;
    }

    public void setExtendS2(String extendS2) {
        this.extendS2 = extendS2;
    }

    public int getExtendF3() {
        return extendF3;
    }

    public void setExtendF3(int extendF3) {
        this.extendF3 = extendF3;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getAttentCount() {
        return attentCount;
    }

    public void setAttentCount(int attentCount) {
        this.attentCount = attentCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
