package mirilor.android.widget.carouselpic.anim;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one, so the centre page stands out.
 */
public class MzTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        // position 0 is the centre page at full height; at 1 or more a page is at MIN_SCALE.
        float scale = 1f - offset * (1f - MIN_SCALE);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleY(scale);
    }
}
