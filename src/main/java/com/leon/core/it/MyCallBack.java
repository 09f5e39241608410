/*
 * Base HTTP callback that turns any ApiException into a short toast on the given activity. Codes
 * 10020 and 10021 get a fixed token message; all other errors show the exception's own message. A
 * null activity shows nothing.
 */
package com.leon.core.it;

import android.app.Activity;
import android.widget.Toast;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public abstract class MyCallBack<T> extends SimpleCallBack<T> {

    private final Activity activity;

    public MyCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        if (e.getCode() == 10020 || e.getCode() == 10021) {
            if (activity != null) {
                Toast.makeText(activity, "token失效了，已自动刷新了token，请重试", Toast.LENGTH_SHORT).show();
                // Returning here skips the generic toast, so only one message appears.
                return;
            }
        }
        if (activity != null) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
