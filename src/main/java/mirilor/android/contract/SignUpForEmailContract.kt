/*
 * Adds nothing to SignUpContract; both sides inherit its methods unchanged.
 */
package mirilor.android.contract

/**
 *desc 邮箱注册协议
 */
interface SignUpForEmailContract {

    interface View : SignUpContract.View
    interface Model : SignUpContract.Model
}
