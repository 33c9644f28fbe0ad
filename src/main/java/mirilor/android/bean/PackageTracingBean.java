/*
 * Models a shipment tracking result: a forwarder name, an awb_id, and a list of events, each with
 * a time, a location and a description. The nested TrackingResultBean holds one event, and the
 * outer class keeps them in tracking_result in the order they were set. Both classes have only
 * default constructors, so every value arrives through the setters.
 */
package mirilor.android.bean;

import java.util.List;

public class PackageTracingBean {

    private String forwarder;
    private String awb_id;
    private List<TrackingResultBean> tracking_result;

    public String getForwarder() {
        return forwarder;
    }

    public void setForwarder(String forwarder) {
        this.forwarder = forwarder;
    }

    public String getAwb_id() {
        return awb_id;
    }

    public void setAwb_id(String awb_id) {
        this.awb_id = awb_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up here.
     * The value is null until setTracking_result is called.
     */
    public List<TrackingResultBean> getTracking_result() {
        return tracking_result;
    }

    public void setTracking_result(List<TrackingResultBean> tracking_result) {
        this.tracking_result = tracking_result;
    }

    /**
     * Declared static, so event objects can be created without an outer PackageTracingBean
     * instance.
     */
    public static class TrackingResultBean {

        private String location_time;
        private String location;
        private String description;

        public String getLocation_time() {
            return location_time;
        }

        public void setLocation_time(String location_time) {
            this.location_time = location_time;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
