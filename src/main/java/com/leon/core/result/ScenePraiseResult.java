package com.leon.core.result;

/**
 * scene/praise: data is the praise text copied for the store review.
 */
public class ScenePraiseResult extends BaseResult {

    /**
     * Null when the reply has no data key.
     */
    private String data;

    public String getData() {
        return data;
    }
}
