package com.rendalin.xkkfdj.qrcode_generate;

interface Formatter {
    /**
     * The index is the value's position in its source list, which lets a formatter look up
     * per-entry data such as a matching type.
     */
    CharSequence format(CharSequence value, int index);
}
