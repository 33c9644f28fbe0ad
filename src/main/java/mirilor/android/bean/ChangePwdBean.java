package mirilor.android.bean;

/**
 * Body of a password change: the current password and the new one.
 */
public class ChangePwdBean {

    private String current_password;
    private String new_password;

    public ChangePwdBean(String current_password, String new_password) {
        this.current_password = current_password;
        this.new_password = new_password;
    }
}
