/*
 * Adds nothing to ResultEvent; the distinct type lets subscribers tell results apart.
 */
package com.leon.core.event;

public class FeedbackResultEvent extends ResultEvent {

    public FeedbackResultEvent(boolean success, String msg) {
        super(success, msg);
    }
}
