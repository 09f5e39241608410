/*
 * Inherits success and msg; the subtype routes it to its subscribers.
 */
package com.leon.core.event;

public class WechatLoginResultEvent extends ResultEvent {

    public WechatLoginResultEvent(boolean success, String msg) {
        super(success, msg);
    }
}
