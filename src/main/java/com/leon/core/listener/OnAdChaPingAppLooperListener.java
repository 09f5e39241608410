/*
 * A single callback fired on close, with no result passed back.
 */
package com.leon.core.listener;

public interface OnAdChaPingAppLooperListener {

    void onAdClose();
}
