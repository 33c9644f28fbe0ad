/*
 * Looks up translated strings in the list held by GlobalWsManager, applies them to views, and
 * formats numbers with US grouping separators. Every translation method builds a
 * TranslationItemModel from the key, checks contains, then fetches the item at indexOf, so
 * matching follows TranslationItemModel.equals and the first matching item wins. When the list is
 * null or has no match, the view setters leave the view unchanged. The string getters then fall
 * back to "", or to the key itself in getTranslationForKey.
 */
package mirilor.android.util;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mirilor.android.GlobalWsManager;
import mirilor.android.bean.PhoneModel;
import mirilor.android.bean.cart.newcart.Constants;
import mirilor.android.bean.translation.TranslationItemModel;
import mirilor.android.widget.MaterialSpinner;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppTools provides functionalities  for generic scope
 */
public class AppTools {

    /**
     * Expects the translation value for key to be a JSON object. Each property's string value
     * becomes a PhoneModel paired with the thumbnail at the same position in Constants.thumbs, in
     * the order keys() yields the properties.
     */
    public static List<PhoneModel> getTranslatedPhoneDetails(String key) {
        List<PhoneModel> phoneModelList = new ArrayList<>();
        if (GlobalWsManager.getInstance().getTranslationItems() != null
                && GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            String description = GlobalWsManager.getInstance().getTranslationItems()
                    .get(GlobalWsManager.getInstance().getTranslationItems().indexOf(new TranslationItemModel(key)))
                    .getValue();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(description);
                Iterator<String> keys = jsonObject.keys();

                // i indexes Constants.thumbs in step with the keys, so a third key uses thumbs[2];
                // the array must have at least as many entries as the object has keys.
                int i = 0;
                while (keys.hasNext()) {
                    String currentDynamicKey = keys.next();
                    phoneModelList.add(new PhoneModel(Constants.thumbs[i], jsonObject.getString(currentDynamicKey)));
                    i++;
                }

            } catch (JSONException e) {
                // On a JSONException, the models added before the error are still returned, so the
                // list may be partial or empty.
                e.printStackTrace();
            }

        }

        return phoneModelList;

    }

    /**
     * @param tv  : the label needs to be translated
     * @param key : the key
     *            <b> this function translates the label and assigns it's new value</b>
     */
    public static void setTextForLabel(TextView tv, String key) {
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {

            tv.setText(GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                    getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue());
        }
    }

    /**
     * Same lookup as setTextForLabel, but appends a colon; for example, a value "Name" is shown as
     * "Name:".
     */
    public static void setTextForLabel_1(TextView tv, String key) {
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            tv.setText(GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                    getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue() + ":");
        }
    }

    /**
     * Returns "" when the key is missing; getTranslation below behaves the same way.
     */
    public static String getKeyValue(String key) {
        String text = "";
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            text = GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                    getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue();
        }
        return text;
    }

    /**
     * Case conversion uses the default locale. Passing false does not keep the original text but
     * forces lower case, so "Log In" becomes "log in".
     */
    public static void setTextForLabel(TextView tv, String key, boolean isUppercase) {
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            if (isUppercase)

                tv.setText(GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                        getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue().toUpperCase());
            else
                tv.setText(GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                        getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue().toLowerCase());

        }
    }
    public static String getTranslation(String key) {
        String value = "";
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {

                 value = GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                        getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue();


        }
        return value;
    }

    /**
     * @param btn : the Button needs to be translated
     * @param key : the key
     *            <b> this function translates the button and assign it's new value
     */
    public static void setTextForLabel(Button btn, String key) {
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            btn.setText(GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.
                    getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue());
        }
    }

    /**
     * @param text : the EditText needs to be translated
     * @param key  : the key
     *             <>this function  translates the hint for edit text and assign a new hint value </b>
     */
    public static void setHintForEditText(EditText text, String key) {
        // Only the hint is replaced; any text already typed stays in the field.
        if (GlobalWsManager.getInstance().getTranslationItems() != null && GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            text.setHint(GlobalWsManager.getInstance().getTranslationItems().get(GlobalWsManager.getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue());
        }
    }

    /**
     * @param spinner : The Spinner needs to be translated
     * @param key     : The Key
     *                <>This function translates the hint of a spinner and assign it's new value</b>
     */
    public static void setHintForSpinner(MaterialSpinner spinner, String key) {
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            spinner.setHint(GlobalWsManager.getInstance().getTranslationItems().get(
                    GlobalWsManager.getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue());

        }
    }

    /**
     * Unlike getTranslation, a missing key returns the key itself, so untranslated labels show
     * their raw key instead of blank text.
     */
    public static String getTranslationForKey(String key) {
        String value = key;
        if (GlobalWsManager.getInstance().getTranslationItems() != null &&
                GlobalWsManager.getInstance().getTranslationItems().contains(new TranslationItemModel(key))) {
            value = GlobalWsManager.getInstance().getTranslationItems().get(
                    GlobalWsManager.getInstance().getTranslationItems().indexOf(new TranslationItemModel(key))).getValue();

        }
        return value;
    }

/* Used to format the decimal any where in the app*/

    public static String formatDecimal(double number) {
        // The cast assumes the US number instance is a DecimalFormat. The pattern has no fraction
        // part, so the value is rounded to a whole number in the default half-even mode: 1234567.5
        // gives "1,234,568" and 2.5 gives "2".
        DecimalFormat decim = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        // Digits are grouped in threes with commas, as fixed by Locale.US, regardless of the
        // device locale.
        decim.applyPattern("#,###,###");
        return decim.format(number);
    }

    public static String formatDecimal(String text) {
        // Null or empty input returns "" without parsing.
        if (!TextUtils.isEmpty(text)) {
            try {
                // Accepts any form that Double.parseDouble accepts, so "1e3" becomes "1,000"; text
                // that fails to parse is logged and yields "".
                double number = Double.parseDouble(text);
                DecimalFormat decim = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                decim.applyPattern("#,###,###");
                return decim.format(number);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return "";
    }
}
