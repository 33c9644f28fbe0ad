/*
 * Declares a notifications contract: the model loads one page of notifications and deletes or
 * unmarks one by id, each as an Observable. The view has a success and a failure callback for each
 * operation.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.notification.NotificationBean
import io.reactivex.Observable

/**
 *desc: 推送通知返回数据
 */
interface NotificationContract {
    interface View : IView {
        fun onSuccessData(list:NotificationBean)
        fun onFailedData(msg:String?)
        /**
         * These success callbacks add an adapterPosition, which the model calls never take.
         */
        fun onDeleteSuccess(success:Boolean, adapterPosition:Int)
        fun onDeleteFailed(msg:String?)
        fun onSuccessForCancelMark(success:Boolean, adapterPosition:Int)
        fun onFailedForCancelMark(msg:String?)
    }

    interface Model : IModel {
        fun requestNofificationData(context: Context, pageNum:Int):Observable<NotificationBean>
        fun deleteNotificationData(context: Context, id:String):Observable<Boolean>
        fun cancelnoMart(context: Context, id:String):Observable<Boolean>
    }
}
