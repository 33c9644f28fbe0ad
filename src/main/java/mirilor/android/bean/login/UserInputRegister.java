package mirilor.android.bean.login;

/**
 * Body of an account creation; phone is set only when signing up with a phone number.
 */
public class UserInputRegister {

    private String firstname;
    private String lastname;
    private String email;
    private String password;
    private String phone;

    public UserInputRegister(String firstname, String lastname, String email, String password) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.password = password;
    }

    public UserInputRegister(String firstname, String lastname, String email, String password, String phone) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.password = password;
        this.phone = phone;
    }
}
