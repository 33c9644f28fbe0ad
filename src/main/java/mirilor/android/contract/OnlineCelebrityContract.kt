/*
 * The model emits the whole online celebrity video list in one Observable, with no paging or id
 * parameter. The view takes that list on success or a message string on failure.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import io.reactivex.Observable

/**
 *desc: 在线明星自定义返回信息协议
 */
interface OnlineCelebrityContract {
    interface Model : IModel {
        fun getDataList(context:Context):Observable<List<ItmeOnlineInfoVideoList>>
    }

    interface View : IView {
        fun getDataListSuccess(dataList:List<ItmeOnlineInfoVideoList>)

        fun getDataListFiled(msg:String)
    }
}
