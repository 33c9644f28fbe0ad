package mirilor.android.widget.pickerview.model;

/**
 * An option that supplies its own picker text; other options are shown by toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
