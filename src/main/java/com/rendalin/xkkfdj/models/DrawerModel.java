/*
 * Mutable pair of a display name string and an integer icon value, read and replaced through plain
 * getters and setters with no validation.
 */
package com.rendalin.xkkfdj.models;

public class DrawerModel {
    private String item_name;
    private int item_icon;

    public DrawerModel(String item_name, int item_icon) {
        this.item_name = item_name;
        this.item_icon = item_icon;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(int item_icon) {
        this.item_icon = item_icon;
    }
}
