/*
 * A reply whose data holds the WeChat appId, appSecret and productId as read-only strings. Data
 * and each field stay null when unset.
 */
package com.leon.core.result;

public class WechatConfigResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appId;
        private String appSecret;
        private String productId;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getProductId() {
            return productId;
        }
    }
}
