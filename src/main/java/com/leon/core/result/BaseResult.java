package com.leon.core.result;

/**
 * Common reply of the company's server: {"code":0,"msg":"...","data":...}; 0 is success.
 */
public class BaseResult {

    /**
     * A missing code reads as 0, the same as success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
