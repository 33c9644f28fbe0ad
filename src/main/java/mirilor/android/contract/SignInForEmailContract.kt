/*
 * Reuses every SignInContract callback and model call, adding only a model call that logs in with
 * a UserInputLogin and emits a LoginResult.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputLogin
import io.reactivex.Observable

/**
 *desc 邮箱登录协议
 */
interface SignInForEmailContract {

    interface View : SignInContract.View

    interface Model : SignInContract.Model {
        fun getLogin(mContext: Context, userInputLogin: UserInputLogin): Observable<LoginResult>
    }
}
