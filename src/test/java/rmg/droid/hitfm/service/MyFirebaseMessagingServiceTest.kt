/*
 * Robolectric tests of push message handling. Each data map goes straight to onMessageReceived,
 * and the tests then read the posted notification's title, its text and the intent it opens.
 */
package rmg.droid.hitfm.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rmg.droid.hitfm.ui.player.PlayerActivity

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /**
     * JUnit makes a new test object for each test, so each test gets a freshly created service.
     */
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun notifications() =
        shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun messagePostsNotificationOpeningThePlayerWithItsLink() {
        // A data-only message with title, message and link keys.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "News", "message" to "Live now", "link" to "https://example.org/live")))

        val notification = notifications().single()
        assertEquals("News", notification.title())
        assertEquals("Live now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.org/live", intent.getStringExtra(MyFirebaseMessagingService.KEY_URL))
        // The single-top flag lets a player already on top receive the link instead of stacking a
        // second player.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
    }

    @Test
    fun untitledMessageTakesTheAppNameAndReplacesTheLastWithItsOwnLink() {
        service.onMessageReceived(RemoteMessage(mapOf("title" to "News", "message" to "First", "link" to "https://example.org/first")))
        service.onMessageReceived(RemoteMessage(mapOf("message" to "Second")))

        // There is still one notification: the second message replaced the first rather than
        // adding one.
        val notification = notifications().single()
        // With no title key, the notification uses the app name.
        assertEquals("Hit FM", notification.title())
        // The replacement carries no link of its own, and it does not keep the first message's
        // link.
        assertEquals(false, shadowOf(notification.contentIntent).savedIntent.hasExtra(MyFirebaseMessagingService.KEY_URL))

        service.onMessageReceived(RemoteMessage(mapOf("message" to "Third", "link" to "https://example.org/third")))
        val intent = shadowOf(notifications().single().contentIntent).savedIntent
        assertEquals("https://example.org/third", intent.getStringExtra(MyFirebaseMessagingService.KEY_URL))
    }

    @Test
    fun emptyMessagePostsNothing() {
        // An empty message and a missing message key each post nothing.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "News", "message" to "")))
        service.onMessageReceived(RemoteMessage(mapOf("title" to "News")))

        assertTrue(notifications().isEmpty())
    }
}
