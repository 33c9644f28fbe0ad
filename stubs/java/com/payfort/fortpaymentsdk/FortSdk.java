// Stands in for Payfort's FortSdk (com.payfort.fortpaymentsdk, not served). No payment page is opened and no
// payment is made: every transaction registered here is reported back as cancelled, as the service does when
// the customer leaves the payment page without paying.
package com.payfort.fortpaymentsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.payfort.fortpaymentsdk.callbacks.FortCallBackManager;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FortSdk {

    private static final FortSdk INSTANCE = new FortSdk();

    private FortSdk() {
    }

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    /** An id for this installation, made once and kept in the app's preferences. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fort_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public void registerCallback(Activity activity, FortRequest fortRequest, String environment, int requestCode,
                                 FortCallBackManager callBackManager, boolean showLoading,
                                 FortInterfaces.OnTnxProcessed callback) throws Exception {
        final Map<String, Object> request = fortRequest.getRequestMap() == null
                ? new HashMap<>() : new HashMap<>(fortRequest.getRequestMap());
        final Map<String, Object> response = new HashMap<>();
        response.put("response_message", "Transaction canceled");
        new Handler(Looper.getMainLooper()).post(() -> callback.onCancel(request, response));
    }
}
