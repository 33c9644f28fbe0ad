// Stands in for Payfort's FortRequest (com.payfort.fortpaymentsdk, not served).
package com.payfort.fortpaymentsdk.domain.model;

import java.io.Serializable;
import java.util.Map;

public class FortRequest implements Serializable {

    private Map<String, Object> requestMap;
    private boolean showResponsePage;

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    public void setShowResponsePage(boolean showResponsePage) {
        // Kept but never read; no response page is shown here.
        this.showResponsePage = showResponsePage;
    }
}
