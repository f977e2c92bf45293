/*
 * Stores a user's id, token, name and avatar URL, plus city, province, gender text and a numeric
 * gender. Only the first four have getters; city, provence, gender and genderType can be written
 * but never read back through this class. It is Serializable without a declared serialVersionUID,
 * so changing the field set changes the computed one.
 */
package com.belvotia.entity;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * 用户id，callers compare it with String.valueOf(int) and parse it with Long.valueOf / Integer.valueOf
     */
    private String userId;
    /**
     * sent as the "token" header of every request once the user is saved
     */
    private String token;
    private String userName;
    private String headUrl;
    private String city;
    private String provence;
    /**
     * Gender text is kept beside the int genderType and each has its own setter, so nothing here
     * keeps the two in agreement.
     */
    private String gender;
    /**
     * 1 男 2 女
     */
    private int genderType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvence(String provence) {
        this.provence = provence;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }
}
