/*
 * Base screen that builds a per-activity injection component from the application's component,
 * then runs a fixed setup order in onCreate: inject, set the layout, the inflate hook, attach
 * presenters, then init. Subclasses supply the layout and these hooks. It also implements the
 * shared MvpView actions: a lazily created progress dialog, showing and hiding the keyboard, and
 * finishing with a transition where the platform supports it.
 */
package rmg.droid.hitfm.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import rmg.droid.hitfm.Application
import rmg.droid.hitfm.injection.component.ActivityComponent
import rmg.droid.hitfm.injection.component.DaggerActivityComponent
import rmg.droid.hitfm.injection.module.ActivityModule
import rmg.droid.hitfm.utils.DialogUtils

abstract class BaseActivity : AppCompatActivity(), MvpView {

    /**
     * Set in onCreate before inject runs and cleared in onDestroy; subclasses read it inside
     * inject.
     */
    var activityComponent: ActivityComponent? = null

    private var materialDialog: MaterialDialog? = null

    protected abstract val layout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must exist before inject, and injection runs before setContentView and
        // attachView, so injected presenters are ready when they are attached.
        initActivityComponent()
        inject()
        setContentView(layout)
        inflateView()
        attachView()
        init()
    }

    override fun onDestroy() {
        // Cleared before detachView runs, so detachView cannot rely on the component.
        activityComponent = null
        detachView()
        super.onDestroy()
    }

    protected open fun init() {
        initViews()
    }

    protected abstract fun initViews()

    /**
     * Called after the content view is set, before [attachView].
     */
    protected open fun inflateView() {}

    /**
     * Attach presenter/s to view here.
     */
    protected abstract fun attachView()

    /**
     * Detach presenter/s from view.
     */
    protected abstract fun detachView()

    private fun initActivityComponent() {
        // The application context must be this app's Application class, or the cast throws.
        activityComponent = DaggerActivityComponent.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent((applicationContext as Application).applicationComponent)
                .build()
    }

    /**
     * Inject this activity using [activityComponent].
     */
    protected abstract fun inject()

    override fun showProgressDialog() {
        // The dialog is created once and reused, and show is skipped when it is already visible,
        // so repeated calls do not stack dialogs.
        if (materialDialog == null) {
            materialDialog = DialogUtils.createProgressDialog(this)
        }
        if (!materialDialog!!.isShowing) {
            materialDialog!!.show()
        }
    }

    override fun hideProgressDialog() {
        materialDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Dropped after dismissal, so the next showProgressDialog creates a fresh dialog.
            materialDialog = null
        }
    }

    override fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    override fun hideKeyboard() {
        // When nothing has focus, the window's decor view supplies the window token.
        if (KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
        }
    }

    override fun finishActivity() {
        hideKeyboard()
        // finishAfterTransition exists from Lollipop on, and older versions finish directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
    }
}
