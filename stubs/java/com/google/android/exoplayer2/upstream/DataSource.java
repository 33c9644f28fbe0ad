// Stands in for ExoPlayer 2.9 upstream.DataSource (its Factory).
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
