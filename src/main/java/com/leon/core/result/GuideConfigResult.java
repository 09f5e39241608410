package com.leon.core.result;

import java.util.List;

/**
 * getBootPageLink: data holds the guide page links.
 */
public class GuideConfigResult extends BaseResult {

    /**
     * Null when the reply has no data key.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
