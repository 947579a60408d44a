// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman;

import com.instreamatic.adman.event.AdmanEvent;
import com.instreamatic.adman.module.IAdmanModule;

public interface IAdman {
    void bindModule(IAdmanModule module);

    void unbindModule(IAdmanModule module);

    void addListener(AdmanEvent.Listener listener);

    void removeListener(AdmanEvent.Listener listener);

    void preload();

    void play();

    void pause();

    void skip();

    void reset();

    boolean isPlaying();

    void sendCanShow();
}
