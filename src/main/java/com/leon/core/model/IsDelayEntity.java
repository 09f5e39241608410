package com.leon.core.model;

import com.leon.core.result.BaseResult;

/**
 * scene/expire_status: data is true while a review reward lasts.
 */
public class IsDelayEntity extends BaseResult {

    /**
     * A missing data field reads as false.
     */
    private boolean data;

    public boolean getData() {
        return data;
    }
}
