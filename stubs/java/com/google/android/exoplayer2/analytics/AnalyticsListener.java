// Stands in for ExoPlayer 2.9 analytics.AnalyticsListener.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public interface AnalyticsListener {

    default void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                             MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error,
                             boolean wasCanceled) {
    }

    final class EventTime {
        /**
         * ExoPlayer's EventTime also carries timeline and position fields; here only realtimeMs.
         */
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
