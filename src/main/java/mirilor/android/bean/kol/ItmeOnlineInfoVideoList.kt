/*
 * Groups a profile's nickname, bio, image and video with two product lists; products is mutable,
 * while video_products is read-only, and neither may be null.
 */
package mirilor.android.bean.kol

data class ItmeOnlineInfoVideoList(
    var nickname: String?,
    var bio: String?,
    var image: String?,
    var id: String?,
    var video: String?,
    var products: MutableList<ItemKolProductListBean>,
    var video_products: List<ItemKolVideoListBean>
)
