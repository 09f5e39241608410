// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served anywhere:
// the result of MdidSdkHelper.requestOAIDPermission.
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] permission);
    void onDenied(List<String> permission);
    void onAskAgain(List<String> permission);
}
