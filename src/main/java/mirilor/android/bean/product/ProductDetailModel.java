/*
 * Extends the product list item with full detail data: media, linked products, configuration and
 * bundle lists, delivery and return text, seller details and sale information. It is parcelable:
 * writeToParcel and the Parcel constructor each handle the parent first and then the same fields
 * in the same order. Nested linked products go through this class's own CREATOR. As a
 * MultiItemEntity it reports one of two item types to list adapters, and equals and hashCode work
 * over the same subset of fields.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.category.ArrtibueResponse;
import mirilor.android.bean.home.ProductItemModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailModel extends ProductItemModel implements Parcelable, MultiItemEntity {
    private String wap_url;

    /**
     * Never returns null: an unset wap_url comes back as an empty string, so callers can use it
     * without a null check.
     */
    public String getWap_url() {
        if (wap_url == null)
            return "";
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    /**
     * Raw list type from the constructor or setter, which getItemType folds to 1 or 3; it is not
     * written to the parcel, so an unparceled copy holds 0.
     */
    private int itemType;
    private String description;
    private int quantity;
    private boolean is_in_stock;
    private boolean onAir = false;
    private double weight;
    private ArrayList<MediaModel> medias;
    private ArrayList<ProductDetailModel> productLinks;
    private MediaModel video;
    private ArrayList<CriterionModel> config;
    private ArrayList<ArrtibueResponse> configurable;
    private ArrayList<ConfigurableAttributesModel> configurable_attributes;
    private ArrayList<BundelModel> bundle;
    private String video_url;
    private String video_id;
    private String video_image;
    private String delivery_info;
    private String return_info;
    /**
     * Starts at 1, unlike quantity, which starts at 0; it is parceled, compared in equals and
     * hashed.
     */
    private int quantityNew = 1;
    private float rawFinal;
    /**
     * Starts true and survives parceling as a 1 or 0 byte.
     */
    private boolean inFiltre = true;


    private String seller;
    private SellerType seller_type;
    private String label;
    private String discount;
    /**
     * Parceled by constant name and restored with valueOf, so a parcel holding a name that is no
     * longer a constant makes reading throw IllegalArgumentException.
     */
    public enum SellerType {
        mirilor,
        international,
        local,
        drtv,
        free_gift
    }
    /**
     * Both are kept as strings rather than booleans and are the last two values written to the
     * parcel.
     */
    private String installment, isTabbyAllowed;
    /**
     * writeToParcel writes none of the fields from pdfs through upsell_poducts, so a copy rebuilt
     * from a parcel has each of them null or false.
     */
    private ArrayList<PdfModel> pdfs;
    private String ctv_image;
    private boolean is_can_share;
    private String is_remind;
    private String flash_sale_status;
    private FlashSale flash_sale;
    private FreeShippingBean free_shipping;
    private List<UpsellPoductsBean> upsell_poducts;


    public FreeShippingBean getFree_shipping() {
        return free_shipping;
    }

    public void setFree_shipping(FreeShippingBean free_shipping) {
        this.free_shipping = free_shipping;
    }

    public List<UpsellPoductsBean> getUpsell_poducts() {
        return upsell_poducts;
    }

    public void setUpsell_poducts(List<UpsellPoductsBean> upsell_poducts) {
        this.upsell_poducts = upsell_poducts;
    }

    public String getInstallment() {
        return installment;
    }

    public void setInstallment(String installment) {
        this.installment = installment;
    }

    public String getIsTabbyAllowed() {
        return isTabbyAllowed;
    }

    public void setIsTabbyAllowed(String isTabbyAllowed) {
        this.isTabbyAllowed = isTabbyAllowed;
    }

    public ArrayList<PdfModel> getPdfs() {
        return pdfs;
    }

    public void setPdfs(ArrayList<PdfModel> pdfs) {
        this.pdfs = pdfs;
    }

    public String getCtv_image() {
        return ctv_image;
    }

    public void setCtv_image(String ctv_image) {
        this.ctv_image = ctv_image;
    }

    public boolean isIs_can_share() {
        return is_can_share;
    }

    public void setIs_can_share(boolean is_can_share) {
        this.is_can_share = is_can_share;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public String getFlash_sale_status() {
        return flash_sale_status;
    }

    public void setFlash_sale_status(String flash_sale_status) {
        this.flash_sale_status = flash_sale_status;
    }

    public FlashSale getFlash_sale() {
        return flash_sale;
    }

    public void setFlash_sale(FlashSale flash_sale) {
        this.flash_sale = flash_sale;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ProductDetailModel() {
    }

    public ProductDetailModel(int type) {
        this.itemType = type;
    }

    // Any type other than 1 is reported as 3
    @Override
    public int getItemType() {
        // For example, new ProductDetailModel(1) reports 1, while new ProductDetailModel(2) and
        // the no-argument constructor (itemType 0) both report 3.
        if (itemType == 1) return 1;
        return 3;
    }

    public boolean isInFiltre() {
        return inFiltre;
    }

    public void setInFiltre(boolean inFiltre) {
        this.inFiltre = inFiltre;
    }

    public boolean isOnAir() {
        return onAir;
    }

    public void setOnAir(boolean onAir) {
        this.onAir = onAir;
    }

    public float getRawfinal() {
        return rawFinal;
    }

    public void setRawfinal(float rawfinal) {
        this.rawFinal = rawfinal;
    }

    public int getQuantityNew() {
        return quantityNew;
    }

    public void setQuantityNew(int quantityNew) {
        this.quantityNew = quantityNew;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean is_in_stock() {
        return is_in_stock;
    }

    public void setIs_in_stock(boolean is_in_stock) {
        this.is_in_stock = is_in_stock;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setMedias(ArrayList<MediaModel> medias) {
        this.medias = medias;
    }

    public void setProductLinks(ArrayList<ProductDetailModel> productLinks) {
        this.productLinks = productLinks;
    }

    public void setVideo(MediaModel video) {
        this.video = video;
    }

    public void setConfig(ArrayList<CriterionModel> config) {
        this.config = config;
    }

    public void setConfigurable(ArrayList<ArrtibueResponse> configurable) {
        this.configurable = configurable;
    }

    public ArrayList<ConfigurableAttributesModel> getConfigurable_attributes() {
        return configurable_attributes;
    }

    public void setConfigurable_attributes(ArrayList<ConfigurableAttributesModel> configurable_attributes) {
        this.configurable_attributes = configurable_attributes;
    }

    public void setBundle(ArrayList<BundelModel> bundle) {
        this.bundle = bundle;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getDelivery_info() {
        return delivery_info;
    }

    public void setDelivery_info(String delivery_info) {
        this.delivery_info = delivery_info;
    }

    public String getReturn_info() {
        return return_info;
    }

    public void setReturn_info(String return_info) {
        this.return_info = return_info;
    }

    public ArrayList<ArrtibueResponse> getConfigurable() {
        return configurable;
    }

    /**
     * Returns the same list as getConfigurable_attributes.
     */
    public ArrayList<ConfigurableAttributesModel> getConfigurableAttributes() {
        return configurable_attributes;
    }

    public ArrayList<BundelModel> getBundle() {
        return bundle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads the same field as is_in_stock().
     */
    public boolean isInStock() {
        return is_in_stock;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getWeight() {
        return weight;
    }

    public ArrayList<MediaModel> getMedias() {
        return medias;
    }

    public ArrayList<ProductDetailModel> getProductLinks() {
        return productLinks;
    }

    public MediaModel getVideo() {
        return video;
    }

    public ArrayList<CriterionModel> getConfig() {
        return config;
    }


    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public SellerType getSeller_type() {
        return seller_type;
    }

    public void setSeller_type(SellerType seller_type) {
        this.seller_type = seller_type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) first; any new
        // field must be added at the same position on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        dest.writeInt(this.quantity);
        // Booleans travel as one byte, 1 or 0, and are read back as byte != 0.
        dest.writeByte(this.is_in_stock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onAir ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.weight);
        dest.writeTypedList(this.medias);
        // Linked products are ProductDetailModel instances, so each one is written through this
        // same method.
        dest.writeTypedList(this.productLinks);
        dest.writeParcelable(this.video, flags);
        dest.writeTypedList(this.config);
        // These two lists use writeList, which records each element's class along with its value,
        // so every element must be a type Parcel can write by value, such as a Parcelable.
        dest.writeList(this.configurable);
        dest.writeList(this.configurable_attributes);
        dest.writeTypedList(this.bundle);
        dest.writeString(this.video_url);
        dest.writeString(this.video_id);
        dest.writeString(this.video_image);
        dest.writeString(this.delivery_info);
        dest.writeString(this.return_info);
        dest.writeInt(this.quantityNew);
        dest.writeFloat(this.rawFinal);
        dest.writeByte(this.inFiltre ? (byte) 1 : (byte) 0);
        dest.writeString(this.seller);
        // A missing seller_type is written as a null string.
        dest.writeString(this.seller_type == null ? null : this.seller_type.toString());
        dest.writeString(this.label);
        dest.writeString(this.discount);
        dest.writeString(this.installment);
        dest.writeString(this.isTabbyAllowed);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, after the parent's fields.
     */
    protected ProductDetailModel(Parcel in) {
        super(in);
        this.description = in.readString();
        this.quantity = in.readInt();
        this.is_in_stock = in.readByte() != 0;
        this.onAir = in.readByte() != 0;
        this.weight = in.readDouble();
        this.medias = in.createTypedArrayList(MediaModel.CREATOR);
        // CREATOR is this class's own creator, so linked products are rebuilt as
        // ProductDetailModel.
        this.productLinks = in.createTypedArrayList(CREATOR);
        this.video = in.readParcelable(MediaModel.class.getClassLoader());
        this.config = in.createTypedArrayList(CriterionModel.CREATOR);
        // readList appends into an existing list, so a fresh one is made first; a null list
        // written by writeList reads back as this empty list, while the typed lists read back as
        // null.
        this.configurable = new ArrayList<>();
        in.readList(this.configurable, ArrtibueResponse.class.getClassLoader());
        this.configurable_attributes = new ArrayList<>();
        in.readList(this.configurable_attributes, ConfigurableAttributesModel.class.getClassLoader());
        this.bundle = in.createTypedArrayList(BundelModel.CREATOR);
        this.video_url = in.readString();
        this.video_id = in.readString();
        this.video_image = in.readString();
        this.delivery_info = in.readString();
        this.return_info = in.readString();
        this.quantityNew = in.readInt();
        this.rawFinal = in.readFloat();
        this.inFiltre = in.readByte() != 0;
        this.seller = in.readString();
        String sellerType = in.readString();
        // A null string restores a null seller_type; any other string must exactly match a
        // SellerType constant name, or valueOf throws. The write side uses toString, which returns
        // the name for this enum, e.g. "local".
        this.seller_type = sellerType == null ? null : SellerType.valueOf(sellerType);
        this.label = in.readString();
        this.discount = in.readString();
        this.installment = in.readString();
        this.isTabbyAllowed = in.readString();
    }

    public static final Parcelable.Creator<ProductDetailModel> CREATOR = new Parcelable.Creator<ProductDetailModel>() {
        @Override
        public ProductDetailModel createFromParcel(Parcel source) {
            return new ProductDetailModel(source);
        }

        @Override
        public ProductDetailModel[] newArray(int size) {
            return new ProductDetailModel[size];
        }
    };

    /**
     * Compares only the primitives, the detail lists, video and the text fields from description
     * through return_info. It does not compare seller, seller_type, label, discount, wap_url,
     * itemType or the sale and shipping fields, and it does not call super.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ProductDetailModel.
        if (o == null || getClass() != o.getClass()) return false;

        ProductDetailModel that = (ProductDetailModel) o;

        if (quantity != that.quantity) return false;
        if (is_in_stock != that.is_in_stock) return false;
        if (onAir != that.onAir) return false;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, unlike ==.
        if (Double.compare(that.weight, weight) != 0) return false;
        if (quantityNew != that.quantityNew) return false;
        if (Float.compare(that.rawFinal, rawFinal) != 0) return false;
        if (inFiltre != that.inFiltre) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        // List equality checks elements pairwise with their own equals, so linked
        // ProductDetailModel entries recurse into this method.
        if (medias != null ? !medias.equals(that.medias) : that.medias != null) return false;
        if (productLinks != null ? !productLinks.equals(that.productLinks) : that.productLinks != null)
            return false;
        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        if (config != null ? !config.equals(that.config) : that.config != null) return false;
        if (configurable != null ? !configurable.equals(that.configurable) : that.configurable != null)
            return false;
        if (configurable_attributes != null ? !configurable_attributes.equals(that.configurable_attributes) : that.configurable_attributes != null)
            return false;
        if (bundle != null ? !bundle.equals(that.bundle) : that.bundle != null) return false;
        if (video_url != null ? !video_url.equals(that.video_url) : that.video_url != null)
            return false;
        if (video_id != null ? !video_id.equals(that.video_id) : that.video_id != null)
            return false;
        if (video_image != null ? !video_image.equals(that.video_image) : that.video_image != null)
            return false;
        if (delivery_info != null ? !delivery_info.equals(that.delivery_info) : that.delivery_info != null)
            return false;
        return return_info != null ? return_info.equals(that.return_info) : that.return_info == null;

    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares, multiplying by 31 at each step, so
        // equal objects get equal hashes; a null field adds 0.
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + quantity;
        result = 31 * result + (is_in_stock ? 1 : 0);
        result = 31 * result + (onAir ? 1 : 0);
        long temp;
        temp = Double.doubleToLongBits(weight);
        // Folds the 64-bit pattern into 32 bits. Weight 1.0 has bits 0x3FF0000000000000; XOR with
        // itself shifted right by 32 gives 0x3FF000003FF00000, and the int cast keeps 0x3FF00000.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (medias != null ? medias.hashCode() : 0);
        result = 31 * result + (productLinks != null ? productLinks.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + (config != null ? config.hashCode() : 0);
        result = 31 * result + (configurable != null ? configurable.hashCode() : 0);
        result = 31 * result + (configurable_attributes != null ? configurable_attributes.hashCode() : 0);
        result = 31 * result + (bundle != null ? bundle.hashCode() : 0);
        result = 31 * result + (video_url != null ? video_url.hashCode() : 0);
        result = 31 * result + (video_id != null ? video_id.hashCode() : 0);
        result = 31 * result + (video_image != null ? video_image.hashCode() : 0);
        result = 31 * result + (delivery_info != null ? delivery_info.hashCode() : 0);
        result = 31 * result + (return_info != null ? return_info.hashCode() : 0);
        result = 31 * result + quantityNew;
        // Both +0.0f and -0.0f compare equal to +0.0f here, so both hash as 0; any other value
        // uses its raw bits.
        result = 31 * result + (rawFinal != +0.0f ? Float.floatToIntBits(rawFinal) : 0);
        result = 31 * result + (inFiltre ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the detail fields plus seller and seller_type; it leaves out parent fields, label,
        // discount, installment and the sale fields.
        return "ProductDetailModel{" +
                "description='" + description + '\'' +
                ", quantity=" + quantity +
                ", is_in_stock=" + is_in_stock +
                ", onAir=" + onAir +
                ", weight=" + weight +
                ", medias=" + medias +
                ", productLinks=" + productLinks +
                ", video=" + video +
                ", config=" + config +
                ", configurable=" + configurable +
                ", configurable_attributes=" + configurable_attributes +
                ", bundle=" + bundle +
                ", video_url='" + video_url + '\'' +
                ", video_id='" + video_id + '\'' +
                ", video_image='" + video_image + '\'' +
                ", delivery_info='" + delivery_info + '\'' +
                ", return_info='" + return_info + '\'' +
                ", quantityNew=" + quantityNew +
                ", rawFinal=" + rawFinal +
                ", inFiltre=" + inFiltre +
                ", seller=" + seller +
                ", seller_type=" + seller_type +
                '}';
    }

}
