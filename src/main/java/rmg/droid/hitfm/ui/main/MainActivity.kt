/*
 * Runs the main screen with a navigation drawer. An ActionBarDrawerToggle links the drawer to the
 * toolbar. The NavigationView hands each selected item to MainPresenter, which calls back into
 * this activity to change the title and close the drawer. The toggle is built in initToolbar,
 * registered in initViews and unregistered in detachView, so initToolbar must run before the other
 * two. On start the title is set to the send-fax entry and setStateData is called.
 */
package rmg.droid.hitfm.ui.main

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.miguelcatalan.materialsearchview.MaterialSearchView
import javax.inject.Inject
import rmg.droid.hitfm.R
import rmg.droid.hitfm.ui.progress.EmptyBundle
import rmg.droid.hitfm.ui.toolbar.ToolbarActivity

class MainActivity : ToolbarActivity(), MainMvpView,
    NavigationView.OnNavigationItemSelectedListener {

    override fun getSearchView(): MaterialSearchView {
        TODO("not implemented")
    }

    override val dataView: Int get() {
        return R.layout.view_state_data
    }

    override fun emptyButtonClick() {
    }

    override fun errorButtonClick() {
    }

    @Inject
    lateinit var mainPresenter: MainPresenter


    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        val ID_CONTAINER = R.id.container
    }

    /**
     * Null until initToolbar runs. initViews and detachView dereference it with !!, so calling
     * either of them earlier throws.
     */
    private var toggle: ActionBarDrawerToggle? = null

    override val layout: Int get() {
        return R.layout.activity_main
    }

    override fun inject() {
        activityComponent?.inject(this)
    }

    override fun attachView() {
        mainPresenter.attachView(this)
    }

    override fun initToolbar() {
        toggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawerLayout),
            findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

    }

    override fun initViews() {
        // The drawer must have the toggle as a listener for the toggle to follow drawer slides.
        // syncState then matches the toolbar icon to the drawer's current open or closed state.
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle!!)
        toggle!!.syncState()
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)
        // Sets the starting title to the send-fax entry without going through the presenter.
        openSendFax()
        setStateData()
    }

    override fun detachView() {
        findViewById<DrawerLayout>(R.id.drawerLayout).removeDrawerListener(toggle!!)
        mainPresenter.detachView()
    }

    /**
     * A back press first closes an open drawer. Only when the drawer is already closed does it
     * fall through to the default back handling.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        } else {

            super.onBackPressed()
        }
    }

    override val emptyBundle: EmptyBundle? get() {
        return null
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return mainPresenter.onNavigationItemSelected(item)
    }

    /**
     * The isDrawerOpen check makes this a no-op when the drawer is already closed. openDrawer
     * below works the same way in reverse.
     */
    override fun closeDrawer() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
    }

    override fun openDrawer() {
        if (!findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
    }

    /**
     * These four navigation targets change only the activity title in this class.
     */
    override fun openSendFax() {
        setTitle(R.string.drawer_send_fax)
    }

    override fun openHistory() {
        setTitle(R.string.drawer_history)
    }

    override fun openHelp() {
        setTitle(R.string.drawer_help)
    }

    override fun openSettings() {
        setTitle(R.string.drawer_settings)
    }

}
