// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman.event;

public class AdmanEvent {
    public enum Type {
        READY, STARTED, COMPLETED, SKIPPED, FAILED, NONE
    }

    public interface Listener {
        void onAdmanEvent(AdmanEvent event);
    }

    private final Type type;

    public AdmanEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
