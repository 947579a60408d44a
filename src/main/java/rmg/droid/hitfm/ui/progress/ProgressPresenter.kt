/*
 * Presenter base whose view must be a ProgressMvpView; it adds no behavior.
 */
package rmg.droid.hitfm.ui.progress

import rmg.droid.hitfm.ui.base.BasePresenter

abstract class ProgressPresenter<T : ProgressMvpView> : BasePresenter<T>()
