/*
 * Declares a Retrofit GET that fetches checkout data for an order number, sending the caller's
 * token as a header and wrapping the reply in BaseModel.
 */
package mirilor.android.http;

import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.http.base.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TamaraService {
    /**
     * A leading slash makes the path absolute, so it replaces any path in the base URL and keeps
     * only its scheme and host.
     */
    @GET("/rest/V1/tamara/checkout/{orderNumber}")
    Observable<BaseModel<TamaraCheckoutResponseModel>> tamaraCall(
            @Header("authorization")String token,
            @Path("orderNumber") String orderNumber
            );
}
