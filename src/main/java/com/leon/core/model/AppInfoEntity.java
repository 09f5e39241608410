/*
 * Wraps the reply's data object in AppInfo and inherits code and msg from BaseResult; data stays
 * null when the reply has none. AppInfo's six string fields are read-only and have getters only.
 */
package com.leon.core.model;

import com.leon.core.result.BaseResult;

/**
 * getAppInteface: the product's ids, ICP number and e-mail.
 */
public class AppInfoEntity extends BaseResult {

    private AppInfo data;

    public AppInfo getData() {
        return data;
    }

    /**
     * Static nested, so it can be built without an outer AppInfoEntity instance.
     */
    public static class AppInfo {
        private String id;
        private String registerCode;
        private String appId;
        private String umAppId;
        private String adSparkId;
        private String mailbox;

        public String getId() {
            return id;
        }

        public String getRegisterCode() {
            return registerCode;
        }

        public String getAppId() {
            return appId;
        }

        public String getUmAppId() {
            return umAppId;
        }

        public String getAdSparkId() {
            return adSparkId;
        }

        public String getMailbox() {
            return mailbox;
        }
    }
}
