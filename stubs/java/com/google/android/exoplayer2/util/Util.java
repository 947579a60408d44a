// Plain stand-in for ExoPlayer 2.9 (a renderer; only 2.19, with another API, is served here),
// written from this app's calls.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        // Lacks the app version that ExoPlayer puts after the name.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9";
    }
}
