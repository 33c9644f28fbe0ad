/*
 * Holds one configurable attribute for transport through an Android Parcel: its id, code, label
 * and list of AttributeValueModel choices, together with the index of the selected choice.
 * writeToParcel and the Parcel constructor handle the same five values in the same order, so the
 * selection index survives being passed between components.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConfigurableAttributesModel implements Parcelable {

   String attribute_id;
   String attribute_code;
   String attribute_label;
   ArrayList<AttributeValueModel> attribute_value_label;
    /**
     * Index into attribute_value_label, starting at 0. setSelectedPosition accepts any int, so
     * callers must keep it within the list's bounds.
     */
    private int selectedPosition = 0;

   public ConfigurableAttributesModel(){

   }

    protected ConfigurableAttributesModel(Parcel in) {
        attribute_id = in.readString();
        attribute_code = in.readString();
        attribute_label = in.readString();
        // readList appends into this new list, so a list written as null reads back empty rather
        // than null.
        attribute_value_label = new ArrayList<AttributeValueModel>();
        in.readList(attribute_value_label, AttributeValueModel.class.getClassLoader());
        selectedPosition = in.readInt();
    }

    public static final Parcelable.Creator<ConfigurableAttributesModel> CREATOR = new Parcelable.Creator<ConfigurableAttributesModel>() {
        @Override
        public ConfigurableAttributesModel createFromParcel(Parcel source) {
            return new ConfigurableAttributesModel(source);
        }

        @Override
        public ConfigurableAttributesModel[] newArray(int size) {
            return new ConfigurableAttributesModel[size];
        }
    };

    @Override
    public String toString() {
        return "ConfigurableAttributesModel{" +
                "attribute_id='" + attribute_id + '\'' +
                ", attribute_code='" + attribute_code + '\'' +
                ", attribute_label='" + attribute_label + '\'' +
                ", attribute_value_label=" + attribute_value_label +
                ", selectedPosition=" + selectedPosition +
                '}';
    }

    public String getAttributeLabel(){
       return attribute_label;
   }

    public String getAttributeId() {
        return attribute_id;
    }

    public ArrayList<AttributeValueModel> getAttributeValueLabel() {
        return attribute_value_label;
    }

    public String getAttributeCode() {
        return attribute_code;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attribute_id);
        dest.writeString(attribute_code);
        dest.writeString(attribute_label);
        // writeList tags each AttributeValueModel with its class name, which the reader resolves
        // using AttributeValueModel's class loader.
        dest.writeList(attribute_value_label);
        dest.writeInt(selectedPosition);
    }
}
