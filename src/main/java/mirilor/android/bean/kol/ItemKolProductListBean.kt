/*
 * Describes one product row whose prices, stock, flags and video details are all nullable strings,
 * plus an optional list of bundle entries.
 */
package mirilor.android.bean.kol

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ItemKolProductListBean(var bundle: MutableList<ItemKolBundle>?,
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
      var video_time: String?) : MultiItemEntity {
    /**
     * This is fixed at 1, so a multi-type adapter gives every product row the view type registered
     * for 1.
     */
    override val itemType: Int
        get() = 1

}
