// Plain stand-in for ExoPlayer 2.9 (a renderer; only 2.19, with another API, is served here),
// written from this app's calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource {

    public interface EventListener {
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        // Only the URI is kept; nothing loads and no listener event is sent.
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
