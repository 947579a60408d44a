/*
 * View contract that lets MainPresenter control the drawer and switch between the four sections.
 */
package rmg.droid.hitfm.ui.main

import rmg.droid.hitfm.ui.toolbar.ToolbarMvpView

interface MainMvpView : ToolbarMvpView {

    fun openDrawer()

    fun closeDrawer()

    fun openSendFax()

    fun openHistory()

    fun openHelp()

    fun openSettings()


}
