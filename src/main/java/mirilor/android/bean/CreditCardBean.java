package mirilor.android.bean;

/**
 * A saved card. isDelete is screen state only: it tells the list to show the delete icon.
 */
public class CreditCardBean {

    private String id;
    private String card_num;
    private String token_name;
    private boolean isDelete;

    public CreditCardBean(String card_num, String token_name, boolean isDelete) {
        this.card_num = card_num;
        this.token_name = token_name;
        this.isDelete = isDelete;
    }

    public String getId() {
        return id;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getToken_name() {
        return token_name;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
