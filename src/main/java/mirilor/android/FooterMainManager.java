/*
 * Singleton that holds one shared id, name and sub-category flag. Whatever a caller last set is
 * what every other reader gets. Until a setter runs, the values are 0, null and false.
 */
package mirilor.android;

/**
 * The footer category of the settings (the second tab's label and category).
 */
public class FooterMainManager {

    private static final FooterMainManager INSTANCE = new FooterMainManager();

    private int id;
    private String name;
    private boolean has_sub_categories;

    private FooterMainManager() {
    }

    public static FooterMainManager getInstance() {
        return INSTANCE;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHas_sub_categories() {
        return has_sub_categories;
    }

    public void setHas_sub_categories(boolean has_sub_categories) {
        this.has_sub_categories = has_sub_categories;
    }
}
