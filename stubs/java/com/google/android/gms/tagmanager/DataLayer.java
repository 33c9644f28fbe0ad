// Stands in for Google Tag Manager's DataLayer (play-services-tagmanager is not served): pushed maps are merged
// into an in-memory model; no tag fires and nothing is sent.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> model = new HashMap<>();

    DataLayer() {
    }

    public void push(Map<String, Object> update) {
        synchronized (model) {
            model.putAll(update);
        }
    }

    /** Pushes the update with its "event" key set to the given name. */
    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put("event", eventName);
        push(event);
    }

    /** Builds a map from alternating keys and values. */
    public static Map<String, Object> mapOf(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static List<Object> listOf(Object... objects) {
        return new ArrayList<>(Arrays.asList(objects));
    }
}
