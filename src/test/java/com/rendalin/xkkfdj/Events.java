package com.rendalin.xkkfdj;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Records every event posted on the app's EventBus.
 */
public class Events {

    private final List<Object> posted = new ArrayList<>();

    public Events() {
        // Subscribed to the default bus at construction; a parameter of type Object receives every
        // event type.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(Object event) {
        posted.add(event);
    }

    /** The events of that type posted so far, oldest first. */
    public <T> List<T> of(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : posted) {
            if (type.isInstance(event)) {
                found.add(type.cast(event));
            }
        }
        return found;
    }

    /**
     * null when none of that type has been posted.
     */
    public <T> T last(Class<T> type) {
        List<T> found = of(type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
