package com.leon.core.model;

/**
 * One feedback type of the form; selected marks the one that is sent.
 */
public class FeedbackType {

    private final String name;
    /**
     * Mutable so the form can move the selection; the name never changes.
     */
    private boolean selected;

    public FeedbackType(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
