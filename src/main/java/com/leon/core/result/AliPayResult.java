package com.leon.core.result;

/**
 * alipay/appAilPay: data is the signed order string handed to the Alipay client.
 */
public class AliPayResult extends BaseResult {

    /**
     * Only meaningful when the code is 0.
     */
    private String data;

    public String getData() {
        return data;
    }
}
