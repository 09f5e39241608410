/*
 * Callback that receives a single URL string through onProxy.
 */
package com.leon.core.listener;

public interface OnProxyListener {

    void onProxy(String url);

}
