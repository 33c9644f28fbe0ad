/*
 * Describes a cart item returned after a product is added, and carries it through an Android
 * Parcel. The item has an id, sku, quantity, name, price, type and quote id, plus a nested option
 * tree: ProductOptionBean holds an ExtensionAttributesBean, which holds a list of
 * BundleOptionsBean, each naming an option, a quantity and its selected integer ids. The outer
 * writeToParcel writes its scalars and then two nested Parcelables. Each nested bean writes its
 * own fields, so the matching Parcel constructors rebuild the whole tree through their CREATOR
 * fields.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddProductResult implements Parcelable {

    /**
     * item_id and qty are ints parceled with writeInt; the other scalars are strings that may be
     * null.
     */
    private int item_id;
    private String sku;
    private int qty;
    private String name;
    private String price;
    private String product_type;
    private String quote_id;
    private ProductOptionBean product_option;
    private ExtensionAttribtesBean extension_attributes;
    private String masked_id;

    public int getItem_id() {
        return item_id;
    }

    public ExtensionAttribtesBean getExtension_attributes() {
        return extension_attributes;
    }

    public String getMasked_id() {
        return masked_id;
    }

    public void setMasked_id(String masked_id) {
        this.masked_id = masked_id;
    }

    /**
     * Holds a single masked id string and parcels only that string. It declares only a protected
     * Parcel constructor, so code outside this package gets instances through CREATOR.
     */
    public static class ExtensionAttribtesBean implements Parcelable {
        private String masked_id;

        public String getMasked_id() {
            return masked_id;
        }

        public void setMasked_id(String masked_id) {
            this.masked_id = masked_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.masked_id);
        }

        protected ExtensionAttribtesBean(Parcel in) {
            this.masked_id = in.readString();
        }

        public static final Creator<ExtensionAttribtesBean> CREATOR = new Creator<ExtensionAttribtesBean>() {
            @Override
            public ExtensionAttribtesBean createFromParcel(Parcel source) {
                return new ExtensionAttribtesBean(source);
            }

            @Override
            public ExtensionAttribtesBean[] newArray(int size) {
                return new ExtensionAttribtesBean[size];
            }
        };
    }

    public void setExtension_attributes(ExtensionAttribtesBean extension_attributes) {
        this.extension_attributes = extension_attributes;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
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

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public ProductOptionBean getProduct_option() {
        return product_option;
    }

    public void setProduct_option(ProductOptionBean product_option) {
        this.product_option = product_option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in fixed order: an int, a string, an int, four strings, then two
     * Parcelables. The Parcel constructor reads the same sequence, so both sides must change
     * together; a string read where an int was written would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.item_id);
        dest.writeString(this.sku);
        dest.writeInt(this.qty);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.product_type);
        dest.writeString(this.quote_id);
        // writeParcelable stores the nested object's class name and then its fields; a null option
        // writes only a null marker and reads back as null.
        dest.writeParcelable(this.product_option, flags);
        dest.writeParcelable(this.extension_attributes, flags);
    }

    public AddProductResult() {
    }

    protected AddProductResult(Parcel in) {
        this.item_id = in.readInt();
        this.sku = in.readString();
        this.qty = in.readInt();
        this.name = in.readString();
        this.price = in.readString();
        this.product_type = in.readString();
        this.quote_id = in.readString();
        // Each class loader resolves the class name stored by writeParcelable to find that type's
        // CREATOR.
        this.product_option = in.readParcelable(ProductOptionBean.class.getClassLoader());
        this.extension_attributes = in.readParcelable(ExtensionAttribtesBean.class.getClassLoader());
    }

    /**
     * The platform looks up this public static field to rebuild AddProductResult instances.
     */
    public static final Parcelable.Creator<AddProductResult> CREATOR = new Parcelable.Creator<AddProductResult>() {
        @Override
        public AddProductResult createFromParcel(Parcel source) {
            return new AddProductResult(source);
        }

        @Override
        public AddProductResult[] newArray(int size) {
            return new AddProductResult[size];
        }
    };

    /**
     * Wraps a single ExtensionAttributesBean and parcels it with writeParcelable, so the nested
     * object carries its own class name and field layout.
     */
    public static class ProductOptionBean implements Parcelable {

        private ExtensionAttributesBean extension_attributes;

        public ExtensionAttributesBean getExtension_attributes() {
            return extension_attributes;
        }

        public void setExtension_attributes(ExtensionAttributesBean extension_attributes) {
            this.extension_attributes = extension_attributes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.extension_attributes, flags);
        }

        public ProductOptionBean() {
        }

        protected ProductOptionBean(Parcel in) {
            this.extension_attributes = in.readParcelable(ExtensionAttributesBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ProductOptionBean> CREATOR = new Parcelable.Creator<ProductOptionBean>() {
            @Override
            public ProductOptionBean createFromParcel(Parcel source) {
                return new ProductOptionBean(source);
            }

            @Override
            public ProductOptionBean[] newArray(int size) {
                return new ProductOptionBean[size];
            }
        };

        /**
         * Holds the list of bundle option choices, parceled as a generic list whose elements each
         * carry a type tag.
         */
        public static class ExtensionAttributesBean implements Parcelable {
            private List<BundleOptionsBean> bundle_options;

            public List<BundleOptionsBean> getBundle_options() {
                return bundle_options;
            }

            public void setBundle_options(List<BundleOptionsBean> bundle_options) {
                this.bundle_options = bundle_options;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeList writes the size and then each element with a type tag; a null list is
                // written as size -1.
                dest.writeList(this.bundle_options);
            }

            public ExtensionAttributesBean() {
            }

            protected ExtensionAttributesBean(Parcel in) {
                // The list is created first because readList appends into an existing list rather
                // than returning one. A list written as null therefore reads back empty, not null.
                this.bundle_options = new ArrayList<BundleOptionsBean>();
                in.readList(this.bundle_options, BundleOptionsBean.class.getClassLoader());
            }

            public static final Creator<ExtensionAttributesBean> CREATOR = new Creator<ExtensionAttributesBean>() {
                @Override
                public ExtensionAttributesBean createFromParcel(Parcel source) {
                    return new ExtensionAttributesBean(source);
                }

                @Override
                public ExtensionAttributesBean[] newArray(int size) {
                    return new ExtensionAttributesBean[size];
                }
            };

            /**
             * One bundle option: its id, a quantity and the integer ids selected for it, parceled
             * as two ints followed by a generic list.
             */
            public static class BundleOptionsBean implements Parcelable {

                private int option_id;
                private int option_qty;
                private List<Integer> option_selections;

                public int getOption_id() {
                    return option_id;
                }

                public void setOption_id(int option_id) {
                    this.option_id = option_id;
                }

                public int getOption_qty() {
                    return option_qty;
                }

                public void setOption_qty(int option_qty) {
                    this.option_qty = option_qty;
                }

                public List<Integer> getOption_selections() {
                    return option_selections;
                }

                public void setOption_selections(List<Integer> option_selections) {
                    this.option_selections = option_selections;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.option_id);
                    dest.writeInt(this.option_qty);
                    // writeList writes each Integer with a type tag, which is why reading the list
                    // back is given a class loader.
                    dest.writeList(this.option_selections);
                }

                public BundleOptionsBean() {
                }

                protected BundleOptionsBean(Parcel in) {
                    this.option_id = in.readInt();
                    this.option_qty = in.readInt();
                    // readList fills this list in place, so a selection list written as null
                    // arrives as an empty list.
                    this.option_selections = new ArrayList<Integer>();
                    in.readList(this.option_selections, Integer.class.getClassLoader());
                }

                public static final Parcelable.Creator<BundleOptionsBean> CREATOR = new Parcelable.Creator<BundleOptionsBean>() {
                    @Override
                    public BundleOptionsBean createFromParcel(Parcel source) {
                        return new BundleOptionsBean(source);
                    }

                    @Override
                    public BundleOptionsBean[] newArray(int size) {
                        return new BundleOptionsBean[size];
                    }
                };
            }
        }
    }
}
