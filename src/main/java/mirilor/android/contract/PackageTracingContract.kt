/*
 * The model looks up package tracking entries by an id and emits them as a list. Unlike the
 * order-based contract, the view's failure callback takes a non-null message.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.PackageTracingBean
import io.reactivex.Observable

/**
 *desc:以流水号返回的包裹追踪的协议
 */
interface PackageTracingContract {

    interface View : IView {
        fun onSuccess(list: List<PackageTracingBean>)
        fun onFailed(msg: String)
    }

    interface Model : IModel {
        fun requestData(mContext: Context, id: String): Observable<List<PackageTracingBean>>
    }
}
