/*
 * Plain holder for one product attribute: its code and label, plus the id and label of the chosen
 * value, all as strings with getters and setters. It is not Parcelable, and its fields have
 * package access, so classes in this package can also read them directly.
 */
package mirilor.android.bean.category;

public class Attribue {
    String attribute_code;
    String attribute_label;
    String attribute_value_id;
    String attribute_value_label;

    public String getAttribute_code() {
        return attribute_code;
    }

    public void setAttribute_code(String attribute_code) {
        this.attribute_code = attribute_code;
    }

    public String getAttribute_label() {
        return attribute_label;
    }

    public void setAttribute_label(String attribute_label) {
        this.attribute_label = attribute_label;
    }

    public String getAttribute_value_id() {
        return attribute_value_id;
    }

    public void setAttribute_value_id(String attribute_value_id) {
        this.attribute_value_id = attribute_value_id;
    }

    public String getAttribute_value_label() {
        return attribute_value_label;
    }

    public void setAttribute_value_label(String attribute_value_label) {
        this.attribute_value_label = attribute_value_label;
    }
}
