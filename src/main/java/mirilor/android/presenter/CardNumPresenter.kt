/*
 * Drives the saved credit card screen: it lists the user's cards and deletes one by id. Both
 * requests follow the same path: show the loading indicator, subscribe to the model's stream
 * through a NetObserver, then hide the indicator before passing either the result or an error text
 * to the view. The model comes from obtainModel, which the base class uses to fill mModel.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.CreditCardBean
import mirilor.android.contract.CardNumContract
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.CardNumModel

class CardNumPresenter(view: CardNumContract.View) : BasePresenter<CardNumContract.Model, CardNumContract.View>(view) {
    override fun obtainModel(): CardNumContract.Model = CardNumModel()

    fun requestCreditCardList(mContext: Context) {
        mView.showLoading()
        mModel.requestCreditCardList(mContext)
                .subscribe(object: NetObserver<List<CreditCardBean>>(){
                    override fun onSuccess(data: List<CreditCardBean>) {
                        mView.hideLoading();
                        mView.onCreditListSuccess(data)
                    }

                    override fun onError(e: ApiException) {
                        mView.hideLoading()
                        // A null error message is sent to the view as an empty string, so
                        // onCreditListFailed always receives a non-null text.
                        if(e.message == null){
                            mView.onCreditListFailed("");
                        }else {
                            mView.onCreditListFailed(e.message!!);
                        }
                    }
                })
    }

    fun deleteCreditCard(mContext: Context,cardId: String) {
        mView.showLoading()
        mModel.deleteCreditCard(mContext,cardId)
                .subscribe(object: NetObserver<Boolean>(){
                    override fun onSuccess(data: Boolean) {
                        mView.hideLoading()
                        // The Boolean from the server is passed through unchanged; the view
                        // decides what false means.
                        mView.onDeleteCreditSuccess(data)
                    }

                    override fun onError(e: ApiException) {
                        mView.hideLoading()
                        // Same null-to-empty rule as the card list error, written with the elvis
                        // operator.
                        mView.onDeleteCreditFailed(e.message ?: "");
                    }
                })
    }

}
