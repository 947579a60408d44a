// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.module;

import com.instreamatic.adman.IAdman;

public interface IAdmanModule {
    void bind(IAdman adman);

    void unbind();
}
