/*
 * Holds one option id and its value as two package-visible strings, set empty or from both values,
 * and prints them in toString as ConfigurableItemOption{option_id='x', option_value='y'}.
 */
package mirilor.android.bean.cart;

public class ConfigurableItemOption {

    String option_id;
    String option_value;

    public ConfigurableItemOption() {
    }

    public ConfigurableItemOption(String option_id, String option_value) {
        this.option_id = option_id;
        this.option_value = option_value;
    }

    @Override
    public String toString() {
        return "ConfigurableItemOption{" +
                "option_id='" + option_id + '\'' +
                ", option_value='" + option_value + '\'' +
                '}';
    }
}
