package com.leon.core.result;

/**
 * wx/pay/createOrderByConfig: data holds what the WeChat client needs to pay the order.
 */
public class WxPayInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Field names must match the reply keys exactly, timeStamp included, since Gson maps them by
     * name.
     */
    public static class Data {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getPrepayId() {
            return prepayId;
        }
    }
}
