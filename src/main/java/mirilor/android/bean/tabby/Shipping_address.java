/*
 * Holds the address, city and zip of a Tabby shipping address as strings, set only through
 * setters. This class has no getters.
 */
package mirilor.android.bean.tabby;

/**
 * The shipping address in a Tabby payment.
 */
public class Shipping_address {

    private String address;
    private String city;
    private String zip;

    public Shipping_address() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
