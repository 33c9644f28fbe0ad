/*
 * Backs a paged notification list and two actions on single notifications: clearing a mark and
 * deleting. Every call shows the loading indicator first and hides it in both the success and
 * error callbacks before it reports to the view. The two item actions take the adapter position of
 * the row and hand it back untouched on success, so the view knows which row to update.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.notification.NotificationBean
import mirilor.android.contract.NotificationContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.NotificationModel

class NotificationPresenter (view: NotificationContract.View) : BasePresenter<NotificationContract.Model, NotificationContract.View>(view)  {
    override fun obtainModel(): NotificationContract.Model = NotificationModel()

    fun requestNotificationData(context: Context, pageNum: Int) {
        mView.showLoading()
        // The page number goes to the model as given; this class does no paging bookkeeping.
        mModel.requestNofificationData(context,pageNum)
                .subscribe(object: NetObserver<NotificationBean>(){
                    override fun onSuccess(data: NotificationBean) {
                        mView.hideLoading();
                        mView.onSuccessData(data)
                    }

                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        // The message may be null here, and the view must accept a nullable text.
                        mView.onFailedData(e?.message)
                    }
                })


    }

    fun cancelNoMark(context: Context, id: String, adapterPosition: Int) {
        mView.showLoading()
        mModel.cancelnoMart(context, id)
                .subscribe(object: NetObserver<Boolean>(){
                    override fun onSuccess(data: Boolean) {
                        mView.hideLoading()
                        // adapterPosition is captured by the observer and returned as it was when
                        // the call started, even if the list changed while the request was
                        // running.
                        mView.onSuccessForCancelMark(data,adapterPosition)
                    }

                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        mView.onFailedForCancelMark(e?.message)
                    }
                })
    }

    fun deleteNotificationData(context: Context, id: String, adapterPosition: Int) {
        mView.showLoading()
        mModel.deleteNotificationData(context, id)
                .subscribe(object: NetObserver<Boolean>(){
                    override fun onSuccess(data: Boolean) {
                        mView.hideLoading()
                        // As with clearing a mark, the position is echoed back with the server's
                        // Boolean result.
                        mView.onDeleteSuccess(data,adapterPosition)
                    }

                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        mView.onDeleteFailed(e?.message)
                    }
                })
    }
}
