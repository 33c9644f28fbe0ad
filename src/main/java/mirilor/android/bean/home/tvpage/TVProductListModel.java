/*
 * Represents one tile in a multi-type list adapter through the MultiItemEntity interface, holding
 * mostly string fields. One constructor builds a link-style entry from itemType, link_type,
 * goods_id and name; another builds a full product from ten strings. getItemType maps every stored
 * type except 1 to 3, so the adapter sees only two types. Currency is passed through
 * AppTools.getTranslation on each read, and discount is parsed to an int with 0 as fallback.
 */
package mirilor.android.bean.home.tvpage;

import mirilor.android.util.AppTools;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TVProductListModel implements MultiItemEntity {

    private String current_currency ;
    private String discount  ;
    private String goods_id  ;
    private String image  ;
    private String is_in_stock  ;
    private String label  ;
    private String market_price  ;
    private String name  ;
    private String price  ;
    private String sku  ;
    private String link_type ;
    /**
     * Stored raw by setItemType and the four-argument constructor; only getItemType maps it.
     */
    private int itemType ;

    private String manufacturer ;
    /**
     * No constructor sets this, so it stays 0 until setImgWeight is called.
     */
    private float imgWeight;

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    private String advId;


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }


    @Override
    public int getItemType() {
        // Only 1 passes through unchanged. The default 0 (from the empty and ten-argument
        // constructors), 2, or any other value returns 3. For example, setItemType(2) followed by
        // getItemType() gives 3.
        if (itemType == 1){
            return itemType;
        }
        return 3 ;
    }
    public TVProductListModel() {
    }


    public TVProductListModel(int itemType, String link_type, String goods_id, String name) {
        this.itemType = itemType;
        this.link_type = link_type;
        this.goods_id = goods_id;
        this.name = name;
    }

    public TVProductListModel(String current_currency, String discount, String goods_id, String image, String is_in_stock, String label, String market_price, String name, String price, String sku) {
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
    }

    public String getCurrent_currency() {
        // The setter stores the raw value while this getter returns its translation. Reading a
        // value and writing it back therefore stores the translated text.
        return  AppTools.getTranslation(current_currency);
    }

    public void setCurrent_currency(String current_currency) {
        this.current_currency = current_currency;
    }

    public int getDiscount() {
        try {
            // "15" gives 15. A null, empty or decimal string such as "15.5" makes parseInt throw,
            // and the catch returns 0.
            return  Integer.parseInt(discount);
        }catch (Exception e){
            return 0 ;
        }

    }
    public String getBigDiscount() {
        // Wraps the raw, unparsed discount in big tags for text rendered as HTML. A null discount
        // becomes "<big>null</big>" through string concatenation.
        return "<big>" + discount +"</big>";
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

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String marketPrice) {
        market_price = marketPrice;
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

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public float getImgWeight() {
        return imgWeight;
    }

    public void setImgWeight(float imgWeight) {
        this.imgWeight = imgWeight;
    }
}
