/*
 * Makes the same ApiMethods.getPackageTracing call as PackageTracingModel, but puts the id in the
 * third argument and null in the second.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.PackageTracingBean
import mirilor.android.contract.PackageTracingOrderContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
class PackageTracingOrderModel : BaseModel(), PackageTracingOrderContract.Model {
    override fun requestData(mContext: Context, id: String): Observable<List<PackageTracingBean>> {
        return ApiMethods.getPackageTracing(mContext,null,id)
    }
}
