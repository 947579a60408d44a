// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.instreamatic.adman.event.AdmanEvent;
import com.instreamatic.adman.module.IAdmanModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves no real ads: preload reports READY, play starts a silent ad that completes after
 * AD_DURATION_MS of playing time. Events go synchronously to every listener; the ad clock runs on
 * the main looper.
 */
public class Adman implements IAdman {
    public static final long AD_DURATION_MS = 10000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdmanEvent.Listener> listeners = new ArrayList<>();
    private final List<IAdmanModule> modules = new ArrayList<>();
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            end(AdmanEvent.Type.COMPLETED);
        }
    };

    /** An ad has started and has not ended yet (it may be paused). */
    private boolean started;
    /** The started ad's clock is running. */
    private boolean playing;
    private long remainingMs;
    private long resumedAt;

    /**
     * Context and request go unused, so no ad is fetched and siteId, region and type change
     * nothing.
     */
    public Adman(Context context, AdmanRequest request) {
    }

    @Override
    public void bindModule(IAdmanModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
            module.bind(this);
        }
    }

    @Override
    public void unbindModule(IAdmanModule module) {
        if (module != null && modules.remove(module)) {
            module.unbind();
        }
    }

    @Override
    public void addListener(AdmanEvent.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(AdmanEvent.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void preload() {
        dispatch(AdmanEvent.Type.READY);
    }

    @Override
    public void play() {
        if (playing) {
            return;
        }
        if (started) {
            runClock();
            return;
        }
        started = true;
        remainingMs = AD_DURATION_MS;
        runClock();
        dispatch(AdmanEvent.Type.STARTED);
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        handler.removeCallbacks(complete);
        remainingMs = Math.max(0L, remainingMs - (SystemClock.uptimeMillis() - resumedAt));
        playing = false;
    }

    @Override
    public void skip() {
        if (started) {
            end(AdmanEvent.Type.SKIPPED);
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacks(complete);
        started = false;
        playing = false;
        for (IAdmanModule module : new ArrayList<>(modules)) {
            module.unbind();
        }
        modules.clear();
        listeners.clear();
    }

    /** True from STARTED to the ad's end, paused or not, so a paused ad can be resumed with play. */
    @Override
    public boolean isPlaying() {
        return started;
    }

    @Override
    public void sendCanShow() {
    }

    private void runClock() {
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, remainingMs);
    }

    private void end(AdmanEvent.Type type) {
        handler.removeCallbacks(complete);
        started = false;
        playing = false;
        dispatch(type);
    }

    private void dispatch(AdmanEvent.Type type) {
        AdmanEvent event = new AdmanEvent(type);
        for (AdmanEvent.Listener listener : new ArrayList<>(listeners)) {
            listener.onAdmanEvent(event);
        }
    }
}
