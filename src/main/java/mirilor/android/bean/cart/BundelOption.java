package mirilor.android.bean.cart;

/**
 * One chosen bundle option: the option id and the id of the selection in it.
 */
public class BundelOption {

    private String option_id;
    private String selection_id;

    public BundelOption(String option_id, String selection_id) {
        this.option_id = option_id;
        this.selection_id = selection_id;
    }
}
