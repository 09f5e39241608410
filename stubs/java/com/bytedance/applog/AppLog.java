// Stand-in for the AppLog SDK (com.bytedance.applog), which is not served anywhere: nothing is sent;
// the active-params callback and the events are kept in memory and can be read back.
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppLog {

    public record Event(String name, JSONObject params) {
    }

    private static volatile IActiveCustomParamsCallback activeCustomParams;
    private static final List<Event> events = new ArrayList<>();

    private AppLog() {
    }

    public static void setActiveCustomParams(IActiveCustomParamsCallback callback) {
        activeCustomParams = callback;
    }

    /** The params of the callback last set, or null when none is set. */
    public static Map<String, String> getActiveCustomParams() {
        IActiveCustomParamsCallback callback = activeCustomParams;
        return callback == null ? null : callback.getParams();
    }

    /**
     * Only kept in memory here, unlike AppLog, which reports the event.
     */
    public static void onEventV3(String event, JSONObject params) {
        synchronized (events) {
            events.add(new Event(event, params));
        }
    }

    /** A copy of the events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
