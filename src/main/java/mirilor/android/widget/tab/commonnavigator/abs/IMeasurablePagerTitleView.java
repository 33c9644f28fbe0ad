package mirilor.android.widget.tab.commonnavigator.abs;

/**
 * A title that knows where its text lies. Values are in the coordinates of the title's parent.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
