/*
 * A TabHost that notifies a listener when the tab already selected is selected again, then lets
 * TabHost handle the selection as usual.
 */
package mirilor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class ReClickableTabHost extends TabHost {

    public ReClickableTabHost(Context context) {
        super(context);
    }


    public ReClickableTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReClickableTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnTabReClickedListener tabReClickedListener;

    public void setTabReClickedListener(OnTabReClickedListener tabReClickedListener) {
        this.tabReClickedListener = tabReClickedListener;
    }

    @Override
    public void setCurrentTab(int index) {
        // The listener fires before super.setCurrentTab, with the index of the tab that was
        // already current; with no listener set, re-selection behaves like a plain TabHost.
        if(index == getCurrentTab() && tabReClickedListener !=null){
            tabReClickedListener.tabReClicked(index);
        }
        super.setCurrentTab(index);
    }

    public interface OnTabReClickedListener{
        void tabReClicked(int index);
    }
}
