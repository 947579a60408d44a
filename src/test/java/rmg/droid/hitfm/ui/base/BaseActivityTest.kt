/*
 * Robolectric checks of shared screen helpers on a fully set-up MainActivity: the progress dialog,
 * the soft keyboard and finishing.
 */
package rmg.droid.hitfm.ui.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rmg.droid.hitfm.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * setup() runs create through resume, so the activity is visible before each test.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun progressDialogShowsOnceAndIsRebuiltAfterHiding() {
        activity.showProgressDialog()
        // A second show while one dialog is visible must not open another.
        activity.showProgressDialog()
        val first = ShadowDialog.getLatestDialog()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(first.isShowing)

        activity.hideProgressDialog()
        assertFalse(first.isShowing)
        activity.showProgressDialog()
        // Hiding drops the old dialog, so the next show builds a new one.
        assertNotSame(first, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun keyboardAndFinish() {
        val input = EditText(activity)
        // The field must be in the window before it can take focus.
        activity.findViewById<FrameLayout>(android.R.id.content).addView(input)
        val keyboard = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

        activity.showKeyboard(input)
        // showKeyboard both focuses the field and opens the soft input.
        assertTrue(input.hasFocus())
        assertTrue(keyboard.isSoftInputVisible)

        activity.finishActivity()
        assertTrue(activity.isFinishing)
    }
}
