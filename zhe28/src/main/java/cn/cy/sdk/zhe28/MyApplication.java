/*
 * Initializes the Umeng SDK as a phone device when the app process starts, then registers WeChat
 * credentials for Umeng social sharing.
 */
package cn.cy.sdk.zhe28;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {

    private Context context;

    private String wxkey; //你的微信appkey


    private String umAppkey; //umeng appkey
    private String wxSecret; //你的微信secret
    private String qqKey; //你的qq key
    private String qqSecret; //你的qq secret

    @Override
    public void onCreate() {
        // The base Application setup runs before the SDK calls that receive this context.
        super.onCreate();
        //umeng wx
        UMConfigure.init(this,"YOUR_UMENG_APPKEY","umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET");
    }
}
