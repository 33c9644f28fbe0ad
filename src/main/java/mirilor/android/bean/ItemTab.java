package mirilor.android.bean;

import java.util.ArrayList;
import mirilor.android.bean.cart.Item;

/**
 * Body of a cart update: the items with their new quantities.
 */
public class ItemTab {

    private ArrayList<Item> items;

    public ItemTab() {
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
