/*
 * Dialog builders shared by screens; every call returns a new dialog with its own spinner, built
 * from the given context.
 */
package rmg.droid.hitfm.utils

import android.content.Context
import android.widget.ProgressBar

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

object DialogUtils {

    /**
     * A dialog holding an indeterminate progress spinner.
     */
    fun createProgressDialog(context: Context): MaterialDialog =
            MaterialDialog(context).customView(view = ProgressBar(context))
}
