/*
 * Declares an empty Model and View for TV live, adding no methods to IModel or IView.
 */
package mirilor.android.contract

import mirilor.android.base.IModel
import mirilor.android.base.IView

/**
 *desc:电视直播协议
 */
interface TVLiveContract {

    interface Model : IModel

    interface View : IView
}
