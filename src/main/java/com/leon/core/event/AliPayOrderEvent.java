package com.leon.core.event;

/**
 * The Alipay order string made by the server, handed to the Alipay client for payment.
 */
public class AliPayOrderEvent extends ResultEvent {

    private final String data;

    /**
     * data is the order string the client pays with when success is true.
     */
    public AliPayOrderEvent(boolean success, String msg, String data) {
        super(success, msg);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
