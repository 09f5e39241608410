package com.leon.core.model;

import com.leon.core.result.BaseResult;

/**
 * getAppProductBase: data is the URL of the asked type.
 */
public class PrivacyEntity extends BaseResult {

    /**
     * Only meaningful when getCode() is 0.
     */
    private String data;

    public String getData() {
        return data;
    }
}
