/*
 * Gson holder for a picture link, null when the JSON lacks it.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class Picture(
    @SerializedName("url")
    val url: String? = null
)
