/*
 * Dialog base class that docks to the bottom of the screen at full display width. It uses the
 * dialog theme, BottomDialogAnimation and a transparent window background. onCreate sets the
 * layout from getViewId, binds ButterKnife, applies these window settings and then calls init, so
 * subclasses can rely on bound views in init.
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

public class BaseBottomDialog extends Dialog {
    public BaseBottomDialog(@NonNull Context context) {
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
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        // A transparent window background lets the layout's own shape show instead of the theme's
        // background.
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
        // Height counterpart of getScreenWidth, also read from the default display.
        return wm.getDefaultDisplay().getHeight();
    }

}
