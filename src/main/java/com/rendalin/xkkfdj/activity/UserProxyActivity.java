/*
 * Opens the shared web activity for the user agreement, adding the type extra before
 * super.onCreate runs.
 */
package com.rendalin.xkkfdj.activity;

import android.os.Bundle;

import com.leon.core.activity.WebActivity;
import com.leon.core.utils.Const;

/**
 * The 用户协议 page: WebActivity with its type.
 */
public class UserProxyActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", Const.USER_PROXY);
        super.onCreate(savedInstanceState);
    }
}
