package com.leon.core.event;

/**
 * Posted when the ad SDK start has reported, and again on every later start request.
 */
public class GromoreInitEvent {

    /**
     * Whether the ad SDK start reported success.
     */
    private final boolean success;

    public GromoreInitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
