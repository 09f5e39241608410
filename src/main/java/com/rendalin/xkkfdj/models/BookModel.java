/*
 * Mutable record of a bitmap, a page name string and an integer position, each with an unchecked
 * getter and setter.
 */
package com.rendalin.xkkfdj.models;

import android.graphics.Bitmap;

public class BookModel {
    /**
     * The constructor and setter store the given Bitmap reference directly, so a caller that
     * recycles it affects this model too.
     */
    private Bitmap bitmap;
    private String page_name;
    private int pos;

    public BookModel(Bitmap bitmap, String page_name, int pos) {
        this.bitmap = bitmap;
        this.page_name = page_name;
        this.pos = pos;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
