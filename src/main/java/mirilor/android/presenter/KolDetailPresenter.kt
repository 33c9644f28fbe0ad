/*
 * Loads one creator's detail page and turns the response into a single ItemKolData for the view.
 * The video products and the other products are merged into one list of MultiItemEntity, with the
 * video products first. No loading indicator is shown for this request.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.kol.ItemKolData
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import mirilor.android.contract.KolDetailContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.KolDetailModel

import com.chad.library.adapter.base.entity.MultiItemEntity

class KolDetailPresenter(rootView : KolDetailContract.View) : BasePresenter<KolDetailContract.Model,KolDetailContract.View>(rootView) {

    fun getKolDetailsInfo(context: Context, id: String){

        mModel.getVideoList(context,id)
                .subscribe(object: NetObserver<ItmeOnlineInfoVideoList>(){
                    override fun onSuccess(data: ItmeOnlineInfoVideoList) {

                        // Video products first, then the other products
                        val list = arrayListOf<MultiItemEntity>()
                        list.addAll(data.video_products)
                        list.addAll(data.products)
                        // The new variable shadows the callback parameter, but the arguments still
                        // read the response, because the new name is not in scope inside its own
                        // initializer.
                        var data = ItemKolData(data.nickname,data.bio,data.image,data.id,
                                                data.video,data.video_products.size,list)
                        mView.getDataListSuccess(data)
                    }

                    override fun onError(e: ApiException?) {
                        println(e?.message)
                        // The string template turns a null exception or a null message into the
                        // text "null".
                        mView.getDataListFiled("${e?.message}")
                    }
                })

    }


    override fun obtainModel(): KolDetailContract.Model = KolDetailModel()

    
}
