package com.leon.core.model;

import android.graphics.Bitmap;

/**
 * One video of getSysPdf; the bitmap is the thumbnail taken on the device.
 */
public class PdfBean {

    private String name;
    private String url;
    /**
     * Transient so Gson neither reads nor writes it; it is only set on the device.
     */
    private transient Bitmap bitmap;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
