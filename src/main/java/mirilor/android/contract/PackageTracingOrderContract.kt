/*
 * Same shape as the id-based tracing contract, but keyed by orderId and with a nullable failure
 * message. Both emit a List of PackageTracingBean for the view's onSuccess.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.PackageTracingBean
import io.reactivex.Observable

/**
 *desc:以订单返回的包裹追踪的协议
 */
interface PackageTracingOrderContract {

    interface View : IView {
        fun onSuccess(mList: List<PackageTracingBean>)
        fun onFailed(msg: String?)
    }

    interface Model : IModel {
        fun requestData(mContext: Context, orderId: String): Observable<List<PackageTracingBean>>
    }
}
