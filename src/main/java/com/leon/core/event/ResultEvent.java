package com.leon.core.event;

/**
 * The outcome of a server call: whether it succeeded and the message to show.
 */
public class ResultEvent {

    private final boolean success;
    private final String msg;

    /**
     * Base of the server result events; subclasses add the payload they carry.
     */
    public ResultEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
