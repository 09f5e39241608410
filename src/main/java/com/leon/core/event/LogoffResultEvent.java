/*
 * A bare ResultEvent subtype; subscribers match on the type alone.
 */
package com.leon.core.event;

public class LogoffResultEvent extends ResultEvent {

    public LogoffResultEvent(boolean success, String msg) {
        super(success, msg);
    }
}
