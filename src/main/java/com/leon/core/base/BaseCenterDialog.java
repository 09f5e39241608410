/*
 * Dialog base class that centers itself at 80 percent of the display width on a transparent
 * background, using the dialog theme. onCreate sets the layout from getViewId, binds ButterKnife,
 * applies the window settings and then calls init, so subclasses configure bound views in init.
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

public class BaseCenterDialog extends Dialog {


    public BaseCenterDialog(@NonNull Context context) {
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
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The int cast truncates; for example, a 1081 px display gives 864.8, which becomes 864.
        params.width = (int) (getScreenWidth() * 0.8);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own shape and corners show.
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
