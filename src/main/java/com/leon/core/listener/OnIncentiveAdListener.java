/*
 * One callback on close, passing the isValid flag to the listener.
 */
package com.leon.core.listener;

public interface OnIncentiveAdListener {

    void onIncentiveAdClose(boolean isValid);
}
