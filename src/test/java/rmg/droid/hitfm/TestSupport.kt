/*
 * Helpers shared by the Robolectric tests. They advance the paused main looper by set amounts of
 * virtual time, wait on conditions frame by frame, find views by id and tap list rows.
 */
package rmg.droid.hitfm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.Host
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rmg.droid.hitfm.ui.player.PlayerActivity

/** Opens the launcher screen with the ad service bound, once its stations, regions and track show. */
fun openPlayer(controller: ActivityController<PlayerActivity> = Host.launch()): PlayerActivity {
    val activity = controller.get()
    Host.idleUntil {
        activity.list(R.id.recyclerStantion).adapter!!.itemCount > 0 &&
            activity.list(R.id.recyclerList_of_webspaces).adapter!!.itemCount > 0 &&
            activity.text(R.id.tvTrackName).isNotEmpty()
    }
    return activity
}

/**
 * Advances the main looper's clock and runs every task that falls due within that time.
 */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Lets animations run frame by frame until the condition holds. */
fun animateUntil(view: View, condition: () -> Boolean) {
    var frames = 0
    // Runs at most 300 frames of 16 ms, about 4.8 s, then returns even if the condition still
    // fails, so callers assert the condition afterwards.
    while (!condition() && frames++ < 300) {
        idleFor(16)
        // Views that animate through a scroller move on only when computeScroll runs.
        view.computeScroll()
    }
}

fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

fun Activity.list(id: Int) = findViewById<RecyclerView>(id)!!

/** Taps the row at the position, scrolling it into view first. */
fun RecyclerView.tap(position: Int, viewId: Int? = null) {
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    // The !! fails if the row was not laid out after the scroll and idle.
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (viewId == null) row else row.findViewById(viewId)).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
