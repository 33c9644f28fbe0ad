/*
 * Only names a View and a Model, adding no methods beyond IView and IModel.
 */
package mirilor.android.contract

import mirilor.android.base.IModel
import mirilor.android.base.IView

/**
 *desc: 登陆注册协议
 */
interface SignInAndUpContract {
    interface View : IView

    interface Model : IModel
}
