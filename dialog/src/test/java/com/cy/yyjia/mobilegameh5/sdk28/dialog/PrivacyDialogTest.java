/*
 * Drives the two privacy dialogs under Robolectric against a real Activity and checks their window
 * size, their linked titles and link style, and their buttons. The listener logs each callback
 * together with whether the dialog was still showing, which exposes whether a button dismisses the
 * dialog before or after notifying. Helpers read the spans from tvPrivacyContent, and tapping a
 * span is checked through the intent it queues on the activity.
 */
package com.cy.yyjia.mobilegameh5.sdk28.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.cy.yyjia.mobilegameh5.sdk28.R;
import com.cy.yyjia.sdk.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity and an empty calls
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private Dialog dialog;
    /**
     * Reads the dialog field at callback time, so that field must be set to the shown dialog
     * before any tap.
     */
    private final onDialogClickListener listener = new onDialogClickListener() {
        @Override
        public void clickOk() {
            calls.add("ok, showing " + dialog.isShowing());
        }

        @Override
        public void clickCancel() {
            calls.add("cancel, showing " + dialog.isShowing());
        }
    };

    @Test
    public void fullNoticeShowsFullScreenWithFourLinkedTitles() {
        dialog = new privacyDialogStyle1(activity, listener);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
        // getSpans returns spans in text order, so the privacy policy title appears both first and
        // last.
        assertEquals(Arrays.asList("《5144手游隐私政策》", "《5144手游用户协议》", "《应用权限使用规则》", "《5144手游隐私政策》"),
                titles());
        TextPaint paint = new TextPaint();
        // Underline is switched on first so that the assertFalse proves the span's updateDrawState
        // turns it off.
        paint.setUnderlineText(true);
        spans()[0].updateDrawState(paint);
        assertEquals(0xFF8C7BFD, paint.getColor());
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void consentDialogIsFullWidthAndAsTallAsItsTwoLinkedTitles() {
        dialog = new privacyDialogStyle2(activity, listener);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, lp.height);
        assertEquals(Arrays.asList("《5144手游用户协议》", "《5144手游隐私政策》"), titles());
    }

    @Test
    public void okAndCancelNotifyAndDismissInEachDialogsOrder() {
        // style1 notifies ok only after dismissing but notifies cancel before dismissing; style2
        // notifies both while still showing. Every case ends dismissed, with exactly one call.
        assertEquals("ok, showing false", click(new privacyDialogStyle1(activity, listener), R.id.btn_ok));
        assertEquals("cancel, showing true", click(new privacyDialogStyle1(activity, listener), R.id.btn_cancel));
        assertEquals("ok, showing true", click(new privacyDialogStyle2(activity, listener), R.id.btn_ok));
        assertEquals("cancel, showing true", click(new privacyDialogStyle2(activity, listener), R.id.btn_cancel));
        // With a null listener no callback runs, so this only checks that both buttons still close
        // style1.
        for (int button : new int[]{R.id.btn_ok, R.id.btn_cancel}) {
            dialog = new privacyDialogStyle1(activity, null);
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void linkedTitlesOpenTheirPagesInTheWebView() {
        dialog = new privacyDialogStyle1(activity, listener);
        // All expected addresses come from privacyDialogStyle1's constants, style2's links
        // included, so both dialogs open the same pages.
        assertEquals(Arrays.asList(privacyDialogStyle1.URL_PRIVACY, privacyDialogStyle1.URL_APP_AGREEMENT,
                privacyDialogStyle1.URL_USE_RULES, privacyDialogStyle1.URL_PRIVACY), openedUrls());
        dialog = new privacyDialogStyle2(activity, listener);
        assertEquals(Arrays.asList(privacyDialogStyle1.URL_APP_AGREEMENT, privacyDialogStyle1.URL_PRIVACY), openedUrls());

        // dialog is now style2, whose first span is the user agreement link.
        spans()[0].onClick(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Starting WebViewActivity with the captured intent checks that the extra actually reaches
        // loadUrl.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacyDialogStyle1.URL_APP_AGREEMENT, shadowOf(webView).getLastLoadedUrl());
    }

    /** Shows the dialog, taps a button, and returns the one call that reached the listener. */
    private String click(Dialog shown, int button) {
        calls.clear();
        dialog = shown;
        dialog.show();
        dialog.findViewById(button).performClick();
        // Each button must leave the dialog closed, whichever order it uses.
        assertFalse(dialog.isShowing());
        // Exactly one entry confirms that a tap reaches the listener once and only through the
        // expected method.
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    private Spanned text() {
        return (Spanned) ((TextView) dialog.findViewById(R.id.tvPrivacyContent)).getText();
    }

    private ClickableSpan[] spans() {
        return text().getSpans(0, text().length(), ClickableSpan.class);
    }

    private List<String> titles() {
        Spanned text = text();
        List<String> titles = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            titles.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return titles;
    }

    /** Taps each linked title in turn and returns the page that each started WebViewActivity with. */
    private List<String> openedUrls() {
        List<String> urls = new ArrayList<>();
        for (ClickableSpan span : spans()) {
            span.onClick(null);
            // getNextStartedActivity removes the intent it returns, so each tap's intent is read
            // in turn.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            urls.add(intent.getStringExtra("url"));
        }
        return urls;
    }
}
