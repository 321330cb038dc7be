/*
 * Shows a consent dialog that is screen-wide and as tall as its content, stating that the user
 * agreement and privacy policy must be accepted, with both titles shown as purple links.
 * Construction inflates the layout and wires the buttons. onClick may block acceptance behind a
 * checkbox; otherwise it notifies the listener and then dismisses the dialog. Link taps go through
 * jumpCC, which opens the address constants held in privacyDialogStyle1 inside WebViewActivity.
 */
package com.cy.yyjia.mobilegameh5.sdk28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cy.yyjia.mobilegameh5.sdk28.R;
import com.cy.yyjia.mobilegameh5.sdk28.ToastUtils;
import com.cy.yyjia.sdk.activity.WebViewActivity;

public class privacyDialogStyle2 extends Dialog implements View.OnClickListener {

    /**
     * 文本点击事件响应色
     */
    int colorClickable = Color.parseColor("#8C7BFD");
    private onDialogClickListener dialogClickListener;
    private Activity mActivity;
    private Button btnOK;
    private Button mBtnCancel;
    private View btnCancel;
    private View mLlAgreement;
    /**
     * Guards acceptance in onClick when set; while it stays null, the OK button is never blocked.
     */
    private CheckBox mCheckBox;

    public privacyDialogStyle2(Activity context, onDialogClickListener confirmListener) {
        super(context, R.style.custom_dialog);
        mActivity = context;
        dialogClickListener = confirmListener;
        init();
    }

    private void init() {
        Window window = this.getWindow();
        // Requested on the window before setContentView, which Android requires for any feature
        // request.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(mActivity, R.layout.dialog_get_permission_style_3, null);
        setContentView(rootView);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Full width but content height, so the dialog spans the screen horizontally and sizes
        // vertically to fit its text.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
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
            // An unchecked box keeps the dialog open and shows a short toast asking the user to
            // tick agreement; nothing reaches the listener.
            if (mCheckBox != null && !mCheckBox.isChecked()) {
                ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                return;
            }

            // Here the listener is notified before dismiss on both buttons.
            if (dialogClickListener != null) {

                dialogClickListener.clickOk();

            }

            dismiss();
        } else if (id == R.id.btn_cancel) {

            if (dialogClickListener != null) {

                dialogClickListener.clickCancel();

            }

            dismiss();
        }
    }

    private void initPrivacy(View rootView) {
        TextView tvPrivacyContent = rootView.findViewById(R.id.tvPrivacyContent);
        // Needed so the ClickableSpans below receive taps.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvPrivacyContent.setText(addClickablePart("您需要同意用户协议与隐私政策后才能使5144手游App。\n\n" +
                        "如您不同意,很遗憾我们无法为您提供后续服务。\n\n" +
                        "您可以通过阅读完整的《5144手游用户协议》《5144手游隐私政策》来了解详细信息。"),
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
        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpCC(privacyDialogStyle1.URL_APP_AGREEMENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // The first bracketed title here is the user agreement, so the first 《..》 pair maps to the
        // agreement address; the +1 makes the exclusive end include the closing bracket.
        ssb.setSpan(clickableSpanUser, ctv.indexOf("《"), ctv.indexOf("》") + 1, 0);

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpCC(privacyDialogStyle1.URL_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // The two titles are adjacent, so lastIndexOf isolates the second one, the privacy policy;
        // if the text held only one title, both spans would cover the same range.
        ssb.setSpan(clickableSpanPrivacy, ctv.lastIndexOf("《"), ctv.lastIndexOf("》") + 1, 0);

        return ssb;
    }
    /**
     * Opens the address in WebViewActivity under the "url" extra, started from the host activity
     * without dismissing the dialog.
     */
    public void jumpCC(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtras(args);
        mActivity.startActivity(intent);
    }
}
