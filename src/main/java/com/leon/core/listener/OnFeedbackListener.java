/*
 * Callback with separate no-argument success and error methods; AppUtils.feedback hands one on to
 * HttpUtils.
 */
package com.leon.core.listener;

public interface OnFeedbackListener {

    void onSuccess();

    void onError();
}
