/*
 * Stand-in for PlatformConfig of Umeng's share SDK, which no registry here serves: it only keeps
 * the WeChat app id and secret that the app sets, as the real SDK keeps them for later share and
 * sign-in calls. No share or sign-in service is behind it.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;
    public static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
