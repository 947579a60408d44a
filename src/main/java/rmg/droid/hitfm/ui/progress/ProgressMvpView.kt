/*
 * View contract for progress screens; it adds nothing to MvpView.
 */
package rmg.droid.hitfm.ui.progress

import rmg.droid.hitfm.ui.base.MvpView

interface ProgressMvpView : MvpView
