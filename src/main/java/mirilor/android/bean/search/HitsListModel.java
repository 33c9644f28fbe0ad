/*
 * Holds one search hit: a list of category names, a thumbnail URL, an object ID, a SKU and a name.
 * Each is read and replaced through a getter and setter pair with no checks, so any field may be
 * null.
 */
package mirilor.android.bean.search;

import java.util.List;

public class HitsListModel{
    private List<String> categories_without_path;
    private String thumbnail_url;
    private String objectID;
    private String sku;
    private String name;

    /**
     * Leaves every field null, for code that fills the object through the setters.
     */
    public HitsListModel() {
    }


    public HitsListModel(List<String> categories_without_path, String thumbnail_url, String objectID, String sku, String name) {
        // Keeps the caller's list reference, so later changes to that list show through the
        // getter.
        this.categories_without_path = categories_without_path;
        this.thumbnail_url = thumbnail_url;
        this.objectID = objectID;
        this.sku = sku;
        this.name = name;
    }

    public List<String> getCategories_without_path() {
        return categories_without_path;
    }

    public void setCategories_without_path(List<String> categories_without_path) {
        this.categories_without_path = categories_without_path;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
