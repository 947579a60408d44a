/*
 * Holds one track-info JSON response as Gson reads it. Each property is tied to a JSON key by
 * @SerializedName, except pictureId, which Gson matches by its own field name. Only artist is
 * declared non-null. Every other property is nullable and defaults to null.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without running the Kotlin constructor, so the null defaults may not
 * be applied and artist can still be null if its key is absent. Properties typed Any? receive
 * whatever Gson parses: a String, Double, Boolean, map, list or null.
 */
data class TrackInfoResponse(
    @SerializedName("artist")
    val artist: Artists,
    @SerializedName("artists")
    val artists: List<Artists>? = null,
    @SerializedName("channels")
    val channels: List<Channel>? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("is_live")
    val isLive: Boolean? = null,
    @SerializedName("is_new_track")
    val isNewTrack: Boolean? = null,
    @SerializedName("is_popular")
    val isPopular: Boolean? = null,
    @SerializedName("it_artistId")
    val itArtistId: Any? = null,
    @SerializedName("it_artistName")
    val itArtistName: Any? = null,
    @SerializedName("it_artworkUrl")
    val itArtworkUrl: Any? = null,
    @SerializedName("it_collectionId")
    val itCollectionId: Any? = null,
    @SerializedName("it_collectionName")
    val itCollectionName: Any? = null,
    @SerializedName("it_country")
    val itCountry: Any? = null,
    @SerializedName("it_previewUrl")
    val itPreviewUrl: Any? = null,
    @SerializedName("it_primaryGenreName")
    val itPrimaryGenreName: Any? = null,
    @SerializedName("it_releaseDate")
    val itReleaseDate: Any? = null,
    @SerializedName("it_trackId")
    val itTrackId: Any? = null,
    @SerializedName("it_trackName")
    val itTrackName: Any? = null,
    @SerializedName("it_trackTimeMillis")
    val itTrackTimeMillis: Any? = null,
    @SerializedName("name")
    val name: String? = null,
    val pictureId: Any? = null,
    @SerializedName("preview_id")
    val previewId: Any? = null,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("release_date")
    val releaseDate: Any? = null,
    @SerializedName("stream_name")
    val streamName: String? = null
)
