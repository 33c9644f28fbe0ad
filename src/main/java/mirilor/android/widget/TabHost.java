/*
 * Builds a tab bar of five equal-width tabs, one per drawable in tabIcons, each inflated from
 * new_item_tab with a title from tabName. currentSelectView tracks the selection: tab 0 starts
 * selected, and a click calls setCurrentPage, which moves the selected state and reports the index
 * to the listener. setTabName needs at least five names before initializeTabs, and initializeTabs
 * must run before setCurrentPage or setTabRedPointNum.
 */
package mirilor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.UIUtil;

import java.util.List;

public class TabHost extends LinearLayout {

    private final int[] tabIcons = {
            R.drawable.tab_home_selector,
            R.drawable.tab_golden_deals_selector,
            R.drawable.tab_tv_selector,
            R.drawable.tab_cart_selector,
            R.drawable.tab_account_selector};

    private Context context;

    private int currentPage;

    private List<String> tabName;
    private View currentSelectView;


    public TabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public TabHost(Context context) {
        this(context, null);
    }

    public TabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTabName(List<String> tabName){
        this.tabName = tabName;
    }

    public void initializeTabs(Context context){
        setGravity(Gravity.CENTER_VERTICAL);
        // All tabs share one LayoutParams with width 0 and weight 1, so they split the row's width
        // equally.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        for(int i = 0; i < tabIcons.length; i++){
            View tabView = createTabView(context, i);
            tabView.setLayoutParams(layoutParams);
            addView(tabView);
        }
    }

    private View createTabView(Context context, int position){
        View inflate = View.inflate(context, R.layout.new_item_tab,null);
        ((ImageView)inflate.findViewById(R.id.tab_icon)).setImageDrawable(getResources().getDrawable(tabIcons[position]));
        ((TextView)inflate.findViewById(R.id.tab_title)).setText(tabName.get(position));
        ((TextView)inflate.findViewById(R.id.badge_view)).setVisibility(INVISIBLE);
        if (position == 0){
            inflate.setSelected(true);
            currentSelectView = inflate;
        }
        // The tag carries the tab index that the click listener passes to setCurrentPage.
        inflate.setTag(position);
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                setCurrentPage(tag);
            }
        });
        return inflate;
    }

    public void setOnTabChangedListener(OnTabChangeListener listener){
        onTabChangedListener = listener;
    }

    public void setCurrentPage(int currentPage){
        View childAt = getChildAt(currentPage);
        // The selected state moves only when a different tab is chosen, but the index is stored
        // and the listener called every time, including on a repeat tap.
        if (currentSelectView != childAt){
            childAt.setSelected(true);
            currentSelectView.setSelected(false);
            currentSelectView = childAt;
        }
        this.currentPage = currentPage;
        if (onTabChangedListener != null){
            onTabChangedListener.onTabChangeListener(currentPage);
        }
    }

    public void setTabRedPointNum(int index, int num){
        View tabView = getChildAt(index);
        TextView tvMsgNum = (TextView) tabView.findViewById(R.id.badge_view);
        tvMsgNum.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = tvMsgNum.getLayoutParams();
        int wh = UIUtil.dip2px(getContext(), 15);
        int width = UIUtil.dip2px(getContext(), 3);
        int padding = UIUtil.dip2px(getContext(), 5);
        tvMsgNum.setPadding(0, 0, 0, 0);
        // Badge size follows the count. Above 99 it wraps its text with side padding, below 0 it
        // is a 3 dp dot with no text, and otherwise it is a 15 dp square. For example, 150 wraps
        // and shows 150, 1200 wraps and shows 999+, and 5 shows 5 in the square.
        if (num > 99) {
            params.height = LayoutParams.WRAP_CONTENT;
            params.width = LayoutParams.WRAP_CONTENT;
            tvMsgNum.setPadding(padding, 0, padding, 0);
        }else if(num < 0){
            params.height = width;
            params.width = width;
        } else {
            params.height = wh;
            params.width = wh;
        }
        if (num < 0){
            tvMsgNum.setText("");
        }else if (num == 0) {
            tvMsgNum.setVisibility(INVISIBLE);
        } else if (num > 999) {
            tvMsgNum.setText(999 + "+");
        } else {
            tvMsgNum.setText(num + "");
        }
    }

    private OnTabChangeListener onTabChangedListener;

    public interface OnTabChangeListener{
        void onTabChangeListener(int position);
    }

}
