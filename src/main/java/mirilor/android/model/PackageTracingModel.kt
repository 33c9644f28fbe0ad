/*
 * Looks up package tracing entries through ApiMethods.getPackageTracing, putting the id in the
 * second argument and null in the third; PackageTracingOrderModel fills the other slot.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.PackageTracingBean
import mirilor.android.contract.PackageTracingContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
class PackageTracingModel : BaseModel(), PackageTracingContract.Model {
    override fun requestData(mContext: Context, id:String): Observable<List<PackageTracingBean>> {
        return ApiMethods.getPackageTracing(mContext,id,null)
    }
}
