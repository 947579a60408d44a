/*
 * Now-playing track as Gson reads it; any missing JSON field stays null.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class CurrentTrack(
    @SerializedName("song_title")
    val songTitle: String? = null,
    @SerializedName("song_artist")
    val songArtist: String? = null,
    @SerializedName("picture")
    val picture: Picture? = null
)
