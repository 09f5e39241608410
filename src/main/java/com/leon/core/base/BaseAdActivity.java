package com.leon.core.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of the ad screens: the hooks of BaseActivity, shown full screen.
 */
public class BaseAdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is full screen before any content is laid out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
