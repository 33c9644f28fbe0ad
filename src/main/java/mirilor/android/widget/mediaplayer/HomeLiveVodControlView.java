/*
 * Extends the on-demand bottom bar with a close button built in code and pinned to the top end
 * corner; the button shows and hides together with the bar and takes the same animation.
 */
package mirilor.android.widget.mediaplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The bottom bar of the home page's live player, with a close button in the top corner that
 * hands the close to onClose.
 */
public class HomeLiveVodControlView extends VodControlView {

    private final ImageView mClose;

    public HomeLiveVodControlView(@NonNull Context context, final OnCloseListener onClose) {
        super(context);
        mClose = new ImageView(context);
        mClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // 36 dp is turned into pixels and rounded, e.g. density 3 gives 108 px, and a fifth of
        // that, 21 px, is used as padding on every side.
        int size = (int) (36 * getResources().getDisplayMetrics().density + 0.5f);
        int padding = size / 5;
        mClose.setPadding(padding, padding, padding, padding);
        mClose.setVisibility(GONE);
        addView(mClose, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClose != null) onClose.onClose();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The parent swaps its bar first; the close button then follows the same visibility.
        super.onVisibilityChanged(isVisible, anim);
        mClose.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) mClose.startAnimation(anim);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
