/*
 * Fetches package tracking entries for one id. The loading indicator is shown for the whole
 * request, and the result or an error text is reported to the view.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.PackageTracingBean
import mirilor.android.contract.PackageTracingContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.PackageTracingModel

class PackageTracingPresenter (view: PackageTracingContract.View) :  BasePresenter<PackageTracingContract.Model, PackageTracingContract.View>(view){
    override fun obtainModel(): PackageTracingContract.Model  = PackageTracingModel()

    fun requestData(mContext : Context, id: String){
        mView.showLoading()
        mModel.requestData(mContext,id)
                .subscribe(object: NetObserver<List<PackageTracingBean>>(){
                    override fun onSuccess(data: List<PackageTracingBean>?) {
                        mView.hideLoading()
                        // When data is null, nothing reaches the view apart from hiding the
                        // indicator.
                        data?.let {
                            mView.onSuccess(data)

                        }
                    }

                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        // Unlike the order variant, a null message is replaced by an empty string,
                        // so onFailed never receives null.
                        mView.onFailed(e?.message ?: "")
                    }
                })

    }

}
