/*
 * Holds the buyer's name, email and phone for a Tabby payment, each set through its own setter.
 * This class has no getters.
 */
package mirilor.android.bean.tabby;

/**
 * The buyer in a Tabby payment.
 */
public class Buyers {

    private String name;
    private String email;
    private String phone;

    public Buyers() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
