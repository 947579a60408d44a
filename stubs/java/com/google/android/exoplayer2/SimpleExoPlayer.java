// Plain stand-in for ExoPlayer 2.9 (a renderer; only 2.19, with another API, is served here),
// written from this app's calls.
// It renders nothing: it keeps the prepared media source, playWhenReady and the playback state,
// so the app's player state can be seen.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    private ExtractorMediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    public void prepare(ExtractorMediaSource mediaSource) {
        this.mediaSource = mediaSource;
        // Ready at once, whereas ExoPlayer passes through STATE_BUFFERING while it loads the
        // source.
        playbackState = STATE_READY;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    /** Releases the player: it is idle and holds no media source any more. */
    public void release() {
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public ExtractorMediaSource getMediaSource() {
        return mediaSource;
    }
}
