/*
 * Fixed set of nine edit tool kinds, in declaration order.
 */
package com.rendalin.xkkfdj.models;

public enum EditToolType {

    COLORFILTER,
    ADJUST,
    HIGHLIGHT,
    PICTURE,
    SIGNATURE,
    WATERMARK,
    TEXT,
    OVERLAY,
    COLOREFFECT
}
