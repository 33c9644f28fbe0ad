package mirilor.android.bean.cart;

/**
 * One cart line to update: its item id and the new quantity.
 */
public class Item {

    private int item_id;
    private int qty;

    public Item(int item_id, int qty) {
        this.item_id = item_id;
        this.qty = qty;
    }
}
