/*
 * Extends BaseResult with a data list of SceneConfig entries, which stays null until setData is
 * called.
 */
package com.leon.core.result;

import com.leon.core.model.SceneConfig;

import java.util.List;

public class SceneConfigResult extends BaseResult {

    private List<SceneConfig> data;

    public List<SceneConfig> getData() {
        return data;
    }

    public void setData(List<SceneConfig> data) {
        this.data = data;
    }
}
