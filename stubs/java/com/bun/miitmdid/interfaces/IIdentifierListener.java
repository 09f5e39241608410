// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served anywhere:
// receives the device ids from MdidSdkHelper.InitSdk.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
