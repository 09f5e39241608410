// Stand-in for EasyHttp's error (com.zhouyou.http): the server's non-zero code and message, or
// NETWORK_ERROR with the transport failure.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
