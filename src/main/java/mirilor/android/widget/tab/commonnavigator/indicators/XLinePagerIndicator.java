package mirilor.android.widget.tab.commonnavigator.indicators;

import android.content.Context;

import mirilor.android.widget.tab.commonnavigator.PositionData;

/**
 * Line indicator whose fixed-width line is centred under the title's text rather than under the
 * whole tab, so tabs with unequal start and end padding keep the line under their words.
 */
public class XLinePagerIndicator extends LinePagerIndicator {

    public XLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected float lineCenter(PositionData data) {
        return data.contentCenter();
    }
}
