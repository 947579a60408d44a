/*
 * inflateView must run before setStateData, which does nothing while the data layer is absent.
 * Subclasses name the layout, an optional empty state and the two button handlers.
 */
package rmg.droid.hitfm.ui.progress

import android.view.View
import android.view.ViewGroup

import rmg.droid.hitfm.ui.base.BaseActivity

/**
 * A screen with a data state: the [dataView] layout goes in over the content, hidden until
 * [setStateData] shows it.
 */
abstract class ProgressActivity : BaseActivity(), ProgressMvpView {

    abstract val dataView: Int

    abstract val emptyBundle: EmptyBundle?

    private var stateDataView: View? = null

    override fun inflateView() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // Inflating against the content view without attaching gives the layer that parent's
        // layout parameters; addView then places it last, above the rest.
        stateDataView = layoutInflater.inflate(dataView, content, false)
        stateDataView!!.visibility = View.GONE
        content.addView(stateDataView)
    }

    fun setStateData() {
        stateDataView?.visibility = View.VISIBLE
    }

    abstract fun errorButtonClick()

    abstract fun emptyButtonClick()
}
