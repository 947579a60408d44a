// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.view.generic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.instreamatic.adman.IAdman;
import com.instreamatic.adman.event.AdmanEvent;
import com.instreamatic.adman.module.IAdmanModule;
import com.instreamatic.adman.view.IAdmanViewBundle;
import com.instreamatic.adman.view.IAdmanViewBundleFactory;

/**
 * Shows the ad layout over the activity's content while an ad runs. While bound, STARTED shows it
 * and COMPLETED, SKIPPED, FAILED or NONE close it.
 */
public class DefaultAdmanView implements IAdmanModule {
    private final Activity activity;
    private final AdmanEvent.Listener listener = new AdmanEvent.Listener() {
        @Override
        public void onAdmanEvent(AdmanEvent event) {
            switch (event.getType()) {
                case STARTED:
                    show();
                    break;
                case COMPLETED:
                case SKIPPED:
                case FAILED:
                case NONE:
                    close();
                    break;
                default:
                    break;
            }
        }
    };
    private IAdman adman;
    private IAdmanViewBundle bundle;

    public DefaultAdmanView(Activity activity) {
        this.activity = activity;
    }

    public IAdmanViewBundleFactory factory() {
        return new DefaultAdmanViewBindFactory();
    }

    @Override
    public void bind(IAdman adman) {
        unbind();
        this.adman = adman;
        adman.addListener(listener);
    }

    @Override
    public void unbind() {
        if (adman != null) {
            adman.removeListener(listener);
            adman = null;
        }
    }

    /** Builds the layout once and adds it to the activity's content unless already shown. */
    public void show() {
        if (bundle == null) {
            bundle = factory().buildVoice(activity);
        }
        View layout = bundle.getLayout();
        if (layout.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(layout);
        }
    }

    public void close() {
        if (bundle == null) {
            return;
        }
        View layout = bundle.getLayout();
        ViewParent parent = layout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(layout);
        }
    }
}
