/*
 * Turns drawer menu selections into the matching MainMvpView call and then closes the drawer.
 */
package rmg.droid.hitfm.ui.main

import android.view.MenuItem
import javax.inject.Inject
import rmg.droid.hitfm.R
import rmg.droid.hitfm.data.DataManager
import rmg.droid.hitfm.ui.toolbar.ToolbarPresenter

class MainPresenter @Inject constructor(private var dataManager: DataManager) :
    ToolbarPresenter<MainMvpView>() {
    override fun dispose() {

    }


    internal fun onNavigationItemSelected(item: MenuItem): Boolean {


        // An id that matches no branch makes no call. The drawer still closes and true still marks
        // the item as handled. With no attached view, mvpView!! throws.
        when (item.itemId) {
            R.id.drawer_history -> mvpView!!.openHistory()
            R.id.drawer_help -> mvpView!!.openHelp()
            R.id.drawer_settings -> mvpView!!.openSettings()
            R.id.drawer_send_fax -> mvpView!!.openSendFax()

        }
        mvpView!!.closeDrawer()

        return true

    }

}
