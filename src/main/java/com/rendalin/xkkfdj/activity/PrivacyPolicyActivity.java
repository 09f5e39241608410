/*
 * Opens the shared web activity for the privacy policy, adding the type extra before
 * super.onCreate runs.
 */
package com.rendalin.xkkfdj.activity;

import android.os.Bundle;

import com.leon.core.activity.WebActivity;
import com.leon.core.utils.Const;

/**
 * The 隐私政策 page: WebActivity with its type.
 */
public class PrivacyPolicyActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", Const.PRIVATE_PROXY);
        super.onCreate(savedInstanceState);
    }
}
