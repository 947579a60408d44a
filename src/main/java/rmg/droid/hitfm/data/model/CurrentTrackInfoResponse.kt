package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

/**
 * One station's entry in the now-playing map, which is keyed by station id.
 */
data class CurrentTrackInfoResponse(
    @SerializedName("current_track")
    val currentTrack: CurrentTrack? = null
)
