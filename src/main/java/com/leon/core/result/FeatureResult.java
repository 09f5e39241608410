/*
 * A reply whose data lists Feature entries, alongside the inherited code and msg.
 */
package com.leon.core.result;

import com.leon.core.model.Feature;
import java.util.List;

public class FeatureResult extends BaseResult {

    private List<Feature> data;

    public List<Feature> getData() {
        return data;
    }
}
