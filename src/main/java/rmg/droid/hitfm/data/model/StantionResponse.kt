/*
 * Station list reply; stationItems reads the JSON items array.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class StantionResponse(
    @SerializedName("items")
    val stationItems: List<StantionItems>? = null
)
