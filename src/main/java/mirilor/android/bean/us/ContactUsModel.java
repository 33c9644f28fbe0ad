package mirilor.android.bean.us;

/**
 * Body of a contact form: who writes, how to reach them, and the message.
 */
public class ContactUsModel {

    private String name;
    private String email;
    private String telephone;
    private String comment;

    public ContactUsModel() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
