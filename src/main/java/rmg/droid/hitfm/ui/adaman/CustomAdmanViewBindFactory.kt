/*
 * Supplies the voice-ad view bundle from a custom layout and keeps the default factory for every
 * other bundle. Each Adman view type is mapped to a view id in that layout, so the library can
 * find its banner, close button, microphone, progress and response controls.
 */
package rmg.droid.hitfm.ui.adaman

import android.app.Activity

import com.instreamatic.adman.view.AdmanViewType
import com.instreamatic.adman.view.IAdmanViewBundle
import com.instreamatic.adman.view.core.AdmanViewBundle
import com.instreamatic.adman.view.generic.DefaultAdmanViewBindFactory

import java.util.HashMap

import rmg.droid.hitfm.R

class CustomAdmanViewBindFactory : DefaultAdmanViewBindFactory() {

    /**
     * The map is filled once, in the anonymous subclass's initializer; buildVoice looks up these
     * ids in the adman_voice_custom layout.
     */
    val bindings = object : HashMap<AdmanViewType<*>, Int>() {
        init {
            put(AdmanViewType.BANNER, R.id.adman_banner)
            put(AdmanViewType.LEFT, R.id.adman_left)
            put(AdmanViewType.CLOSE, R.id.adman_close)

            put(AdmanViewType.VOICE_MIC, R.id.adman_mic_active)
            put(AdmanViewType.VOICE_PROGRESS, R.id.adman_voice_progress)
            put(AdmanViewType.VOICE_CONTAINER, R.id.adman_response_container)
            put(AdmanViewType.VOICE_POSITIVE, R.id.adman_response_positive)
            put(AdmanViewType.VOICE_NEGATIVE, R.id.adman_response_negative)
        }
    }

    override fun buildVoice(context: Activity): IAdmanViewBundle {
        return AdmanViewBundle.fromLayout(context, R.layout.adman_voice_custom, bindings)
    }

}
