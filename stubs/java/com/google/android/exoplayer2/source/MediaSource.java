// Stands in for ExoPlayer 2.9 source.MediaSource.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
