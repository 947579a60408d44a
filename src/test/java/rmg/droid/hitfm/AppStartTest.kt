package rmg.droid.hitfm

import host.Host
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
        idleFor(100)

        assertSame(RuntimeEnvironment.getApplication(), Application.inst)
        assertNotNull(activity.activityComponent)
        assertTrue(activity.playerPresenter.isViewAttached)
        assertSame(activity, activity.playerPresenter.mvpView)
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
