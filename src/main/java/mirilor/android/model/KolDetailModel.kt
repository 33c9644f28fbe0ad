/*
 * Forwards a video-list lookup for a given id straight to ApiMethods.getKotDetailVideo; onDestroy
 * is empty because the model holds no state.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import mirilor.android.contract.KolDetailContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

class KolDetailModel : KolDetailContract.Model {

    override fun onDestroy() {

    }

    override fun getVideoList(context: Context, id: String): Observable<ItmeOnlineInfoVideoList> {
        return ApiMethods.getKotDetailVideo(context,id)
    }
}
