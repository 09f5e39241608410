/*
 * Modal loading indicator with an optional title line; showDialog and hideDialog do nothing when
 * the dialog is already in the requested state.
 */
package com.leon.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendalin.xkkfdj.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends Dialog {

    /**
     * Stays null until onCreate, which runs on the first show(). On the first call the visibility
     * checks are skipped and the layout's default visibility applies.
     */
    private TextView title;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        title = findViewById(R.id.title_value);
    }

    public void showDialog() {
        if (!LoadingDialog.this.isShowing()) {
            if (title != null) {
                title.setVisibility(View.GONE);
            }
            show();
        }
    }

    /**
     * The text is updated even when the dialog is already showing, so repeat calls can change the
     * message. A null or empty title keeps the previous text.
     */
    public void showDialog(String titles) {
        if (!LoadingDialog.this.isShowing()) {
            if (title != null) {
                if (TextUtils.isEmpty(titles)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                }
            }
            show();
        }
        // By this point show() has run onCreate at least once, so title is set.
        if (!TextUtils.isEmpty(titles)) {
            title.setText(titles);
        }
    }

    public void hideDialog() {
        if (LoadingDialog.this.isShowing()) {
            dismiss();
        }
    }
}
