package com.leon.core.model;

/**
 * A VIP price package; isRecommend "1" marks the recommended one.
 */
public class Vip {

    private long id;
    private String isRecommend;
    /**
     * Marks the package the user has chosen; false until set, unless the reply carries it.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
