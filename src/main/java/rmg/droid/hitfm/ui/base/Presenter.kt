/*
 * Contract for a presenter that attaches to and detaches from an MvpView.
 */
package rmg.droid.hitfm.ui.base

interface Presenter<V : MvpView> {

    fun attachView(mvpView: V)

    fun detachView()

}
