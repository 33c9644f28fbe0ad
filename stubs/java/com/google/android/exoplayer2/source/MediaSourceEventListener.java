// Stands in for ExoPlayer 2.9 source.MediaSourceEventListener (its event data classes).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSourceEventListener {

    /**
     * ExoPlayer's LoadEventInfo and MediaLoadData carry more fields; these keep one each.
     */
    final class LoadEventInfo {
        public final Uri uri;

        public LoadEventInfo(Uri uri) {
            this.uri = uri;
        }
    }

    final class MediaLoadData {
        public final int dataType;

        public MediaLoadData(int dataType) {
            this.dataType = dataType;
        }
    }
}
