/*
 * A reply whose data is the top level of the MaterialBean tree; the children nest below it.
 */
package com.leon.core.result;

import com.leon.core.model.MaterialBean;
import java.util.List;

public class MaterialEntity extends BaseResult {

    private List<MaterialBean> data;

    public List<MaterialBean> getData() {
        return data;
    }
}
