// Stand-in for the AppLog SDK (com.bytedance.applog), which is not served anywhere:
// supplies custom parameters for activation reports.
package com.bytedance.applog;

import java.util.Map;

public interface IActiveCustomParamsCallback {
    Map<String, String> getParams();
}
