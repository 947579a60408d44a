// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.view.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.instreamatic.adman.view.AdmanViewType;
import com.instreamatic.adman.view.IAdmanViewBundle;

import java.util.Map;

public class AdmanViewBundle implements IAdmanViewBundle {
    private final View layout;

    private AdmanViewBundle(View layout) {
        this.layout = layout;
    }

    /** Inflates the layout and checks that every bound id is a view in it. */
    public static AdmanViewBundle fromLayout(Activity activity, int layoutId,
            Map<AdmanViewType<?>, Integer> bindings) {
        View layout = LayoutInflater.from(activity).inflate(layoutId, null);
        for (Map.Entry<AdmanViewType<?>, Integer> binding : bindings.entrySet()) {
            if (layout.findViewById(binding.getValue()) == null) {
                throw new IllegalArgumentException(
                        "No view for " + binding.getKey() + " in the ad layout");
            }
        }
        return new AdmanViewBundle(layout);
    }

    @Override
    public View getLayout() {
        return layout;
    }
}
