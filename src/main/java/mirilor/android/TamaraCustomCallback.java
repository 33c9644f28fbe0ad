/*
 * Reports the outcome of one checkout call: either the parsed reply or the error.
 */
package mirilor.android;

public interface TamaraCustomCallback {

    void onTamaraCallSuccess(TamaraCheckoutResponseModel tamaraCheckoutResponseModel);

    void onTamaraCallError(Throwable e);
}
