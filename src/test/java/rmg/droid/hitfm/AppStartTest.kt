/*
 * Robolectric checks of app start-up. Launching the player must inject it and attach its
 * presenter, and a second start with a failing token task must add no log entry. The application
 * component must also hand out shared singletons.
 */
package rmg.droid.hitfm

import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import host.Host
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import rmg.droid.hitfm.ui.player.PlayerActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherIntentOpensInjectedPlayer() {
        val activity = Host.launch<PlayerActivity>().get()
        // Runs the main-looper work posted within the next 100 ms so that start-up tasks finish.
        idleFor(100)

        assertSame(RuntimeEnvironment.getApplication(), Application.inst)
        assertNotNull(activity.activityComponent)
        assertTrue(activity.playerPresenter.isViewAttached)
        assertSame(activity, activity.playerPresenter.mvpView)
        assertEquals(1, ShadowLog.getLogsForTag("ASDASDEWC").size)

        // Offline, the token task fails: the start goes on and logs no token.
        val instance = FirebaseInstanceId::class.java.getDeclaredField("instance").apply { isAccessible = true }
        instance.set(null, object : FirebaseInstanceId() {
            override fun getInstanceId() = Tasks.forException<InstanceIdResult>(IOException("SERVICE_NOT_AVAILABLE"))
        })
        try {
            Application.inst.onCreate()
            idleFor(100)
        } finally {
            // Resetting the field in finally keeps the failing object out of later tests, even
            // when start-up throws.
            instance.set(null, null)
        }
        // ShadowLog still holds the first start's entry, so a count of one means the second start
        // logged nothing under that tag.
        assertEquals(1, ShadowLog.getLogsForTag("ASDASDEWC").size)
    }

    @Test
    fun applicationComponentSharesItsSingletons() {
        val component = Application.inst.applicationComponent

        assertSame(component.dataManager(), component.dataManager())
        assertSame(component.api(), component.apiService())
        assertSame(component.preferencesHelper(), component.preferencesHelper())
        assertSame(Application.inst, component.context())
    }
}
