/*
 * Shows a full-screen dialog with a transparent background that explains data collection and
 * permissions, and turns the bracketed document titles in its text into purple, non-underlined
 * links. The constructor inflates the layout and wires both buttons. onClick reports the user's
 * choice to the supplied listener and closes the dialog. Tapping a link calls jumpCC, which opens
 * the matching address in WebViewActivity, started from the host activity.
 */
package com.cy.yyjia.mobilegameh5.sdk28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cy.yyjia.mobilegameh5.sdk28.R;
import com.cy.yyjia.sdk.activity.WebViewActivity;

public class privacyDialogStyle1 extends Dialog implements View.OnClickListener {

    public static final String API_URL = "http://m.mobilegames.example/";
    // 用户协议
    public static final String URL_APP_AGREEMENT = API_URL + "/help/agreement.htm";

    // 隐私政策
    public static final String URL_PRIVACY = API_URL + "help/privacyPolicy.htm";

    // 第三方信息共享条款
    public static final String URL_THIRD_INFO = API_URL + "index.php?ac=help&op=thirdinfo";

    // 使用规则
    public static final String URL_USE_RULES = API_URL + "help/agreement.htm";
    /**
     * Receives the accept or decline choice; it may be null, in which case the buttons only close
     * the dialog.
     */
    private onDialogClickListener dialogClickListener;
    /**
     * Host activity used to inflate the layout and to start the web page screen, so links open
     * over it while the dialog itself is not dismissed.
     */
    private Activity mActivity;
    private Button btnOK;
    private Button mBtnCancel;

    /**
     * 文本点击事件响应色
     */
    int colorClickable = Color.parseColor("#8C7BFD");


    public privacyDialogStyle1(Activity context, onDialogClickListener confirmListener) {

        super(context, R.style.custom_dialog);

        mActivity = context;

        dialogClickListener = confirmListener;

        init();
    }


    private void init() {
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(mActivity, R.layout.dialog_get_permission_style_1, null);
        setContentView(rootView);
        // The transparent window background and match-parent size let the inflated layout supply
        // all visible background and fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        btnOK = rootView.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);

        initPrivacy(rootView);

        mBtnCancel = rootView.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.btn_ok) {

            // Accept closes the dialog first and only then notifies the listener; decline below
            // notifies first and closes afterwards.
            dismiss();

            if (dialogClickListener != null) {

                dialogClickListener.clickOk();

            }

        } else if (id == R.id.btn_cancel) {

            if (dialogClickListener != null) {

                dialogClickListener.clickCancel();

            }

            dismiss();
        }
    }

    private void initPrivacy(View rootView) {
        TextView tvPrivacyContent = rootView.findViewById(R.id.tvPrivacyContent);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the titles would be
        // coloured but would do nothing when tapped.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The text must contain every title that addClickablePart searches for, or that span gets
        // a start of -1 and setSpan throws.
        tvPrivacyContent.setText(addClickablePart("在您使用5144手游App功能时，我们将收集您的设备信息、操作日志及浏览记录等信息。\n\n" +
                        " 在您使用5144手游App其中的内容上传、游戏下载、游戏预约、分享、评论、收藏、安全风控、一键登录、 设备识别服务（例如IMEI、IMSI、与设备序列号）时 我们需要获取您设备的相机权限、相册权限、日历权限、设备存储权限、电话权限。\n\n" +
                        "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。\n\n" +
                        "您可以通过阅读完整的《5144手游隐私政策》、《5144手游用户协议》、《应用权限使用规则》来了解详细信息\n\n" +
                        "《5144手游隐私政策》可在我的页面,点击设置按钮，进入设置页面的关于我们，找到隐私政策入口。"),
                TextView.BufferType.SPANNABLE);
    }

    /**
     * 协议添加点击响应事件
     *
     * @param ctv 内容
     * @return 设置后的内容
     */
    private SpannableStringBuilder addClickablePart(String ctv) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(ctv);

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpCC(URL_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Every span here uses the same styling, the fixed purple colour with no
                // underline, replacing the default link look.
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // The first 《 to the first 》 covers the first title, which is the privacy policy one; the
        // span end is exclusive, hence the +1. For example, 《 at 40 and 》 at 49 give the range
        // 40..50, which covers all ten characters.
        ssb.setSpan(clickableSpanPrivacy, ctv.indexOf("《"), ctv.indexOf("》") + 1, 0);

        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpCC(URL_APP_AGREEMENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // Located by its full title text rather than by bracket, because it sits between other
        // titles; start plus title length gives the exclusive end.
        ssb.setSpan(clickableSpanUser, ctv.indexOf("《5144手游用户协议》"), ctv.indexOf("《5144手游用户协议》") + "《5144手游用户协议》".length(), 0);


        ClickableSpan clickableSpanRules = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpCC(URL_USE_RULES);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpanRules, ctv.indexOf("《应用权限使用规则》"), ctv.indexOf("《应用权限使用规则》") + "《应用权限使用规则》".length(), 0);

        ClickableSpan clickableSpanPrivacy2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpCC(URL_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // lastIndexOf picks the final title, in the closing paragraph, which repeats the privacy
        // policy title and so gets its own span with the same target.
        ssb.setSpan(clickableSpanPrivacy2, ctv.lastIndexOf("《"), ctv.lastIndexOf("》") + 1, 0);

        return ssb;
    }

    /**
     * The address travels under the "url" extra key, so any change here must match the key
     * WebViewActivity reads.
     */
    public void jumpCC(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtras(args);
        mActivity.startActivity(intent);
    }

}
