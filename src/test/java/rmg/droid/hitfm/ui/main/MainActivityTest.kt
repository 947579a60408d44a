/*
 * Robolectric tests of the main screen's navigation drawer. Each menu choice must set the toolbar
 * title and close the drawer. Back must close an open drawer before it finishes the screen.
 */
package rmg.droid.hitfm.ui.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rmg.droid.hitfm.R
import rmg.droid.hitfm.animateUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java,
        MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
    private val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!

    private fun title() = activity.findViewById<Toolbar>(R.id.toolbar)!!.title.toString()

    private fun open() {
        activity.openDrawer()
        // Steps frames until the opening animation ends, then fails if the drawer never opened.
        animateUntil(drawer) { drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    private fun isClosedAfterAnimation(): Boolean {
        animateUntil(drawer) { !drawer.isDrawerOpen(GravityCompat.START) }
        return !drawer.isDrawerOpen(GravityCompat.START)
    }

    @Test
    fun drawerChoicesSetTheTitleAndCloseTheDrawer() {
        // The screen opens on the send-fax page, with its container shown.
        assertEquals("Send fax", title())
        assertEquals(View.VISIBLE, activity.findViewById<View>(MainActivity.ID_CONTAINER).visibility)

        val menu = activity.findViewById<NavigationView>(R.id.navigationView)!!.menu
        // The list ends on the start page's item, so the title must move back to it.
        for ((id, expected) in listOf(R.id.drawer_history to "History", R.id.drawer_help to "Help",
                R.id.drawer_settings to "Settings", R.id.drawer_send_fax to "Send fax")) {
            open()
            // Triggers the item's selection as if it were tapped.
            menu.performIdentifierAction(id, 0)
            assertEquals(expected, title())
            assertTrue(isClosedAfterAnimation())
        }
    }

    @Test
    fun backClosesAnOpenDrawerBeforeLeaving() {
        open()
        // With the drawer open, back only closes it.
        activity.onBackPressed()
        assertTrue(isClosedAfterAnimation())
        assertFalse(activity.isFinishing)

        // With the drawer closed, back finishes the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
