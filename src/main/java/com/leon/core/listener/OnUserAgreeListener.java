/*
 * Callback with two no-argument methods, onAgreen and onRefuse, for two separate outcomes.
 */
package com.leon.core.listener;

public interface OnUserAgreeListener {

    void onAgreen();

    void onRefuse();
}
