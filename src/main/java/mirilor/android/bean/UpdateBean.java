package mirilor.android.bean;

/**
 * Upgrade information. type is "0" when the app is up to date, "1" for an optional upgrade and
 * "2" for a forced one; title and content are shown in the upgrade dialog.
 */
public class UpdateBean {

    private String type;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
