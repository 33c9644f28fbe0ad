/*
 * Pairs a credit-card view with its model. The model returns Observables for deleting a card and
 * for listing cards, and each emitted type matches the argument of a View success callback.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.CreditCardBean
import io.reactivex.Observable

interface CardNumContract {
    interface View: IView {
        fun onDeleteCreditSuccess(success: Boolean)
        fun onDeleteCreditFailed(msg: String)
        fun onCreditListFailed(msg: String)
        fun onCreditListSuccess(list: List<CreditCardBean>)
    }

    interface Model: IModel {
        fun deleteCreditCard(mContext: Context,cardId: String): Observable<Boolean>
        fun requestCreditCardList(mContext: Context): Observable<List<CreditCardBean>>
    }
}
