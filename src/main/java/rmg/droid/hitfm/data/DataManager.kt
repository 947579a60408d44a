/*
 * Gives callers one injected entry point that forwards each call unchanged to a helper.
 * Permission-dialog flags and clear go to PreferencesHelper; station, region, track and
 * now-playing requests go to ApiService and come back as RxJava Singles for the caller to
 * subscribe to.
 */
package rmg.droid.hitfm.data

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import rmg.droid.hitfm.data.local.PreferencesHelper
import rmg.droid.hitfm.data.model.CurrentTrackInfoResponse
import rmg.droid.hitfm.data.model.RegionResponse
import rmg.droid.hitfm.data.model.StantionResponse
import rmg.droid.hitfm.data.model.TrackInfoResponse
import rmg.droid.hitfm.data.remote.ApiService

@Singleton
class DataManager @Inject constructor(private val preferencesHelper: PreferencesHelper,
                                      private val apiService: ApiService) {
    fun clear() {
        preferencesHelper.clear()
    }

    fun isWasFirstPermissionDialog(permissions: List<String>): Boolean = preferencesHelper.isWasFirstPermissionDialog(permissions)

    fun setWasPermissionDialog(permissions: List<String>) = preferencesHelper.setWasPermissionDialog(permissions)

    fun getStantion(orderBy: String, orderDirection: String): Single<StantionResponse> = apiService.getStantion(orderBy, orderDirection)

    /**
     * The name differs from the ApiService method, but orderBy is passed through with nothing
     * added.
     */
    fun getRegion(orderBy: String): Single<RegionResponse> = apiService.getRegionInfo(orderBy)

    fun getTrackInfo(stantionId: String): Single<TrackInfoResponse> = apiService.getTrackInfo(stantionId)

    fun getCurrentPlaying(): Single<Map<String, CurrentTrackInfoResponse>> = apiService.getCurrentPlaying()
}
