package com.leon.core.event;

/**
 * The policy URL fetched from the server, or the error when it could not be fetched.
 */
public class ProxyEvent {

    private final String url;
    private final boolean success;
    private final String error;

    /**
     * Read url when success is true and error otherwise; each holds what the other case lacks.
     */
    public ProxyEvent(String url, boolean success, String error) {
        this.url = url;
        this.success = success;
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
