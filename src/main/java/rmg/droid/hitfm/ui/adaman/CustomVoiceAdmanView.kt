/*
 * An Adman view that swaps in the custom bind factory, so voice ads use the custom layout.
 */
package rmg.droid.hitfm.ui.adaman

import android.app.Activity

import com.instreamatic.adman.view.IAdmanViewBundleFactory
import com.instreamatic.adman.view.generic.DefaultAdmanView

class CustomVoiceAdmanView(activity: Activity) : DefaultAdmanView(activity) {
    lateinit var factory: IAdmanViewBundleFactory
    /**
     * Each call builds a new factory and overwrites the field.
     */
    override fun factory(): IAdmanViewBundleFactory {
        factory = CustomAdmanViewBindFactory()
        return factory
    }

}
