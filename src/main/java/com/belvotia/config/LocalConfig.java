/*
 * Groups six string constants, a KEY value and a SELT value for each of three UM-prefixed
 * services; interface fields are implicitly public static final.
 */
package com.belvotia.config;

public interface LocalConfig {

    public static final String UM_QQ_KEY = "YOUR_QQ_APP_ID";
    public static final String UM_QQ_SELT = "YOUR_QQ_APP_SECRET";

    public static final String UM_WECHAT_KEY = "YOUR_WECHAT_APP_ID";
    public static final String UM_WECHA_SELT = "YOUR_WECHAT_APP_SECRET";

    public static final String UM_SINA_KEY = "YOUR_SINA_APP_KEY";
    public static final String UM_SINA_SELT = "YOUR_SINA_APP_SECRET";
}
