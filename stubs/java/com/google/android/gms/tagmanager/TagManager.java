// Stands in for Google Tag Manager's TagManager (play-services-tagmanager is not served): one instance per
// process holding the data layer; no container is loaded and nothing is sent.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
