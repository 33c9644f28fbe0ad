/*
 * Bundles a numeric user id with a card number and a token name into one request object. The
 * single constructor requires all three values, and the setters allow later changes.
 */
package mirilor.android.bean;

public class CreditCardRequestBean {
    private int user_id;
    private String card_num;
    private String token_name;

    /**
     * There is no no-argument constructor, so every instance starts with all three values supplied
     * by the caller.
     */
    public CreditCardRequestBean(int user_id, String card_num, String token_name) {
        this.user_id = user_id;
        this.card_num = card_num;
        this.token_name = token_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getToken_name() {
        return token_name;
    }

    public void setToken_name(String token_name) {
        this.token_name = token_name;
    }
}
