/*
 * Read-only product data. Every getter returns its text as stored, with no parsing or formatting.
 */
package mirilor.android.bean.account;

/**
 * A recommended product. Prices are text; market_price is empty or "0" when there is none.
 */
public class RecommendBean {

    private String goods_id;
    private String name;
    private String image;
    private String manufacturer;
    private String price;
    private String market_price;
    /**
     * The currency is kept apart from the price, so anything that displays the price joins the two
     * itself.
     */
    private String current_currency;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getCurrent_currency() {
        return current_currency;
    }
}
