/*
 * Holds one radio channel as parsed by Gson from JSON using the annotated keys. Every property is
 * nullable with a null default, so keys missing from a response stay null and callers must check
 * each before use.
 */
package rmg.droid.hitfm.data.model

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("api_url")
    val apiUrl: String? = null,
    @SerializedName("dummy_id")
    val dummyId: Any? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("is_live")
    val isLive: Boolean? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("logo_id")
    val logoId: String? = null,
    @SerializedName("logo_path")
    val logoPath: String? = null,
    @SerializedName("logo_path_absolute")
    val logoPathAbsolute: String? = null,
    @SerializedName("mobile_logo_id")
    val mobileLogoId: String? = null,
    @SerializedName("mobile_logo_path")
    val mobileLogoPath: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("stream_url")
    val streamUrl: String? = null
)
