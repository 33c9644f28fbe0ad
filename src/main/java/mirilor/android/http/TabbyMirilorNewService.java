/*
 * Declares a Retrofit POST that sends a checkout request body and returns the created session as
 * an RxJava Observable; the request is made only when the Observable is subscribed.
 */
package mirilor.android.http;

import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.tabby.TabbyRootBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TabbyMirilorNewService {
    @POST("v2/checkout")
    Observable<CheckoutSession> getCreateSession(@Header("Authorization") String publicApiKey,
                                                 @Body TabbyRootBean tabbyRootBean);

}
