/*
 * Sends app events to the Facebook SDK's AppEventsLogger, creating a new logger per call from the
 * given context. Each method returns without logging when required inputs are null. The purchase
 * and checkout methods parse price text into numbers and drop the event if parsing or the currency
 * lookup fails.
 */
package mirilor.android.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * FaceBookUtils logs app events to the facebook SDK
 */
public class FaceBookUtils {

    private FaceBookUtils() {

    }

    /**
     * @param context
     * @param event
     * @param bundle
     * method logEvent need context of activity, event of activity, and bundle Item.
     * method register an event to facebook
     */
    public static void faceBookLogEvent(Context context, String event, Bundle bundle) {
            if(context == null){
                return;
            }
            AppEventsLogger.newLogger(context).logEvent(event, bundle);
    }

    public static void logPurchase(Context context, String price, String currency, Bundle bundle) {
        if (context == null || price == null || currency == null)
            return;

        try {
            // price must parse as a double and currency must be an ISO 4217 code such as "USD";
            // otherwise parseDouble or Currency.getInstance throws and nothing is logged.
            AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(
                    Double.parseDouble(price)), Currency.getInstance(currency), bundle);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void logInitiateCheckoutEvent(Context context, int cartItemsCount, String cartOrderCurrency, String cartItemTotalPrice) {
        // An empty cart (count 0) also skips the event.
        if (context == null || cartItemsCount == 0 || cartOrderCurrency == null || cartItemTotalPrice == null)
            return;

        Bundle parameters = new Bundle();
        parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, cartItemsCount);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, cartOrderCurrency);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        try {
            // The parsed total becomes the event's value to sum; for example, "49.90" logs 49.9.
            logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, Double.parseDouble(cartItemTotalPrice), parameters);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
