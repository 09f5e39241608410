// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served anywhere:
// the device ids and their status.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();
    boolean isLimited();
    boolean isSupportRequestOAIDPermission();
    String getOAID();
    String getVAID();
    String getAAID();
}
