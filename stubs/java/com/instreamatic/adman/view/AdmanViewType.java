// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A role a view plays in an ad layout; the type parameter is the view class expected for it. */
public final class AdmanViewType<T extends View> {
    public static final AdmanViewType<ImageView> BANNER = new AdmanViewType<>("BANNER");
    public static final AdmanViewType<TextView> LEFT = new AdmanViewType<>("LEFT");
    public static final AdmanViewType<View> CLOSE = new AdmanViewType<>("CLOSE");
    public static final AdmanViewType<View> VOICE_MIC = new AdmanViewType<>("VOICE_MIC");
    public static final AdmanViewType<ProgressBar> VOICE_PROGRESS =
            new AdmanViewType<>("VOICE_PROGRESS");
    public static final AdmanViewType<ViewGroup> VOICE_CONTAINER =
            new AdmanViewType<>("VOICE_CONTAINER");
    public static final AdmanViewType<View> VOICE_POSITIVE = new AdmanViewType<>("VOICE_POSITIVE");
    public static final AdmanViewType<View> VOICE_NEGATIVE = new AdmanViewType<>("VOICE_NEGATIVE");

    private final String name;

    private AdmanViewType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
