/*
 * Declares the radio API's endpoints as Retrofit calls whose replies Gson decodes, and builds the
 * client for them. Each call yields an RxJava Single that emits one decoded reply or an error, and
 * no request goes out until it is subscribed.
 */
package rmg.droid.hitfm.data.remote

import android.content.Context

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import rmg.droid.hitfm.R
import rmg.droid.hitfm.data.model.CurrentTrackInfoResponse
import rmg.droid.hitfm.data.model.RegionResponse
import rmg.droid.hitfm.data.model.StantionResponse
import rmg.droid.hitfm.data.model.TrackInfoResponse

/**
 * The radio API. Its base URL is the api_base_url setting.
 */
interface ApiService {

    /**
     * Sort field and direction go out as query parameters exactly as the caller passes them.
     */
    @GET("stations")
    fun getStantion(@Query("order_by") orderBy: String, @Query("order_direction") orderDirection: String): Single<StantionResponse>

    @GET("regions")
    fun getRegionInfo(@Query("order_by") orderBy: String): Single<RegionResponse>

    /**
     * The id fills the path, so getTrackInfo("5") requests tracks/5 under the base URL.
     */
    @GET("tracks/{id}")
    fun getTrackInfo(@Path("id") stantionId: String): Single<TrackInfoResponse>

    /**
     * Now playing on every station, keyed by station id.
     */
    @GET("current")
    fun getCurrentPlaying(): Single<Map<String, CurrentTrackInfoResponse>>

    companion object {
        // Makes a new client on every call; Retrofit rejects a base URL that does not end in a
        // slash.
        fun newApiService(context: Context): ApiService = Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
    }
}
