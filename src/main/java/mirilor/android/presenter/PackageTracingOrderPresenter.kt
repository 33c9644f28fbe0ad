/*
 * Requests the package tracking entries for one order id and reports them to the view. The loading
 * indicator is shown before the request and hidden in both callbacks.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.PackageTracingBean
import mirilor.android.contract.PackageTracingOrderContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.PackageTracingOrderModel

class PackageTracingOrderPresenter(view: PackageTracingOrderContract.View) :  BasePresenter<PackageTracingOrderContract.Model, PackageTracingOrderContract.View>(view){
    override fun obtainModel(): PackageTracingOrderContract.Model  = PackageTracingOrderModel()

    fun requestData(mContext: Context, orderId: String) {
        mView.showLoading()
        mModel.requestData(mContext,orderId)
                .subscribe(object: NetObserver<List<PackageTracingBean>>(){
                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        // The error message is passed on as it is and may be null.
                        mView.onFailed(e?.message)
                    }

                    override fun onSuccess(data: List<PackageTracingBean>?) {
                        // The indicator is hidden before the null check, so a null list ends the
                        // loading state without any success or failure callback.
                        mView.hideLoading()
                        data?.let {
                            mView.onSuccess(data)
                        }
                    }
                })
    }
}
