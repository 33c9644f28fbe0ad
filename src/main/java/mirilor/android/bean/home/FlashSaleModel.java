/*
 * Stores one flash-sale product entry: prices, image, discount, ids, name, currency, stock and
 * configuration flags, seller, bundle and quantity values. Every value except discount is kept as
 * a String, so anything numeric or flag-like must be parsed or compared as text by the caller.
 * Objects are built either empty and filled through setters, or all at once through the
 * seventeen-argument constructor. Unlike the other home models it does not implement Parcelable,
 * so it cannot be written to a Parcel directly.
 */
package mirilor.android.bean.home;

public class FlashSaleModel {
    /**
     * price and market_price are raw text without the currency. The currency is held separately in
     * current_currency.
     */
    private String price;
    private String market_price;
    private String image;
    /**
     * The only numeric field. It is 0 when built with the no-argument constructor and never set.
     */
    private int discount;
    private String goods_id;
    private String sku;
    private String name;
    private String current_currency;
    /**
     * A String, not a boolean, so stock checks are text comparisons.
     */
    private String is_in_stock;
    private String label;
    private String manufacturer;
    private String is_configurable;
    private String video;
    private String seller_type;
    private String bundle;
    /**
     * Kept as strings, so they must be parsed before any arithmetic or ordering. Compared as text,
     * "10" sorts before "9".
     */
    private String quantity;
    private String total_quantity;

    public FlashSaleModel() {

    }

    /**
     * Arguments are positional and follow field order. Because all of them except discount are
     * Strings, passing two of them in swapped order still compiles and silently stores the wrong
     * values.
     */
    public FlashSaleModel(String price, String market_price, String image, int discount, String goods_id, String sku, String name, String current_currency, String is_in_stock, String label, String manufacturer, String is_configurable, String video, String seller_type, String bundle, String quantity, String total_quantity) {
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

    /**
     * Returns 0 when no discount was set, which is the same value as an explicit zero.
     */
    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    /**
     * Prints every field for logging. discount appears without quotes because it is an int.
     */
    @Override
    public String toString() {
        return "FlashSaleModel{" +
                "price='" + price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", image='" + image + '\'' +
                ", discount=" + discount +
                ", goods_id=" + goods_id +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", current_currency='" + current_currency + '\'' +
                ", is_in_stock='" + is_in_stock + '\'' +
                ", label='" + label + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", is_configurable='" + is_configurable + '\'' +
                ", video='" + video + '\'' +
                ", seller_type='" + seller_type + '\'' +
                ", bundle='" + bundle + '\'' +
                ", quantity='" + quantity + '\'' +
                ", total_quantity='" + total_quantity + '\'' +
                '}';
    }
}
