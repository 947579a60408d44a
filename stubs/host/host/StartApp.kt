// The start: opens the app as Android does (its launcher intent) with Robolectric as the host, and
// prints what the player screen then shows. Run it with the README's start command.
package host

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rmg.droid.hitfm.R
import rmg.droid.hitfm.ui.player.PlayerActivity

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = Host.launch<PlayerActivity>().get()
        val stations = activity.findViewById<RecyclerView>(R.id.recyclerStantion).adapter!!
        val regions = activity.findViewById<RecyclerView>(R.id.recyclerList_of_webspaces).adapter!!
        Host.idleUntil { stations.itemCount > 0 && regions.itemCount > 0 }
        println("""
            |${activity.title} (${activity.javaClass.simpleName})
            |  station: ${activity.findViewById<TextView>(R.id.tvStantionName).text}
            |  status:  ${activity.findViewById<TextView>(R.id.tvStatus).text}
            |  stations listed: ${stations.itemCount}
            |  regions listed:  ${regions.itemCount}""".trimMargin())
    }
}
