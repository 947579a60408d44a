/*
 * Bound and started Android service that plays voice audio ads through the Adman library and keeps
 * them in step with system audio focus. onCreate builds the Adman client and preloads an ad, and
 * intent actions in onStartCommand drive start, stop, pause and resume. A bound client gets ad
 * start/end and display messages through Listener. Adman events and focus changes feed back into
 * the same control methods, and stateAudioFocus holds the last focus change so that a GAIN after a
 * duck-only loss does not resume. onDestroy releases focus, pending handler posts, the timer and
 * the Adman instance.
 */
package rmg.droid.hitfm.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log

import com.instreamatic.adman.Adman
import com.instreamatic.adman.AdmanRequest
import com.instreamatic.adman.IAdman
import com.instreamatic.adman.Region
import com.instreamatic.adman.Type
import com.instreamatic.adman.event.AdmanEvent
import com.instreamatic.adman.voice.AdmanVoice

import java.util.Timer
import java.util.TimerTask

class AdmanPlayerService : Service(), AdmanEvent.Listener, AudioManager.OnAudioFocusChangeListener{

    /**
     * Callbacks to the bound client, set with setListener and cleared in onUnbind. Every call is
     * skipped while no client is attached.
     */
    interface Listener {
        fun onAudioAdStart()
        fun onAudioAdEnds()
        fun onMessage(msg : String?)
    }

    /**
     * Returned from onBind so a client in the same process can reach the service object directly
     * and call setListener and the public Adman methods.
     */
    inner class LocalBinder : Binder() {
        val service: AdmanPlayerService
            get() = this@AdmanPlayerService
    }

    protected val binder = LocalBinder()
    private var listener : Listener? = null

    var interval: Long = 10000
    var tHandler: Handler? = null
    var timer: Timer? = null
    var tTask: TimerTask? = null
    /**
     * Null before onCreate and after onDestroy. Outside initAdman and doneAdman it is only used
     * through safe calls.
     */
    var adman: IAdman? = null
        private set

    /**
     * stateAdLoaded becomes true on READY and false when an ad starts or when stopAdman runs.
     */
    private var state: String? = null
    /**
     * Holds the last focus change. requestAudioFocus resets it to AUDIOFOCUS_NONE, and only the
     * GAIN branch reads it.
     */
    private var stateAudioFocus: Int = AudioManager.AUDIOFOCUS_NONE
    private var stateAdLoaded: Boolean = false

    companion object {
        const val START = "start"
        const val STOP = "stop"
        const val PAUSE = "pause"
        const val RESUME = "resume"

        private const val TAG = "DAP_Service"
    }

    override fun onCreate() {
        super.onCreate()
        addMessage("onCreate")
        initAdman()
        initScheduler()
    }

    override fun onDestroy() {
        super.onDestroy()
        addMessage("onDestroy")
        // Pending handler posts are dropped before the Adman instance is reset, so a delayed
        // playAds queued by startAdman cannot fire during teardown.
        stopForeground(true)
        abandonAudioFocus()
        tHandler?.removeCallbacksAndMessages(null)
        timer?.cancel()

        doneAdman()
    }

    override fun onBind(intent: Intent): IBinder? {
        addMessage("onBind")
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        addMessage("onUnBind")
        // Returning false means the system will not call onRebind on a later bind.
        listener = null
        return false
    }
    
    /**
     * START and RESUME do the same thing; any other action, including none, is ignored. A sticky
     * restart passes no intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            START -> start()

            STOP -> stop()

            PAUSE -> pause(true)

            RESUME -> resume(true, true)
        }

        // Asks the system to recreate the service if its process is killed.
        return START_STICKY
    }


    //region Control methods
    private fun start() {
        resume(true, true)
    }

    /**
     * Full stop: cancels any task, skips the current ad, releases focus and notifies the listener.
     * stopAdman also calls onAudioAdEnds, so the listener can receive it twice.
     */
    private fun stop() {
        addMessage("CMD stop", true)
        stopScheduler()
        stopAdman()
        abandonAudioFocus()
        listener?.onAudioAdEnds()
    }

    /**
     * With withAdman false only the scheduler is stopped and the ad keeps going; the transient
     * focus-loss path uses this.
     */
    private fun pause(withAdman: Boolean) {
        addMessage("CMD pause, withAdman: $withAdman")
        stopScheduler()

        if (withAdman)
            pauseAdman()
    }

    /**
     * Focus is requested first. The ad is resumed only when Adman reports it is playing, so a call
     * with no active ad just takes focus.
     */
    private fun resume(audioFocus: Boolean, withAdman: Boolean) {
        addMessage("resume, [audioFocus, withAdman]: " + audioFocus + ", "  + withAdman)
        if (audioFocus)
            requestAudioFocus()

        adman?.let {
            if (it.isPlaying() && withAdman)
                resumeAdman()
        }
    }

    //endregion


    //region Adman
    private fun initAdman() {
        // The request fixes site, region and voice ad type once for each service instance.
        val request = AdmanRequest.Builder()
                .setSiteId(868)
                .setRegion(Region.EUROPE)
                .setType(Type.VOICE)
                .build()

        adman = Adman(this, request)
        // The voice module and this listener are registered before preload, so events from the
        // preload reach onAdmanEvent.
        adman!!.bindModule(AdmanVoice(this))
        adman!!.addListener(this)

        preloadAdman()

    }

    /**
     * Skips any ad, resets the library object and nulls it, so every later adman?. call does
     * nothing.
     */
    private fun doneAdman() {
        if (adman != null) {
            stopAdman()
            adman!!.reset()
            adman = null
        }
    }


    fun preloadAdman() {
        adman?.preload()
    }

    /**
     * playAds runs 20000 ms (20 s) after this call, unless the service is destroyed first.
     */
    fun startAdman() {
        tHandler?.postDelayed({
            playAds()
        }, 20000)
    }

    /**
     * Takes transient focus, then tells Adman an ad may be shown and starts playback.
     */
    fun playAds() {
        requestAudioFocus()
        adman?.sendCanShow()
        adman?.play()
    }

    /**
     * Clears the loaded flag before skipping and tells the listener the ad ended, whether or not
     * one was playing.
     */
    fun stopAdman() {
        stateAdLoaded = false
        adman?.skip()
        listener?.onAudioAdEnds()
    }

    fun pauseAdman() {
        adman?.pause()
    }

    fun resumeAdman() {
        adman?.play()
    }

    override fun onAdmanEvent(event: AdmanEvent) {
        addMessage("onAdmanEvent: ${event.type.name}")
        // READY marks an ad as loaded. FAILED, SKIPPED, COMPLETED and NONE all count as an ad
        // ending and reset the scheduler. STARTED notifies the listener and clears the loaded
        // flag. Any other type is only logged.
        when (event.type) {
            AdmanEvent.Type.READY -> stateAdLoaded = true

            AdmanEvent.Type.FAILED, AdmanEvent.Type.SKIPPED, AdmanEvent.Type.COMPLETED, AdmanEvent.Type.NONE -> {
                listener?.onAudioAdEnds()
                startScheduler()
            }

            AdmanEvent.Type.STARTED -> {
                listener?.onAudioAdStart()
                stateAdLoaded = false
            }

        }
    }

    //endregion


    //region Scheduler
    private fun initScheduler() {
        timer = Timer()
        if (tHandler == null) {
            tHandler = Handler()
        }
    }

    /**
     * Synchronized on the service instance; it resets scheduling by cancelling any pending task.
     */
    @Synchronized
    private fun startScheduler() {
        stopScheduler()
    }

    /**
     * With no task pending it only logs; otherwise it cancels the task and sets tTask to null.
     */
    private fun stopScheduler() {
        if (tTask != null) {
            addMessage("schedule stop (cancel)")
            tTask!!.cancel()
            tTask = null
        } else {
            addMessage("schedule stop")
        }
    }
    //endregion


    override fun onAudioFocusChange(focusChange: Int) {
        var strAudioFocus: String = ""
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                strAudioFocus = "AUDIOFOCUS_GAIN"
                // For example, LOSS_TRANSIENT then GAIN calls resume, while
                // LOSS_TRANSIENT_CAN_DUCK then GAIN only logs.
                if (stateAudioFocus != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    resume(false, false)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                strAudioFocus = "AUDIOFOCUS_LOSS"
                stop()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> strAudioFocus = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                strAudioFocus = "AUDIOFOCUS_LOSS_TRANSIENT"
                pause(false)
            }
        }

        // Stored after the switch, so the GAIN check above compares against the previous change
        // and not this one.
        stateAudioFocus = focusChange
        addMessage(String.format("onAudioFocusChange: event %s ( %d )", strAudioFocus, focusChange))
    }

    private fun requestAudioFocus() {
        // No change yet, so the next GAIN is not treated as following a duck-only loss.
        stateAudioFocus = AudioManager.AUDIOFOCUS_NONE
        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Log.d(TAG, "requestAudioFocus")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

            // Transient gain with delayed gain accepted lets the system grant focus later through
            // onAudioFocusChange.
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()

            manager.requestAudioFocus(focusRequest)

        } else {
            // Before Android O the stream-based request is used, with the same transient gain and
            // the same listener.
            manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    private fun abandonAudioFocus() {
        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Log.d(TAG, "abandonAudioFocus")
        // Called from stop and onDestroy. It releases the focus registered for this listener.
        manager.abandonAudioFocus(this)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Every message goes to Logcat. Only when toDisplay is true and a listener is attached is it
     * forwarded, prefixed with TAG, for example "DAP_Service CMD stop".
     */
    private fun addMessage(msg: String, toDisplay: Boolean = false) {
        Log.d(TAG, msg)
        if (!toDisplay) return

        listener?.let {
            it.onMessage(String.format("%s %s", TAG, msg))
        }
    }

}
