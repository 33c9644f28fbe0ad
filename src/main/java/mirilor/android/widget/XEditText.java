/*
 * EditText that, while its own text can scroll, asks its parent not to intercept touches on down
 * and move, and gives interception back on up or cancel, so that a scrolling parent does not take
 * the gesture.
 */
package mirilor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class XEditText extends EditText {
    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (canScrollThis()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onTouchEvent(event);
    }

    private boolean canScrollThis() {
        int scrollY = getScrollY();
        // offset is the text layout's height minus the visible content height. Zero means the text
        // fits exactly and there is nothing to scroll.
        int offset = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        if (offset == 0) {
            return false;
        } else return !(scrollY <= 0 && scrollY >= offset - 1);
    }


}
