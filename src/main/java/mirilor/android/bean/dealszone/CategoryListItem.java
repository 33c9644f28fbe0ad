package mirilor.android.bean.dealszone;

/**
 * A deals-zone tab: the name shown and the tab_name that picks its page.
 */
public class CategoryListItem {

    private String name;
    private String tab_name;

    public String getName() {
        return name;
    }

    public String getTab_name() {
        return tab_name;
    }
}
