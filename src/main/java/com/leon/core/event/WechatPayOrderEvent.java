package com.leon.core.event;

import com.leon.core.result.WxPayInfoResult;

/**
 * The WeChat order made by the server, handed to the WeChat client for payment.
 */
public class WechatPayOrderEvent extends ResultEvent {

    /**
     * What the WeChat client needs for payment; read it only when isSuccess is true.
     */
    private final WxPayInfoResult.Data data;

    public WechatPayOrderEvent(boolean success, String msg, WxPayInfoResult.Data data) {
        super(success, msg);
        this.data = data;
    }

    public WxPayInfoResult.Data getData() {
        return data;
    }
}
