/*
 * Holds a deals-zone brand's id, name and picture as strings, filled from a response and read
 * through getters.
 */
package mirilor.android.bean.dealszone;

/**
 * A brand of the deals zone.
 */
public class DZBrandsItem {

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
