/*
 * Loads pages of notifications and deletes or updates single ones through ApiMethods, tagging
 * requests with the OneSignal user id and, when the user is logged in, their email.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.notification.NotificationBean
import mirilor.android.contract.NotificationContract
import mirilor.android.http.ApiMethods
import mirilor.android.util.OneSignalUtil
import mirilor.android.util.UserInfoUtil

import io.reactivex.Observable

class NotificationModel : BaseModel(), NotificationContract.Model {
    override fun requestNofificationData(context: Context, pageNum: Int): Observable<NotificationBean> {
        // Read once before the branch, so both paths send the same OneSignal id.
        val oneSignalUid = OneSignalUtil.getUserId()
        return if (UserInfoUtil.isLogin(context)){
            ApiMethods.requestNotificationData(context,pageNum,
                    UserInfoUtil.getEmail(context),oneSignalUid)
        }else{
            // Logged-out callers send an empty email, so only the page number and the OneSignal id
            // identify the request.
            ApiMethods.requestNotificationData(context,pageNum,"",oneSignalUid)
        }
    }

    override fun deleteNotificationData(context: Context, id: String): Observable<Boolean> {
        return ApiMethods.deleteNotification(context,id)
    }

    override fun cancelnoMart(context: Context, id: String): Observable<Boolean> {
        return if (UserInfoUtil.isLogin(context)){
            // The last argument is true in both branches; only the email differs between the
            // logged-in and logged-out calls.
            ApiMethods.cancelNoMark(context,id,OneSignalUtil.getUserId(),UserInfoUtil.getEmail(context),true)
        }else{
            ApiMethods.cancelNoMark(context,id,OneSignalUtil.getUserId(),"",true)
        }
    }
}
