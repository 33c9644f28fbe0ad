/*
 * Presenter for the live TV screen that only supplies a TVLiveModel and adds no behaviour of its
 * own.
 */
package mirilor.android.presenter

import mirilor.android.base.BasePresenter
import mirilor.android.contract.TVLiveContract
import mirilor.android.model.TVLiveModel

class TVLivePresenter : BasePresenter<TVLiveContract.Model, TVLiveContract.View>() {
    override fun obtainModel(): TVLiveContract.Model? {
        return TVLiveModel()
    }
}
