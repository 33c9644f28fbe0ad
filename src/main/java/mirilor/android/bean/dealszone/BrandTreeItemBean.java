package mirilor.android.bean.dealszone;

/**
 * A leaf of the deals-zone category tree: category id, name and picture.
 */
public class BrandTreeItemBean {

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
