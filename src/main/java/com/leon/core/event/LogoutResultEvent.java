/*
 * Same fields as ResultEvent; only the type sets it apart.
 */
package com.leon.core.event;

public class LogoutResultEvent extends ResultEvent {

    public LogoutResultEvent(boolean success, String msg) {
        super(success, msg);
    }
}
