/*
 * Email sign-up presenter that differs from SignUpPresenter only by supplying SignUpForEmailModel
 * as its model.
 */
package mirilor.android.presenter

import mirilor.android.contract.SignUpForEmailContract
import mirilor.android.model.SignUpForEmailModel

class SignUpForEmailPresenter(mView: SignUpForEmailContract.View)
    : SignUpPresenter(mView) {

    override fun obtainModel(): SignUpForEmailContract.Model {
        return SignUpForEmailModel()
    }

}
