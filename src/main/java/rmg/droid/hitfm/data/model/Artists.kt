/*
 * Gson fills one artist from JSON using the annotated keys; urlSlug is typed Any, so whatever JSON
 * value arrives is kept in Gson's generic form.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class Artists(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("picture")
    val picture: Picture,
    @SerializedName("picture_id")
    val pictureId: String,
    @SerializedName("picture_path")
    val picturePath: String,
    @SerializedName("url_slug")
    val urlSlug: Any
)
