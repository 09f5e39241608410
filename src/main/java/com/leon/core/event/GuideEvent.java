package com.leon.core.event;

import java.util.List;

/**
 * The guide page links from the server; on failure the list is null.
 */
public class GuideEvent {

    private final boolean success;
    private final List<String> links;

    public GuideEvent(boolean success, List<String> links) {
        this.success = success;
        this.links = links;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * May return null, so check isSuccess before using the links.
     */
    public List<String> getLinks() {
        return links;
    }
}
