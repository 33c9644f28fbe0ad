/*
 * Holds one video entry whose pricing, stock, product and video fields are all nullable strings,
 * and implements MultiItemEntity so a multi-type list adapter can choose its view from itemType.
 */
package mirilor.android.bean.kol

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ItemKolVideoListBean(
    var bundle: List<ItemKolBundle>?,
    var price: String?,
    var market_price: String?,
    var image: String?,
    var discount: String?,
    var goods_id: String?,
    var sku: String?,
    var name: String?,
    var current_currency: String?,
    var is_in_stock: String?,
    var label: String?,
    var manufacturer: String?,
    var is_configurable: String?,
    var video: String?,
    var seller_type: String?,
    var video_image: String?,
    var tag: String?,
    var video_time: String?
) : MultiItemEntity {

    /**
     * Fixed at 0, so every instance of this class maps to the same view type.
     */
    override val itemType: Int
        get() = 0
}
