/*
 * Holds a profile's text, media fields and a mixed MultiItemEntity list for a multi-type adapter.
 */
package mirilor.android.bean.kol

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ItemKolData(var nickname: String?,
      var bio: String?,
      var image: String?,
      var id: String?,
      var video: String?,
      var videoSize:Int,
      var products: MutableList<MultiItemEntity>)
