// Stands in for ExoPlayer 2.9 trackselection.DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        // Keeps the factory; selects no tracks.
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
