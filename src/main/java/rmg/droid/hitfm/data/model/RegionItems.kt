/*
 * One region as Gson reads it; its name is null when absent.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class RegionItems(
    @SerializedName("name")
    val name: String? = null
)
