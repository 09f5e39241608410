/*
 * A reply whose data is the list of AdConfig slots, alongside the inherited code and msg.
 */
package com.leon.core.result;

import com.leon.core.model.AdConfig;
import java.util.List;

public class AdConfigResult extends BaseResult {

    private List<AdConfig> data;

    public List<AdConfig> getData() {
        return data;
    }
}
