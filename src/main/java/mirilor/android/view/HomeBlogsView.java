/*
 * Card that pages through blog entries with a ViewPager2 and shows the selected entry's title and
 * short text along with left and right arrow buttons. The adapter gets the same blogsList
 * instance, so setHomeBolgsData refills that list in place and notifies the adapter. Page changes,
 * whether swiped or triggered by the arrows, go through onPageSelected, which updates the text,
 * the arrows and currentPosition. onClick reads currentPosition to step pages or to open the shown
 * entry. Opening an entry, from a page tap or the content area, logs a Firebase event and starts
 * WapPageActivity with the entry's detail URL.
 */
package mirilor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import mirilor.android.R;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.adapter.HomeBolgsAdapter;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.util.FirebaseUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeBlogsView extends CardView implements View.OnClickListener {

    private ImageView iv_left;
    private ImageView iv_right;
    private TextView content;
    private TextView title;
    private RelativeLayout rl_content;
    private ViewPager2 viewpager;
    /**
     * Shared with homeBolgsAdapter: change it only in place followed by a notify call, since
     * replacing the reference would leave the adapter on the old list.
     */
    private List<HomeBlogsListBean.DataBean> blogsList = new ArrayList<>();
    private HomeBolgsAdapter homeBolgsAdapter;


    /**
     * data must be non-null and non-empty, because addAll and get(0) fail otherwise. Title,
     * content and arrows are set directly for position 0 instead of waiting for onPageSelected, so
     * they match the first entry even when the pager already stood on page 0.
     */
    public void setHomeBolgsData(List<HomeBlogsListBean.DataBean> data) {
        if (null != blogsList) {
            blogsList.clear();
        }
        this.blogsList.addAll(data);
        homeBolgsAdapter.notifyDataSetChanged();
        viewpager.setCurrentItem(0);
        title.setText(blogsList.get(0).getTitle());
        content.setText(blogsList.get(0).getShort_content());
        controllLeftAndRightBtnVisible(0, blogsList);
    }

    public HomeBlogsView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBlogsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stays -1 until data is set or the first onPageSelected; the arrow and content handlers treat it as the
     * shown page.
     */
    private int currentPosition = -1;
    private Context context;

    public HomeBlogsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // init must run first, because initRecyclerView uses the viewpager, title and content
        // views it looks up.
        init();
        initRecyclerView();
    }

    private void init() {
        View view = View.inflate(context, R.layout.layout_home_blogs, this);
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        // Under an Arabic default locale both arrows are turned 180 degrees to point the other
        // way.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            iv_left.setRotation(180);
            iv_right.setRotation(180);
        }
        content = view.findViewById(R.id.content);
        title = view.findViewById(R.id.title);
        rl_content = view.findViewById(R.id.rl_content);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        viewpager = view.findViewById(R.id.viewpager);
    }

    private void initRecyclerView() {
        homeBolgsAdapter = new HomeBolgsAdapter(R.layout.item_home_blogs, blogsList);
        viewpager.setAdapter(homeBolgsAdapter);
        homeBolgsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The event name is 1-based: position 0 logs "home_blog_1".
                FirebaseUtils.firebaseLogEvent(context, "home_blog_" + (position + 1), null);
                Intent intent = new Intent(context, WapPageActivity.class);
                intent.putExtra("url", blogsList.get(position).getDetail_url());
                context.startActivity(intent);
            }
        });
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                title.setText(blogsList.get(position).getTitle());
                content.setText(blogsList.get(position).getShort_content());
                content.requestLayout();
                content.invalidate();
                controllLeftAndRightBtnVisible(position, blogsList);
            }
        });
    }


    /**
     * Hides the arrow at each end of the list, and both arrows when there is one entry. At either
     * end the edge arrow is hidden and the other is shown.
     */
    private void controllLeftAndRightBtnVisible(int currentPosition, List<HomeBlogsListBean.DataBean> blogs) {
        // Records the page here, so every path that updates the arrows also updates the position
        // onClick uses.
        this.currentPosition = currentPosition;
        if ((currentPosition == 0 && currentPosition == blogs.size() - 1)) {
            iv_left.setVisibility(GONE);
            iv_right.setVisibility(GONE);
        } else if (currentPosition == (blogs.size() - 1)) {
            iv_right.setVisibility(GONE);
            iv_left.setVisibility(VISIBLE);
        } else if (currentPosition == 0) {
            iv_left.setVisibility(GONE);
            iv_right.setVisibility(VISIBLE);
        } else {
            iv_left.setVisibility(VISIBLE);
            iv_right.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The arrows are hidden at the ends, so a tap steps to an existing neighbour. For
                // example, on page 2 the right arrow moves to 3, and onPageSelected(3) then
                // updates the text and arrows.
                viewpager.setCurrentItem(currentPosition - 1);
                break;
            case R.id.iv_right:
                viewpager.setCurrentItem(currentPosition + 1);
                break;
            case R.id.rl_content:
                // Needs data set first, since currentPosition indexes blogsList; the event name is
                // currentPosition + 1, the same as for a page tap.
                FirebaseUtils.firebaseLogEvent(context, "home_blog_" + (currentPosition + 1), null);
                Intent intent = new Intent(context, WapPageActivity.class);
                intent.putExtra("url", blogsList.get(currentPosition).getDetail_url());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }


}
