package mirilor.android.bean.home;

/**
 * A brand shown on the home page.
 */
public class BrandBean {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
