/*
 * Loads stations, regions and track info from DataManager with RxJava. Each request runs on the io
 * scheduler and delivers its result on the main thread to the PlayerMvpView. Each kind of request
 * keeps its own Disposable, and a new request disposes the previous one of that kind, so only the
 * latest result reaches the view. dispose() cancels all four. getCurrentTreckInfo and getTreckInfo
 * share treckInfo, so starting either one cancels a pending call from the other.
 */
package rmg.droid.hitfm.ui.player

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rmg.droid.hitfm.data.DataManager
import rmg.droid.hitfm.ui.progress.ProgressPresenter
import rmg.droid.hitfm.utils.RxUtils

class PlayerPresenter @Inject constructor(private var dataManager: DataManager) :
    ProgressPresenter<PlayerMvpView>() {

    private var stantionResponse: Disposable? = null
    private var regionResponse: Disposable? = null
    private var treckInfo: Disposable? = null
    private var checkTreckInfo: Disposable? = null
    override fun dispose() {
        RxUtils.dispose(stantionResponse)
        RxUtils.dispose(regionResponse)
        RxUtils.dispose(treckInfo)
        RxUtils.dispose(checkTreckInfo)
    }


    fun getStantion() {
        RxUtils.dispose(stantionResponse)
        stantionResponse = dataManager.getStantion("name","desc")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                 // Errors are only logged, so a failed load leaves the view unchanged.
                 mvpView!!.showStantion(it)

            }, {
                it.message?.let { it1 -> Log.d("ERRORST", it1) }
            })
    }

    fun getCurrentTreckInfo(stantionId: String) {
        RxUtils.dispose(treckInfo)
        treckInfo = dataManager.getCurrentPlaying()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response is looked up by station id. An id with no entry sends null to the
                // view.
                mvpView!!.showtreckInfo(it[stantionId]?.currentTrack)

            }, {
                println(it.localizedMessage)
            })

    }

    /**
     * true starts playback and false stops it. Both calls go to the view, which must be attached.
     */
    fun playerRun(run: Boolean) {
        if(run)
            mvpView!!.startPlayer()
        else
            mvpView!!.stopPlayer()
    }

    fun getRegion() {
        RxUtils.dispose(regionResponse)
        regionResponse = dataManager.getRegion("name")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mvpView!!.showRegion(it)

            }, {
                println(it.localizedMessage)
            })
    }

    fun getTreckInfo(stantionId: String) {

        RxUtils.dispose(treckInfo)
        treckInfo = dataManager.getTrackInfo(stantionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mvpView!!.showtreckInfo(it)
            }, {
                Log.d("sbb","sbtrb")
            })
    }

    fun getCheck(){
        RxUtils.dispose(checkTreckInfo)
        // The first tick fires at once and then every 15 seconds, at 0, 15, 30 and so on, until
        // stopCheck or dispose cancels it.
        checkTreckInfo = Observable.interval(0,15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The safe call makes a tick with no attached view do nothing.
                mvpView?.getTrackInfo()
            }
    }
    fun stopCheck() {
        RxUtils.dispose(checkTreckInfo)
    }

}
