/*
 * Holds one bound phone number. getPhone returns "" in place of null, so callers need no null
 * check.
 */
package mirilor.android.bean;

public class PhoneBean {
    /**
     * 绑定的手机号码
     */
    private String phone;

    public PhoneBean() {
    }

    public PhoneBean(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
