/*
 * Holds one sale item as seventeen text fields, such as price, image, stock and seller data, each
 * with a getter and setter. Most getters return the stored string unchanged. getQuantity and
 * getTotal_quantity instead parse their text and turn any failure into zero, so callers always get
 * a number. The full constructor takes all seventeen strings by position.
 */
package mirilor.android.bean.flashsale;

public class SubFlashSaleBean {
    /**
     * Kept as text. This class does no numeric or currency handling on prices.
     */
    private String price;
    private String market_price;
    private String image;
    private String discount;
    private String goods_id;
    private String sku;
    private String name;
    private String current_currency;
    /**
     * Stored and returned as a string. This class never interprets this flag or is_configurable,
     * so callers compare their text themselves.
     */
    private String is_in_stock;
    private String label;
    private String manufacturer;
    private String is_configurable;
    private String video;
    private String seller_type;
    private String bundle;
    private String quantity;
    private String total_quantity;

    public SubFlashSaleBean() {
    }

    /**
     * Every parameter is a String, in the same order as the fields. Swapping two of them still
     * compiles, so argument order must be checked by hand.
     */
    public SubFlashSaleBean(String price, String market_price, String image, String discount, String goods_id, String sku, String name, String current_currency, String is_in_stock, String label, String manufacturer, String is_configurable, String video, String seller_type, String bundle, String quantity, String total_quantity) {
        this.price = price;
        this.market_price = market_price;
        this.image = image;
        this.discount = discount;
        this.goods_id = goods_id;
        this.sku = sku;
        this.name = name;
        this.current_currency = current_currency;
        this.is_in_stock = is_in_stock;
        this.label = label;
        this.manufacturer = manufacturer;
        this.is_configurable = is_configurable;
        this.video = video;
        this.seller_type = seller_type;
        this.bundle = bundle;
        this.quantity = quantity;
        this.total_quantity = total_quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrent_currency() {
        return current_currency;
    }

    public void setCurrent_currency(String current_currency) {
        this.current_currency = current_currency;
    }

    public String getIs_in_stock() {
        return is_in_stock;
    }

    public void setIs_in_stock(String is_in_stock) {
        this.is_in_stock = is_in_stock;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getIs_configurable() {
        return is_configurable;
    }

    public void setIs_configurable(String is_configurable) {
        this.is_configurable = is_configurable;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSeller_type() {
        return seller_type;
    }

    public void setSeller_type(String seller_type) {
        this.seller_type = seller_type;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     * Parses as a float: "3" gives 3.0 and "2.5" gives 2.5, while null or "abc" gives 0f.
     */
    public float getQuantity() {
        try {
            return Float.parseFloat(quantity);
        }catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Takes a string while the getter returns a float, so text set here is only checked when it is
     * read back.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Parses as an int, so decimal text such as "10.0" fails and gives 0, as does null. "10" gives
     * 10.
     */
    public int getTotal_quantity() {
        try {
            return Integer.parseInt( total_quantity);
        }catch (Exception e) {
            return 0;
        }
    }

    /**
     * Text set here should be a whole number: "10.0" reads back as 0 here, even though the same
     * text parses for quantity.
     */
    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }
}
