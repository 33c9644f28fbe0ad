/*
 * Fetches and deletes the signed-in user's credit cards through ApiMethods, reading the user id
 * from UserInfoUtil on each call so callers pass only a context and a card id.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.CreditCardBean
import mirilor.android.contract.CardNumContract
import mirilor.android.http.ApiMethods
import mirilor.android.util.UserInfoUtil

import io.reactivex.Observable

class CardNumModel : BaseModel(), CardNumContract.Model {

    override fun requestCreditCardList(mContext: Context): Observable<List<CreditCardBean>> {
        return ApiMethods.requestCreditCardList(mContext,UserInfoUtil.getId(mContext))
    }

    override fun deleteCreditCard(mContext: Context, cardId: String): Observable<Boolean> {
        // The card id comes before the user id here, and both are strings, so swapping them would
        // still compile.
        return ApiMethods.deleteCredit(mContext,cardId,UserInfoUtil.getId(mContext))
    }
}
