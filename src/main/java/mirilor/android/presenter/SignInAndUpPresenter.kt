/*
 * Only supplies the model to the base presenter, which is built with its no-argument constructor.
 */
package mirilor.android.presenter

import mirilor.android.base.BasePresenter
import mirilor.android.contract.SignInAndUpContract
import mirilor.android.model.SignInAndUpModel

class SignInAndUpPresenter : BasePresenter<SignInAndUpContract.Model, SignInAndUpContract.View>() {
    override fun obtainModel(): SignInAndUpContract.Model = SignInAndUpModel()
}
