/*
 * Region list reply; the list is null, not empty, when items is missing.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class RegionResponse(
    @SerializedName("items")
    val regionItems: List<RegionItems>? = null
)
