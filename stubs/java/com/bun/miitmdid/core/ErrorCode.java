// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served anywhere:
// the result codes of MdidSdkHelper.InitSdk (distinct values, none of them 0).
package com.bun.miitmdid.core;

public final class ErrorCode {
    public static final int INIT_ERROR_RESULT_OK = 1000;
    public static final int INIT_ERROR_RESULT_DELAY = 1001;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1002;
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1003;
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1004;
    public static final int INIT_ERROR_CERT_ERROR = 1005;
    public static final int INIT_HELPER_CALL_ERROR = 1006;

    private ErrorCode() {
    }
}
