/*
 * A reply carrying one boolean in data; it is false when unset.
 */
package com.leon.core.result;

public class ExpireStatusResult extends BaseResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
