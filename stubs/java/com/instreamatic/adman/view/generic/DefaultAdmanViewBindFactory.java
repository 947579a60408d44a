// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.view.generic;

import android.app.Activity;

import com.instreamatic.adman.view.IAdmanViewBundle;
import com.instreamatic.adman.view.IAdmanViewBundleFactory;

/** There is no default ad layout here; subclasses supply one by overriding buildVoice. */
public class DefaultAdmanViewBindFactory implements IAdmanViewBundleFactory {
    @Override
    public IAdmanViewBundle buildVoice(Activity activity) {
        throw new UnsupportedOperationException("No default voice layout; override buildVoice");
    }
}
