/*
 * Screen actions that presenters may call; BaseActivity implements all five.
 */
package rmg.droid.hitfm.ui.base

import android.widget.EditText

interface MvpView {

    fun showProgressDialog()

    fun hideProgressDialog()

    fun showKeyboard(editText: EditText)

    fun hideKeyboard()

    fun finishActivity()

}
