/*
 * Carries one country's phone rules exactly as parsed, with getters that return the stored text
 * unchanged. getPickerViewText is the only derived value, and it is what a picker widget calls to
 * label each row.
 */
package mirilor.android.bean;

import mirilor.android.widget.pickerview.model.IPickerViewData;

/**
 * Phone settings of one country. need_verified, can_be_closed and can_skip_verify hold "1" or
 * "0" as text. Pickers show the country name with its prefix.
 */
public class CountrySMSBean implements IPickerViewData {

    private String website_code;
    private String country_code;
    private String country_name;
    private String prefix;
    private String need_verified;
    private String can_be_closed;
    private String can_skip_verify;

    public String getWebsite_code() {
        return website_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNeed_verified() {
        return need_verified;
    }

    public String getCan_be_closed() {
        return can_be_closed;
    }

    public String getCan_skip_verify() {
        return can_skip_verify;
    }

    @Override
    public String getPickerViewText() {
        // A country named "France" with prefix "+33" shows as "France +33". A null name or prefix
        // shows as "null" in the label, since string concatenation writes null that way.
        return country_name + " " + prefix;
    }
}
