/*
 * Fixed set of eight action kinds for saved items, in declaration order.
 */
package com.rendalin.xkkfdj.models;

public enum SavedToolType {
    EDIT,
    OPENPDF,
    NAME,
    ROTATE,
    NOTE,
    ImageToText,
    SHARE,
    DELETE

}
