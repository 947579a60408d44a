/*
 * RxJava helpers; dispose accepts a subscription that was never made or has already ended.
 */
package rmg.droid.hitfm.utils

import io.reactivex.disposables.Disposable

object RxUtils {

    /**
     * Null and already disposed subscriptions are left as they are.
     */
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
