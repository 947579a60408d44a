/*
 * Adds a toolbar step to screen start-up: init installs the layout's toolbar, lets the subclass
 * set it up, then runs the base start-up. Subclasses also supply a search view.
 */
package rmg.droid.hitfm.ui.toolbar

import androidx.appcompat.widget.Toolbar

import com.miguelcatalan.materialsearchview.MaterialSearchView

import rmg.droid.hitfm.R
import rmg.droid.hitfm.ui.progress.ProgressActivity

/**
 * A screen whose R.id.toolbar is the action bar, so setTitle shows on it.
 */
abstract class ToolbarActivity : ProgressActivity() {

    abstract fun getSearchView(): MaterialSearchView

    /**
     * Runs after the toolbar became the action bar and before [initViews].
     */
    protected abstract fun initToolbar()

    override fun init() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        initToolbar()
        super.init()
    }
}
