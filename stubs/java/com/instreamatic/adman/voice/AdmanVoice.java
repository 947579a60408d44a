// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.voice;

import android.content.Context;

import com.instreamatic.adman.IAdman;
import com.instreamatic.adman.module.IAdmanModule;

/** Voice module: there is no voice recognition here, it only binds and unbinds. */
public class AdmanVoice implements IAdmanModule {
    public AdmanVoice(Context context) {
    }

    @Override
    public void bind(IAdman adman) {
    }

    @Override
    public void unbind() {
    }
}
