/*
 * Retrofit description of one GET call that fetches checkout data for an order number, with the
 * authorization header value passed in by the caller.
 */
package mirilor.android;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TamaraApi {

    @GET("/rest/V1/tamara/checkout/{orderNumber}")
    Call<TamaraCheckoutResponseModel> tamaraCheckout(@Header("Authorization") String authorization,
                                                     @Path("orderNumber") String orderNumber);
}
