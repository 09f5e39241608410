/*
 * Shows an agreement dialog whose text has three tappable links that open the user-agreement or
 * privacy-policy screens, and reports the user's choice to an OnUserAgreeListener. The agree
 * button calls onAgreen, while the cancel button and the back key call onRefuse, each once. The
 * three link spans share one tap counter for the dialog's lifetime. The second link tap, whichever
 * links were tapped, stores a flag through SPUtils.
 */
package com.leon.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.leon.core.listener.OnUserAgreeListener;
import com.leon.core.utils.SPUtils;
import com.rendalin.xkkfdj.R;
import com.rendalin.xkkfdj.activity.PrivacyPolicyActivity;
import com.rendalin.xkkfdj.activity.UserProxyActivity;

public class UserAgreeDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private OnUserAgreeListener onUserAgreeListener;

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvAgree;

    public UserAgreeDialog(Context context, OnUserAgreeListener onUserAgreeListener) {
        super(context);
        this.onUserAgreeListener = onUserAgreeListener;
        this.context = context;
        // A tap outside never closes the dialog, so the user must pick agree or cancel. The back
        // key refuses, like cancel.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(dialog -> {
            if (onUserAgreeListener != null) {
                onUserAgreeListener.onRefuse();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_user_agree);

        // These views exist only after setContentView, so the lookups and click listeners must
        // follow it.
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // dipToPx uses the system display metrics, so at density 2.0 the 325dp cap becomes 650px.
        tvContent.setMaxHeight(dipToPx(325));// dp设置最大高度，超出后滚动
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This replaces the scrolling method set just above. LinkMovementMethod extends the
        // scrolling one, so the text still scrolls and the ClickableSpans also receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);// 覆盖点击后背景色
        // The span ranges set below are fixed character indexes into text, so any edit to that
        // string means recounting them.
        SpannableString ss = new SpannableString(text);
        // 设置点击事件，需手动指定点击范围
        ClickableSpan span1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The counter is shared with the other two spans, and only the tap that brings it
                // to exactly 2 writes the flag. For example, tapping the user agreement and then
                // the privacy policy sets it; a third tap does nothing more.
                proxyClickCount++;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                Intent intent = new Intent(getContext(), UserProxyActivity.class);
                // NEW_TASK lets startActivity succeed even when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ffe873ff"));
                ds.setUnderlineText(false);// 去掉下划线
            }

        };

        ClickableSpan span2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                proxyClickCount++;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ffe873ff"));
                ds.setUnderlineText(false);// 去掉下划线
            }

        };

        ClickableSpan span3 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                proxyClickCount++;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ffe873ff"));
                ds.setUnderlineText(false);// 去掉下划线
            }

        };
        // The ends are exclusive: 36–42 covers 《用户协议》 on the third line, 43–49 covers the first
        // 《隐私政策》, and 127–133 covers the second one, in the fourth paragraph.
        ss.setSpan(span1, 36, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 43, 49, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(span3, 127, 133, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(ss);
    }

    /**
     * Field initializers run after super(context), so getContext() already returns the dialog's
     * context here, and text is set before onCreate reads it.
     */
    String appName = getContext().getResources().getString(R.string.app_name);

    String text = "欢迎使用本款产品！\n我们根据最新的法律条款及监管要求，向您\n说明本软件的《用户协议》和《隐私政策》\n，请您阅读并充分理解相关条例。\n我们非常重视用户的隐私，隐私权是您重要\n的权利。您在使用我们的服务时，我们可能\n会收集和使用您的相关信息。我们希望通过\n该《隐私政策》向您说明，您在使用本软件\n过程中，我们收集、使用这些信息的方式。\n如您同意并接受全部条款，请点击“同意并\n使用”。";

    @Override
    public void onClick(View v) {
        // dismiss does not fire the cancel listener, so each button reports to the listener only
        // once.
        switch (v.getId()) {
            case R.id.tv_agree:
                if (onUserAgreeListener != null) {
                    onUserAgreeListener.onAgreen();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (onUserAgreeListener != null) {
                    onUserAgreeListener.onRefuse();
                }
                dismiss();
                break;
        }
    }

    /**
     * Kept per dialog instance and never stored, so a new dialog starts counting from zero.
     */
    private int proxyClickCount = 0;

    /**
     * Converts using the system display metrics rather than the context's; the int cast drops the
     * fraction.
     */
    private int dipToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
