// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e.ads), which is not served anywhere:
// the download-confirmation policy passed as a mediation extra; values only.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
