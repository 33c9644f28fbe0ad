package mirilor.android.bean;

/**
 * Body of a social sign-in: the provider token and type ("facebook", "google", "twitter"),
 * the e-mail used as user name, and the photo address. Linking an account adds its password;
 * creating one adds first and last name as well.
 */
public class ThirdLoginBean {

    private String token;
    private String type;
    private String username;
    private String password;
    private String firstname;
    private String lastname;
    private String avatar;

    public ThirdLoginBean(String token, String type, String username, String avatar) {
        this.token = token;
        this.type = type;
        this.username = username;
        this.avatar = avatar;
    }

    public ThirdLoginBean(String token, String type, String username, String password, String avatar) {
        this.token = token;
        this.type = type;
        this.username = username;
        this.password = password;
        this.avatar = avatar;
    }

    public ThirdLoginBean(String token, String type, String username, String password, String firstname, String lastname, String avatar) {
        this.token = token;
        this.type = type;
        this.username = username;
        this.password = password;
        this.firstname = firstname;
        this.lastname = lastname;
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }
}
