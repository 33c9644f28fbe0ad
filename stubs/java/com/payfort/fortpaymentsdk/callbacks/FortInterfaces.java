// Stands in for Payfort's FortInterfaces (com.payfort.fortpaymentsdk, not served).
package com.payfort.fortpaymentsdk.callbacks;

import java.util.Map;

public interface FortInterfaces {

    interface OnTnxProcessed {

        void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap);

        void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
    }
}
