/*
 * Robolectric creates the application class named in the manifest before the test runs, so
 * MyApplication's startup has already run when the assertions read Umeng's init status and the
 * WeChat settings it passed on.
 */
package cn.cy.sdk.zhe28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startFromManifestSetsUpUmengAndWeixin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(UMConfigure.getInitStatus());
        // The stub's public static fields expose the exact id and secret that setWeixin received.
        assertEquals("YOUR_WECHAT_APPID", PlatformConfig.weixinAppId);
        assertEquals("YOUR_WECHAT_APPSECRET", PlatformConfig.weixinAppSecret);
    }
}
