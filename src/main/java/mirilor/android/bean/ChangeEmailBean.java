/*
 * Carries the data for changing an account's email: the current and new address, the first and
 * last name, a website id, the password and a default shipping id, all as strings. The full
 * constructor sets every field in one call. The no-argument constructor leaves them all null, to
 * be filled through the setters.
 */
package mirilor.android.bean;

public class ChangeEmailBean {

    /**
     * email
     */
    private String email;
    /**
     * The target address, kept apart from email so that the current address and the new one travel
     * in the same object.
     */
    private String new_email;
    private String first_name;
    private String last_name;
    /**
     * web id
     */
    private String website_id;
    /**
     * password
     */
    private String password;
    /**
     * default_shipping_id
     */
    private String default_shipping_id;

    public ChangeEmailBean() {
    }

    /**
     * Arguments follow the field order. Since all seven are strings, swapping two of them still
     * compiles, so callers must keep this exact order.
     */
    public ChangeEmailBean(String email, String new_email, String first_name, String last_name, String website_id, String password, String default_shipping_id) {
        this.email = email;
        this.new_email = new_email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.website_id = website_id;
        this.password = password;
        this.default_shipping_id = default_shipping_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNew_email() {
        return new_email;
    }

    public void setNew_email(String new_email) {
        this.new_email = new_email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getWebsite_id() {
        return website_id;
    }

    public void setWebsite_id(String website_id) {
        this.website_id = website_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDefault_shipping_id() {
        return default_shipping_id;
    }

    public void setDefault_shipping_id(String default_shipping_id) {
        this.default_shipping_id = default_shipping_id;
    }
}
