/*
 * Holds one bundle selection entry as nullable strings, keeping quantities, positions and flags as
 * text.
 */
package mirilor.android.bean.kol

data class ItemKolBundle(
        var can_change_qty: String?,
        var is_default: String?,
        var name: String?,
        var option_id: String?,
        var position: String?,
        var product_id: String?,
        var qty: String?,
        var selection_id: String?,
        var type: String?)
