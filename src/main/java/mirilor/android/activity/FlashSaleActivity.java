/*
 * Shows the flash sale lists in a pager whose pages are built in code rather than in the layout.
 * initData makes one RecyclerView per list, puts an empty pages list behind a PagerAdapter and
 * asks the presenter for data. The contract callbacks then work on separate parts. The head
 * callbacks set a banner above each list, the list callbacks refill the two data lists, and
 * onlyOnGoing, onlyNext, bothHave and noneSale choose which lists become pages. The pager reads
 * the pages list, so every change to it is followed by notifyDataSetChanged.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import mirilor.android.R;
import mirilor.android.adapter.ItemFlashSaleNextAdapter;
import mirilor.android.adapter.ItemFlashSaleOnGoingAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.flashsale.FlashSaleBean;
import mirilor.android.bean.flashsale.FlashSaleHeadBean;
import mirilor.android.bean.flashsale.FlashSaleHeadImgBean;
import mirilor.android.bean.flashsale.NextBean;
import mirilor.android.bean.flashsale.OnGoingBean;
import mirilor.android.bean.flashsale.SubFlashSaleBean;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.contract.FlashSaleContract;
import mirilor.android.listener.FlashSaleItemClickListener;
import mirilor.android.presenter.FlashSalePresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.TabSwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash sale page: the sales going on now and the coming ones, each list under its own banner.
 * With both kinds the two lists sit in tabs; with one kind only that list shows.
 */
public class FlashSaleActivity extends BaseActivity<FlashSalePresenter> implements FlashSaleContract.View, View.OnClickListener {

    private TextView changepwd_title;
    private View backBtn;
    private TabSwitchView tabSwitchView;
    private ViewPager viewPager;
    private TextView tvEmpty;

    /**
     * Created once and reused; showing or hiding a kind only moves these views into or out of
     * pages.
     */
    private RecyclerView onGoingList;
    private RecyclerView nextList;
    private ItemFlashSaleOnGoingAdapter onGoingAdapter;
    private ItemFlashSaleNextAdapter nextAdapter;
    private final List<OnGoingBean> onGoingData = new ArrayList<>();
    private final List<NextBean> nextData = new ArrayList<>();
    /**
     * The pages the pager shows now: one or both lists.
     */
    private final List<View> pages = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_flash_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        changepwd_title = findViewById(R.id.changepwd_title);
        backBtn = findViewById(R.id.backBtn);
        tabSwitchView = findViewById(R.id.tab_switch);
        viewPager = findViewById(R.id.view_pager);
        tvEmpty = findViewById(R.id.tv_empty);

        changepwd_title.setText(AppTools.getTranslationForKey("flash_sale"));
        tvEmpty.setText(AppTools.getTranslationForKey("list_empty"));
        backBtn.setOnClickListener(this);

        // One listener serves both adapters and opens product details by goods_id.
        FlashSaleItemClickListener productClick = new FlashSaleItemClickListener() {
            @Override
            public void onProItemClickListener(SubFlashSaleBean bean) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("productID", bean.getGoods_id());
                startActivity(intent);
            }
        };
        onGoingAdapter = new ItemFlashSaleOnGoingAdapter(R.layout.item_flash_sale, onGoingData, productClick);
        nextAdapter = new ItemFlashSaleNextAdapter(R.layout.item_flash_sale, nextData, productClick);
        onGoingList = createList(onGoingAdapter);
        nextList = createList(nextAdapter);

        // The adapter reads pages on every call, so its count is zero until a callback fills
        // pages.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same view objects are added each time a page is built; destroyItem must
                // remove them first, because Android throws IllegalStateException when a view that
                // already has a parent is added again.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages change with the kinds of sale, so every page is laid out again.
                return POSITION_NONE;
            }
        });
        tabSwitchView.bindPager(viewPager);

        // Asked last, so the adapters, lists and pager exist before any callback touches them.
        mPresenter.requestData(this);
    }

    private RecyclerView createList(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Puts the first banner of a head above its list; a head without materials shows none.
     */
    private void setHead(BaseQuickAdapter adapter, FlashSaleHeadImgBean head) {
        // Cleared first, so a second call replaces the banner instead of stacking one more, and a
        // null head leaves the list bare.
        adapter.removeAllHeaderView();
        if (head == null || head.getMaterials() == null || head.getMaterials().isEmpty()) {
            return;
        }
        final Materials materials = head.getMaterials().get(0);
        ImageView headImg = new ImageView(this);
        headImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The banner keeps the ratio the server gives over the screen width.
        int width = UIUtil.getScreenWidth(this);
        // Height is width times image_height over image_width: a 1080 pixel wide screen and a 750
        // by 300 image give 1080 * 300 / 750 = 432 pixels.
        int height = (int) (width * head.getImage_height() / head.getImage_width());
        headImg.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        GlideUtils.getInstance().displayWithoutScaleType(this, materials.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, headImg);
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.jumpAdv(mContext, materials);
            }
        });
        adapter.addHeaderView(headImg);
    }

    private void showPages(View... shown) {
        // Pages are replaced in the order given, so bothHave puts the ongoing list on the first
        // tab.
        pages.clear();
        for (View page : shown) {
            pages.add(page);
        }
        // With POSITION_NONE every page is dropped and rebuilt here, so a view that moved to
        // another position is added afresh.
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps to the first page without animation, so after a switch from two pages to one the
        // pager never stays on the removed second page.
        viewPager.setCurrentItem(0, false);
        viewPager.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // The tabs only make sense with two lists.
        tabSwitchView.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public FlashSalePresenter obtainPresenter() {
        return new FlashSalePresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void getHeadSuccess(FlashSaleHeadBean headBean) {
        // A null bean clears both banners, and a bean missing one head clears the banner of that
        // list.
        setHead(onGoingAdapter, headBean == null ? null : headBean.getA_head_ongoing());
        setHead(nextAdapter, headBean == null ? null : headBean.getA_head_next());
    }

    @Override
    public void getHeadFiled(String message) {
        // A failed head request removes any banners but leaves the lists and pages as they are.
        setHead(onGoingAdapter, null);
        setHead(nextAdapter, null);
    }

    @Override
    public void onlyOnGoing() {
        showPages(onGoingList);
    }

    @Override
    public void onlyNext() {
        showPages(nextList);
    }

    @Override
    public void bothHave() {
        showPages(onGoingList, nextList);
    }

    @Override
    public void noneSale() {
        // Pages are emptied before the pager hides, so getCount returns zero and the next
        // showPages starts from an empty list.
        pages.clear();
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setVisibility(View.GONE);
        tabSwitchView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFlashSaleListSuccessful(FlashSaleBean flashSaleBean) {
        // Both lists are cleared before filling, so a null bean or a missing kind leaves that list
        // empty; which lists show is set by the separate kind callbacks.
        onGoingData.clear();
        nextData.clear();
        if (flashSaleBean != null) {
            if (flashSaleBean.getOn_going() != null) {
                onGoingData.addAll(flashSaleBean.getOn_going());
            }
            if (flashSaleBean.getNext() != null) {
                nextData.addAll(flashSaleBean.getNext());
            }
        }
        onGoingAdapter.notifyDataSetChanged();
        nextAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFlashSaleListFailed(String message) {
        // A failed list request shows the empty state but leaves the previous data in the
        // adapters.
        noneSale();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
