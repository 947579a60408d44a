/*
 * Robolectric tests of the player screen against served data. Most open the screen with
 * openPlayer, then check the station carousel, playback and its button, and now-playing polling on
 * a virtual clock. They also cover track info, regions, likes, the ongoing notification, push
 * links and the microphone permission request.
 */
package rmg.droid.hitfm.ui.player

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import host.Host
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import rmg.droid.hitfm.R
import rmg.droid.hitfm.animateUntil
import rmg.droid.hitfm.list
import rmg.droid.hitfm.openPlayer
import rmg.droid.hitfm.tap
import rmg.droid.hitfm.text

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    /**
     * Some tests replace the computation scheduler; resetting after each test keeps that
     * replacement out of the next test.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun PlayerActivity.playButton() = findViewById<FloatingActionButton>(R.id.playButton)!!

    private fun PlayerActivity.icon() = shadowOf(playButton().drawable).createdFromResId

    /**
     * The stream address of the player's current media source.
     */
    private fun PlayerActivity.stream() = player.mediaSource.uri.toString()

    /**
     * Idles until the track label shows exactly that title.
     */
    private fun PlayerActivity.waitForTrack(title: String) = Host.idleUntil { text(R.id.tvTrackName) == title }

    private fun notifications(): List<Notification> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications
    }

    /**
     * Fails unless exactly one notification was posted.
     */
    private fun notification() = notifications().single()

    @Test
    fun stationsOpenWithTheFifthCurrent() {
        val activity = openPlayer()
        val carousel = activity.list(R.id.recyclerStantion)

        // Seven stations arrive, and Dance Hall is current when the screen opens.
        assertEquals(7, carousel.adapter!!.itemCount)
        val firstLogo = carousel.findViewHolderForAdapterPosition(0)!!.itemView as ImageView
        // Waits until the first logo image has loaded into its view.
        Host.idleUntil { firstLogo.drawable != null }
        assertEquals("Dance Hall", activity.text(R.id.tvStantionName))
        assertEquals("Dance Hall", notification().extras.getString(Notification.EXTRA_TITLE))
        // Tapping the first logo leaves Dance Hall current.
        carousel.tap(0, R.id.ivItemRecycler)
        assertEquals("Dance Hall", activity.text(R.id.tvStantionName))
    }

    @Test
    fun tappedStationBecomesCurrentAndRestartsAPlayingStream() {
        val activity = openPlayer()
        val carousel = activity.list(R.id.recyclerStantion)

        // Picking a station while stopped only changes the current station; play then streams it.
        carousel.tap(1, R.id.ivItemRecycler)
        assertEquals("Rock Wave", activity.text(R.id.tvStantionName))
        activity.playButton().performClick()
        assertEquals("http://127.0.0.1:18095/stream/2", activity.stream())

        // Picking another station while playing switches the stream and keeps it playing.
        carousel.tap(2, R.id.ivItemRecycler)
        assertEquals("Pop Stars", activity.text(R.id.tvStantionName))
        assertEquals("http://127.0.0.1:18095/stream/6", activity.stream())
        assertTrue(activity.player.playWhenReady)
        assertEquals(R.drawable.ic_pause_icon_24px, activity.icon())
    }

    @Test
    fun playAndStop() {
        val activity = openPlayer()
        val first = activity.player

        activity.playButton().performClick()
        // The player held before play has no source afterwards, while the activity's player
        // streams, so play puts a new player in place.
        assertNull(first.mediaSource)
        assertEquals("Online", activity.text(R.id.tvStatus))
        assertEquals(R.drawable.ic_pause_icon_24px, activity.icon())
        assertEquals("http://127.0.0.1:18095/stream/4", activity.stream())
        assertTrue(activity.player.playWhenReady)

        // A second press stops: the player goes idle, the icon shows play and the track labels are
        // cleared.
        activity.playButton().performClick()
        assertEquals(R.drawable.ic_play_icon_24px, activity.icon())
        assertFalse(activity.player.playWhenReady)
        assertEquals(SimpleExoPlayer.STATE_IDLE, activity.player.playbackState)
        assertEquals("", activity.text(R.id.tvTrackName))
        assertEquals("", activity.text(R.id.tvPerformerName))
    }

    @Test
    fun nowPlayingRefreshesOnEveryPollTick() {
        val clock = TestScheduler()
        // Interval work then runs only when the test moves this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val activity = openPlayer()
        assertEquals("DJ Pulsar", activity.text(R.id.tvPerformerName))

        // Rewriting the served data file changes what the next now-playing fetch returns.
        Host.dataFile.writeText(Host.dataFile.readText().replace("Floor Is Lava", "Night Shift"))
        activity.playButton().performClick()
        // Each check also runs any poll already due on the virtual clock.
        Host.idleUntil { clock.triggerActions(); activity.text(R.id.tvTrackName) == "Night Shift" }

        Host.dataFile.writeText(Host.dataFile.readText().replace("Night Shift", "Morning Call"))
        // Fifteen virtual seconds bring the next poll, which shows the new title.
        clock.advanceTimeBy(15, TimeUnit.SECONDS)
        activity.waitForTrack("Morning Call")
        // The performer stays the same, since only the title was rewritten; the track picture also
        // loads.
        assertEquals("DJ Pulsar", activity.text(R.id.tvPerformerName))
        Host.idleUntil { activity.findViewById<ImageView>(R.id.imageBase).drawable != null }
    }

    @Test
    fun stationMissingFromNowPlayingBlanksTheLabels() {
        val activity = openPlayer()

        // For the fourth station, both labels end empty.
        activity.list(R.id.recyclerStantion).tap(3, R.id.ivItemRecycler)
        assertEquals("Jazz Lounge", activity.text(R.id.tvStantionName))
        activity.waitForTrack("")
        assertEquals("", activity.text(R.id.tvPerformerName))
    }

    @Test
    fun trackInfoFillsTheLabelsAndClearsTheLikes() {
        val activity = openPlayer()
        // A marked like must be cleared when new track info arrives.
        activity.findViewById<ImageView>(R.id.bottomThumbUp).performClick()

        // Requests track info for id 5 directly through the presenter.
        activity.playerPresenter.getTreckInfo("5")
        activity.waitForTrack("The Retrotones")
        assertEquals("Golden Years Again", activity.text(R.id.tvPerformerName))
        assertNull(activity.findViewById<ImageView>(R.id.bottomThumbUp).colorFilter)
    }

    @Test
    fun unknownTrackInfoChangesNothing() {
        val activity = openPlayer()

        activity.playerPresenter.getTreckInfo("99")
        // An unknown id ends in an entry under that log tag and leaves the labels as they were.
        Host.idleUntil { ShadowLog.getLogsForTag("sbb").isNotEmpty() }
        assertEquals("Floor Is Lava", activity.text(R.id.tvTrackName))
        assertEquals("DJ Pulsar", activity.text(R.id.tvPerformerName))
    }

    @Test
    fun regionsListByNameAndToastOnTap() {
        val activity = openPlayer()
        val regions = activity.list(R.id.recyclerList_of_webspaces)

        val names = (0 until regions.adapter!!.itemCount).map {
            (regions.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
        // Region names come in alphabetical order.
        assertEquals(listOf("Dnipro", "Kharkiv", "Kyiv", "Lviv", "Odesa"), names)
        regions.tap(2)
        // Tapping a region shows its name in a toast.
        assertEquals("Kyiv", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsPanelExpandsAndBackCollapsesItFirst() {
        // Launched without waiting for data, since the panel does not need it.
        val controller = Host.launch<PlayerActivity>()
        val activity = controller.get()
        val panel = activity.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        val space = activity.findViewById<Space>(R.id.space)

        activity.findViewById<ImageView>(R.id.settingsBottoms).performClick()
        animateUntil(panel) { panel.panelState == PanelState.EXPANDED }
        // Expanding the panel hides the spacer, and collapsing shows it again.
        assertEquals(View.GONE, space.visibility)

        // With the panel expanded, back only collapses it.
        activity.onBackPressed()
        animateUntil(panel) { panel.panelState == PanelState.COLLAPSED }
        assertEquals(View.VISIBLE, space.visibility)
        assertFalse(activity.isFinishing)

        // Once the panel is collapsed, back finishes the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun likeAndDislikeMarkOneThumb() {
        val activity = Host.launch<PlayerActivity>().get()
        val up = activity.findViewById<ImageView>(R.id.bottomThumbUp)
        val down = activity.findViewById<ImageView>(R.id.bottomThumbDown)

        // Each press marks its own thumb and clears the other.
        up.performClick()
        assertNotNull(up.colorFilter)
        assertNull(down.colorFilter)
        down.performClick()
        assertNotNull(down.colorFilter)
        assertNull(up.colorFilter)
    }

    @Test
    fun notificationShowsStationAndTrackAndOpensThePlayer() {
        val controller = Host.launch<PlayerActivity>()
        val activity = openPlayer(controller)
        activity.playerPresenter.getTreckInfo("1")
        activity.waitForTrack("Nova Lights")

        // After picking the fifth station, the notification shows the app name as title and
        // Midnight Drive as text.
        activity.list(R.id.recyclerStantion).tap(4, R.id.ivItemRecycler)
        val notification = notification()
        assertEquals("Hit FM", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Midnight Drive", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification is ongoing and opens the player.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(PlayerActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // Destroying the screen removes the notification and leaves the player without a source.
        controller.pause().stop().destroy()
        assertTrue(notifications().isEmpty())
        assertNull(activity.player.mediaSource)
    }

    @Test
    fun pushLinkOpensOnStartAndOnRedelivery() {
        Host.startServer()
        Host.bindAdmanService()
        val app = RuntimeEnvironment.getApplication()
        // Granted up front, so start-up asks for no permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java,
            PlayerActivity.createStartIntent(app, "https://example.org/news")).setup()
        // Starting with a link opens it in a view intent.
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/news", opened.dataString)

        // A new intent on the running screen opens its link too.
        controller.newIntent(PlayerActivity.createStartIntent(app, "https://example.org/next"))
        assertEquals("https://example.org/next", shadowOf(controller.get()).nextStartedActivity.dataString)
    }

    @Test
    fun microphonePermissionIsAskedOnlyWhenMissing() {
        // Without the permission, launch requests exactly the microphone.
        val asked = shadowOf(Host.launch<PlayerActivity>().get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Once the permission is granted, a new launch requests nothing.
        assertNull(shadowOf(Host.launch<PlayerActivity>().get()).lastRequestedPermission)
    }
}
