/*
 * Presenter base restricted to views that are a ToolbarMvpView.
 */
package rmg.droid.hitfm.ui.toolbar

import rmg.droid.hitfm.ui.progress.ProgressPresenter

abstract class ToolbarPresenter<T : ToolbarMvpView> : ProgressPresenter<T>()
