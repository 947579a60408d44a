/*
 * View contract for toolbar screens, identical to ProgressMvpView.
 */
package rmg.droid.hitfm.ui.toolbar

import rmg.droid.hitfm.ui.progress.ProgressMvpView

interface ToolbarMvpView : ProgressMvpView
