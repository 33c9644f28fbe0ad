package mirilor.android.widget.tab.commonnavigator.abs;

/**
 * A tab title of a {@link mirilor.android.widget.tab.commonnavigator.CommonNavigator}. The
 * navigator reports selection and, while a page scrolls, how far each title is being left or
 * entered (0 to 1).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
