/*
 * Dialog base class that docks to the top of the screen at full display width. It uses the dialog
 * theme, TopDialogAnimation and a transparent window background. onCreate sets the layout from
 * getViewId, binds ButterKnife, applies these window settings and then calls init, so subclasses
 * can use bound views in init.
 */
package com.leon.core.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.rendalin.xkkfdj.R;

public class BaseTopDialog extends Dialog {


    public BaseTopDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        ButterKnife.bind(this);
        initParams();
        init();
    }

    protected int getViewId() {
        // Returns 0 unless overridden; subclasses supply their layout id here.
        return 0;
    }

    protected void init() {
    }

    private void initParams() {
        // Reads the current window attributes, overrides only the width, and writes them back
        // before setting gravity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getScreenWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.TOP);

        getWindow().setWindowAnimations(R.style.TopDialogAnimation);

        // A transparent window background lets the layout's own shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, read through WindowManager.
        return wm.getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Height counterpart of getScreenWidth.
        return wm.getDefaultDisplay().getHeight();
    }

}
