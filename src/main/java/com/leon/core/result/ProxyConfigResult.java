package com.leon.core.result;

/**
 * getAppProductBase: data is the URL of the asked type.
 */
public class ProxyConfigResult extends BaseResult {

    /**
     * Only meaningful when the code is 0.
     */
    private String data;

    public String getData() {
        return data;
    }
}
