/*
 * Mutable holder for an integer icon value, a SavedToolType and an icon name string. The
 * constructor sets all three, and each has a getter and setter that store values without any
 * checks.
 */
package com.rendalin.xkkfdj.models;

public class SavedToolModel {
    private int saved_tool_icon;
    /**
     * Can be null if a caller passes null, since neither the constructor nor setSavedToolType
     * checks its argument.
     */
    private SavedToolType savedToolType;
    private String icon_name;


    public SavedToolModel(int saved_tool_icon, SavedToolType savedToolType, String icon_name) {
        this.saved_tool_icon = saved_tool_icon;
        this.savedToolType = savedToolType;
        this.icon_name = icon_name;
    }

    public int getSaved_tool_icon() {
        return saved_tool_icon;
    }

    public SavedToolType getSavedToolType() {
        return savedToolType;
    }

    public void setSavedToolType(SavedToolType savedToolType) {
        this.savedToolType = savedToolType;
    }

    public void setSaved_tool_icon(int saved_tool_icon) {
        this.saved_tool_icon = saved_tool_icon;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }
}
