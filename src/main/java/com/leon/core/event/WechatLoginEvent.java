package com.leon.core.event;

/**
 * Posted with the code that the WeChat client returns after the user allowed the login.
 */
public class WechatLoginEvent {

    private final String code;

    /**
     * The code is what the server exchanges for the user's login.
     */
    public WechatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
