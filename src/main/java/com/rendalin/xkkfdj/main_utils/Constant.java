package com.rendalin.xkkfdj.main_utils;

/**
 * A single static value, so whatever was set last applies to every caller.
 */
public class Constant {

    /**
     * The page that the next JumpPageUtils broadcast opens, by its class name.
     */
    public static String IdentifyActivity = "";
}
