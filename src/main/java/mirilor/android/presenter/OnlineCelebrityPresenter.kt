/*
 * Fetches the list of online creators, each with its video info, and gives it to the view. No
 * loading indicator is shown. A null response becomes an empty list, so the view is always handed
 * a list on success. The view is nullable here and is passed to the base constructor as it is.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import mirilor.android.contract.OnlineCelebrityContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.OnlineCelebrityModel

class OnlineCelebrityPresenter(rootView: OnlineCelebrityContract.View?) : BasePresenter<OnlineCelebrityContract.Model, OnlineCelebrityContract.View>(rootView) {

    fun getDataList(context: Context){


        mModel.getDataList(context)
                .subscribe(object: NetObserver<List<ItmeOnlineInfoVideoList>>(){
                    override fun onSuccess(data: List<ItmeOnlineInfoVideoList>?) {
                        // On null data the let block does not run, and the elvis branch sends a
                        // new empty ArrayList instead.
                        data?.let { mView.getDataListSuccess(data) }
                            ?: mView.getDataListSuccess(arrayListOf())

                    }

                    override fun onError(e: ApiException?) {
                        // A null exception or message reaches the view as the text "null".
                        mView.getDataListFiled("${e?.message}")
                    }
                })

    }


    override fun obtainModel(): OnlineCelebrityContract.Model = OnlineCelebrityModel()


}
