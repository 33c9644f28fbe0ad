/*
 * The model fetches an Observable of ItmeOnlineInfoVideoList by id. The view gets results through
 * getDataListSuccess with an ItemKolData, or through getDataListFiled with a message.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.kol.ItemKolData
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import io.reactivex.Observable

/**
 *desc: KOL信息详情的契约类
 */
interface KolDetailContract {

    interface View : IView{
        fun getDataListSuccess(info:ItemKolData)
        fun getDataListFiled(msg:String)
    }

    interface Model : IModel{
        fun getVideoList(context: Context, id:String):Observable<ItmeOnlineInfoVideoList>
    }
}
