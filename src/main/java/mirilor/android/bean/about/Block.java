package mirilor.android.bean.about;

/**
 * A titled block of text on the "about" page.
 */
public class Block {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
