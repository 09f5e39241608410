package com.leon.core.result;

/**
 * getOaIdContent: data.url holds the OAID cert PEM text.
 */
public class OaidConfigResult extends BaseResult {

    /**
     * Null when the reply has no data object; check before reading url.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
