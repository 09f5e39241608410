/*
 * A reply whose data is one VipInfo, plus the inherited code and msg.
 */
package com.leon.core.result;

import com.leon.core.model.VipInfo;

public class VipInfoResult extends BaseResult {

    private VipInfo data;

    public VipInfo getData() {
        return data;
    }
}
