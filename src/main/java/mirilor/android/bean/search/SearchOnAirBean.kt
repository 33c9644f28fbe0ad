package mirilor.android.bean.search

/**
 *desc: 搜索直播返回数据 自己定义的bean
 */
data class SearchOnAirBean(var id:String?,var thumbnail:String?,var in_live:String?)
