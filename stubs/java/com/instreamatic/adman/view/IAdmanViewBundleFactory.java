// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.view;

import android.app.Activity;

public interface IAdmanViewBundleFactory {
    IAdmanViewBundle buildVoice(Activity activity);
}
