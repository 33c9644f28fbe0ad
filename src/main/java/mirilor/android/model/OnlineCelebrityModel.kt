/*
 * Returns the recommended list from ApiMethods.getRecommendKolList as an Observable of video-list
 * items; it keeps no state, so onDestroy does nothing.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import mirilor.android.contract.OnlineCelebrityContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

class OnlineCelebrityModel : OnlineCelebrityContract.Model {

    override fun getDataList(context: Context): Observable<List<ItmeOnlineInfoVideoList>> {
        return ApiMethods.getRecommendKolList(context)
    }

    override fun onDestroy() {
    }
}
