/*
 * A callback pair: body text on success, the throwable on error.
 */
package com.leon.core.listener;

public interface OnHttpListener {

    void onSuccess(String result);

    void onError(Throwable ex);
}
