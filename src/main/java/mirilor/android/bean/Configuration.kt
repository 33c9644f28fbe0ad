/*
 * Maps the JSON key available_products to a map through Gson. Its toString prints that map.
 */
package mirilor.android.bean

import com.google.gson.annotations.SerializedName

class Configuration(
    @SerializedName("available_products") val availableProducts: Map<String, Any>
) {
    override fun toString(): String {
        return "Configuration(availableProducts=$availableProducts)"
    }
}
