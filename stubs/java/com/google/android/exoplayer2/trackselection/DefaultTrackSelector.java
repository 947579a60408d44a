// Plain stand-in for ExoPlayer 2.9 (a renderer; only 2.19, with another API, is served here),
// written from this app's calls.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
