package mirilor.android.listener;

/**
 * Told when a category of the deals-zone tree is tapped: the name to log and the category id.
 */
public interface KitchenMoreItemClickListener {

    void childrenItemClickListener(String tabName, String categoryID);
}
