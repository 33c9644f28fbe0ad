/*
 * Represents one product row in a category listing and plugs into a multi-item list adapter
 * through getItemType. It keeps the API's values mostly as strings, plus a seller type, and stores
 * them as given. Only the currency and market price getters change what they return.
 */
package mirilor.android.bean.classification;

import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.util.AppTools;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClassificationDataList implements MultiItemEntity {

    /**
     * current_currency : TL
     * discount : 37
     * goods_id : 25168
     * is_in_stock : 0
     * label : 2汤
     * market_price : null
     * name : Pumpkin test process05 69
     * price : 2.99
     * sku : HBV000009Y7800
     * is_jzt : 1
     * manufacturer : Steinbach
     * seller_type : BI
     */

    private String current_currency;
    /**
     * Numeric values such as discount, price and stock arrive and stay as strings; nothing here
     * parses them, so callers handle any conversion and its failures.
     */
    private String discount;
    private String goods_id;
    private String image;
    private String is_in_stock;
    private String label;
    private String market_price;
    private String name;
    private String price;
    private String sku;
    private String manufacturer;
    /**
     * Typed as ProductDetailModel.SellerType instead of a String, unlike the other data fields.
     */
    private ProductDetailModel.SellerType seller_type;

    private int itemType;

    /**
     * All arguments are positional and most are Strings, so a swapped pair still compiles; keep
     * call sites in the parameter order.
     */
    public ClassificationDataList(String current_currency, String discount, String goods_id, String image, String is_in_stock, String label, String market_price, String name, String price, String sku, String manufacturer, ProductDetailModel.SellerType seller_type, int itemType) {
        this.current_currency = current_currency;
        this.discount = discount;
        this.goods_id = goods_id;
        this.image = image;
        this.is_in_stock = is_in_stock;
        this.label = label;
        this.market_price = market_price;
        this.name = name;
        this.price = price;
        this.sku = sku;
        this.manufacturer = manufacturer;
        this.seller_type = seller_type;
        this.itemType = itemType;
    }

    public ClassificationDataList() {

    }

    /**
     * Reports the fixed type 0 for every instance, so an adapter that picks layouts by item type
     * puts all rows under one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns the stored code passed through AppTools.getTranslation, while the setter stores the
     * raw code, so this getter is not a plain read of the field.
     */
    public String getCurrent_currency() {
        return AppTools.getTranslation(current_currency);
    }

    public void setCurrent_currency(String current_currency) {
        this.current_currency = current_currency;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    /**
     * A null market price comes back as an empty string, so callers can test isEmpty without a
     * null check; an empty stored value looks the same.
     */
    public String getMarket_price() {
        return market_price == null ? "" : market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ProductDetailModel.SellerType getSeller_type() {
        return seller_type;
    }

    public void setSeller_type(ProductDetailModel.SellerType seller_type) {
        this.seller_type = seller_type;
    }
}
