package mirilor.android.event.cart;

/**
 * A tap on a recommended product; carries its id.
 */
public class ItemClickEvent {

    private String id;

    public ItemClickEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
