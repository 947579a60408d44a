/*
 * Robolectric tests of the ad player service. One test drives the player screen through virtual
 * time and checks that an ad pauses the stream twenty seconds after play and resumes it when the
 * ad ends. The others send commands and audio focus changes straight to a created service, then
 * read back its listener calls, focus requests and log entries.
 */
package rmg.droid.hitfm.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import rmg.droid.hitfm.R
import rmg.droid.hitfm.idleFor
import rmg.droid.hitfm.openPlayer
import rmg.droid.hitfm.ui.player.PlayerActivity

@RunWith(RobolectricTestRunner::class)
class AdmanPlayerServiceTest {

    /**
     * Views that must exist while an ad plays and be gone once it ends.
     */
    private val adViews = listOf(R.id.adman_banner, R.id.adman_left, R.id.adman_close, R.id.adman_mic_active,
        R.id.adman_voice_progress, R.id.adman_response_container, R.id.adman_response_positive, R.id.adman_response_negative)

    /**
     * Records listener callbacks in order as short strings, so tests can compare whole sequences.
     */
    private class Recorder : AdmanPlayerService.Listener {
        val calls = mutableListOf<String>()
        override fun onAudioAdStart() { calls += "start" }
        override fun onAudioAdEnds() { calls += "ends" }
        override fun onMessage(msg: String?) { calls += "message $msg" }
    }

    private fun startedService(): Pair<AdmanPlayerService, Recorder> {
        // The service is only created, not started or bound, so each test sends its commands
        // itself.
        val service = Robolectric.buildService(AdmanPlayerService::class.java).create().get()
        val recorder = Recorder()
        service.setListener(recorder)
        return service to recorder
    }

    /**
     * An intent carrying only the action, with flags 0 and start id 1.
     */
    private fun AdmanPlayerService.command(action: String) = onStartCommand(Intent(action), 0, 1)

    private fun AdmanPlayerService.audio() = shadowOf(getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    @Test
    fun adPlays20sAfterPlayStopsTheStreamAndRestartsItAfter() {
        val controller = Host.launch<PlayerActivity>()
        val activity = openPlayer(controller)
        val play = activity.findViewById<FloatingActionButton>(R.id.playButton)
        play.performClick()

        // At 19 s after play the stream still plays; one more second brings the ad.
        idleFor(19_000)
        assertTrue(activity.player.playWhenReady)
        idleFor(1_000)
        assertTrue(Host.admanService.adman!!.isPlaying)
        // While the ad plays, the stream is paused and the button shows play.
        assertFalse(activity.player.playWhenReady)
        assertEquals(R.drawable.ic_play_icon_24px, shadowOf(play.drawable).createdFromResId)
        adViews.forEach { assertNotNull(activity.findViewById(it)) }

        // Within 10 s more the ad has ended, the stream resumes and the ad views are removed.
        idleFor(10_000)
        assertFalse(Host.admanService.adman!!.isPlaying)
        assertTrue(activity.player.playWhenReady)
        assertEquals(R.drawable.ic_pause_icon_24px, shadowOf(play.drawable).createdFromResId)
        adViews.forEach { assertNull(activity.findViewById(it)) }

        // No second ad comes in the next 30 s of the same play.
        idleFor(30_000)
        assertFalse(Host.admanService.adman!!.isPlaying)
        assertTrue(activity.player.playWhenReady)

        // Stop and play: the next ad comes, and play pressed during it keeps the stream on after it;
        // the play after that has its ad again.
        play.performClick()
        play.performClick()
        idleFor(20_000)
        // This press falls during the ad, 20 s after the restart.
        play.performClick()
        idleFor(10_000)
        assertTrue(activity.player.playWhenReady)
        play.performClick()
        play.performClick()
        idleFor(20_000)
        assertTrue(Host.admanService.adman!!.isPlaying)

        // Destroying the screen must unbind it from the service, leaving no bound connection.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.isEmpty())
    }

    @Test
    fun startPauseResumeAndStopCommands() {
        val (service, recorder) = startedService()

        // A null intent is accepted, and the service asks to be restarted if it is killed.
        assertEquals(Service.START_STICKY, (service as Service).onStartCommand(null, 0, 1))
        service.command(AdmanPlayerService.START)
        assertNotNull(service.audio().lastAudioFocusRequest)
        service.playAds()
        assertEquals(listOf("start"), recorder.calls)

        service.command(AdmanPlayerService.PAUSE)
        // While paused, 20 s pass without the ad ending.
        idleFor(20_000)
        assertEquals(listOf("start"), recorder.calls)
        service.command(AdmanPlayerService.RESUME)
        // After resume, the same ad runs to its end within 20 s.
        idleFor(20_000)
        assertEquals(listOf("start", "ends"), recorder.calls)

        service.playAds()
        service.command(AdmanPlayerService.STOP)
        assertFalse(service.adman!!.isPlaying)
        // Stopping gives up the focus that was registered with the service itself as listener.
        assertSame(service, service.audio().lastAbandonedAudioFocusListener)
        assertTrue(recorder.calls.contains("message DAP_Service CMD stop"))
        assertEquals("ends", recorder.calls.last())
    }

    @Test
    fun audioFocusChanges() {
        val (service, recorder) = startedService()
        fun resumes() = ShadowLog.getLogsForTag("DAP_Service").count { it.msg.startsWith("resume") }

        // A transient loss followed by a gain resumes once.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1, resumes())

        // After a duckable loss, the gain does not resume again.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(1, resumes())

        service.playAds()
        // A permanent loss stops the ad, abandons focus and reports the end to the listener.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertFalse(service.adman!!.isPlaying)
        assertSame(service, service.audio().lastAbandonedAudioFocusListener)
        assertEquals("ends", recorder.calls.last())
    }
}
