package mirilor.android.bean;

/**
 * Answer to an e-mail change: the address now on the account.
 */
public class ChangeEmailResults {

    private String email;

    public String getEmail() {
        return email;
    }
}
