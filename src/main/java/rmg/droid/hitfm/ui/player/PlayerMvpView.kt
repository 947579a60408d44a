/*
 * Callbacks that PlayerPresenter drives to show stations, region and track info and to start or
 * stop playback. getTrackInfo is called by getCheck's timer.
 */
package rmg.droid.hitfm.ui.player

import rmg.droid.hitfm.data.model.CurrentTrack
import rmg.droid.hitfm.data.model.RegionResponse
import rmg.droid.hitfm.data.model.StantionResponse
import rmg.droid.hitfm.data.model.TrackInfoResponse
import rmg.droid.hitfm.ui.progress.ProgressMvpView

interface PlayerMvpView : ProgressMvpView{
    fun showStantion(stantionResponse: StantionResponse?)
    fun showRegion(response: RegionResponse)
    fun showtreckInfo(response: TrackInfoResponse?)
    fun startPlayer()
    fun stopPlayer()
    fun  getTrackInfo()
    fun showtreckInfo(currentTrack: CurrentTrack?)

}
