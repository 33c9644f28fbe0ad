/*
 * Holds the category tab items with the tab colors for the normal and selected states; the colors
 * stay strings and are not parsed here.
 */
package mirilor.android.bean.dealszone;

import java.util.ArrayList;
import java.util.List;

public class CategoryListBean {

    /**
     * tab_color_normal : #444444
     * tab_color_selected : #FF6600
     */

    private String tab_color_normal;
    private String tab_color_selected;
    private List<CategoryListItem> list;

    public CategoryListBean() {

    }

    /**
     * Takes the colors before the list, in field order.
     */
    public CategoryListBean(String tab_color_normal, String tab_color_selected, List<CategoryListItem> list) {
        this.tab_color_normal = tab_color_normal;
        this.tab_color_selected = tab_color_selected;
        this.list = list;
    }

    public String getTab_color_normal() {
        return tab_color_normal;
    }

    public void setTab_color_normal(String tab_color_normal) {
        this.tab_color_normal = tab_color_normal;
    }

    public String getTab_color_selected() {
        return tab_color_selected;
    }

    public void setTab_color_selected(String tab_color_selected) {
        this.tab_color_selected = tab_color_selected;
    }

    /**
     * Never returns null. When no list was set it returns a new empty ArrayList on each call
     * without storing it, so adding to the result changes nothing here.
     */
    public List<CategoryListItem> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<CategoryListItem> list) {
        this.list = list;
    }
}
