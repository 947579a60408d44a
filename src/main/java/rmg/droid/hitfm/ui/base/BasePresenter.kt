/*
 * Holds the view a presenter is attached to. Detaching releases subscriptions and the subclass's
 * resources before clearing the view, so isViewAttached turns false.
 */
package rmg.droid.hitfm.ui.base

import io.reactivex.disposables.Disposable

import rmg.droid.hitfm.utils.RxUtils

abstract class BasePresenter<T : MvpView> : Presenter<T> {

    var mvpView: T? = null
        private set

    private var disposable: Disposable? = null

    val isViewAttached: Boolean
        get() = mvpView != null

    override fun attachView(mvpView: T) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        RxUtils.dispose(disposable)
        dispose()
        mvpView = null
    }

    protected abstract fun dispose()
}
