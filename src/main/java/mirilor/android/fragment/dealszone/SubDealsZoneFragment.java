/*
 * Shows deal-zone advert tiles in a two-column grid beneath optional banner and title headers,
 * with a looping loading animation and a pull-to-refresh header. initData reads the tab name,
 * wires views and adapter, then asks the presenter only for the category head adverts, while the
 * tiles arrive later through setCategorysList. Tapping a tile or the banner logs analytics events
 * and hands that Materials item to Utils.jumpAdv. Loading swaps the grid for the animated image,
 * and hideLoading also ends any running pull-to-refresh.
 */
package mirilor.android.fragment.dealszone;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.DZDealsZoneAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.contract.dealszone.SubHotCategoriesContract;
import mirilor.android.presenter.dealszone.SubHotCategoriesPresenter;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.HeaderLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SubDealsZoneFragment extends BaseFragment<SubHotCategoriesPresenter> implements SubHotCategoriesContract.View, OnRefreshListener {

    private View imgHeader;
    private View titleHeader;
    private Bundle bundle;
    /**
     * Overwritten on each click with the analytics payload.
     */
    private Bundle mBundle;
    /**
     * Null when no arguments were set, which makes event names begin with "null_".
     */
    private String tabName;

    /**
     * Reassigned in setCategorysList and shared with the adapter; item clicks index into it by
     * position.
     */
    private List<Materials> mDZDealsZoneList;
    private DZDealsZoneAdapter mDZDealsZoneAdapter;

    private ImageView header_img;
    private TextView header_title;
    /**
     * Banner advert from setHeadImg; null until then, so banner taps are ignored.
     */
    private Materials imgMaterials;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_refresh)
    RecyclerView mRecyclerView;

    private GridLayoutManager mDZDealsZoneManager;

    @BindView(R.id.loading_img)
    ImageView loading_img;
    private AnimationDrawable animationDrawable;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Headers are inflated without a parent so initData can find their children before the
        // adapter attaches them.
        imgHeader = inflater.inflate(R.layout.imgheader_layout_dealzone,null);
        titleHeader = inflater.inflate(R.layout.titleheader_layout_dealzone,null);

        return inflater.inflate(R.layout.fragment_subdealszone,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();

        if (null != bundle) {
            tabName = bundle.getString("tab_name", "");
        }

        // Needs loading_img already bound with an AnimationDrawable background, or this cast
        // fails; looping keeps the frames running until hideLoading.
        animationDrawable = (AnimationDrawable) loading_img.getBackground();
        animationDrawable.setOneShot(false);

        initRefreshLayout();

        header_img = imgHeader.findViewById(R.id.header_img);
        header_img.setOnClickListener(advImgClickListener);
        header_title = titleHeader.findViewById(R.id.header_title);

        mDZDealsZoneList = new ArrayList<>();
        mDZDealsZoneAdapter = new DZDealsZoneAdapter(R.layout.item_dzdealszone, mDZDealsZoneList);

        mDZDealsZoneManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mDZDealsZoneManager);
        mRecyclerView.setAdapter(mDZDealsZoneAdapter);
        mDZDealsZoneAdapter.setOnItemClickListener(itemClickListener);

        // The parent must be a DealZoneFragment or the cast throws; only the head adverts are
        // requested here, and no method in this class requests the tile list itself.
        mPresenter.getCategoryHeadAdvs(getActivity(), tabName, ((DealZoneFragment)getParentFragment()).getParentListWidth());
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        refreshLayout.setHeaderHeight(56);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public SubHotCategoriesPresenter obtainPresenter() {
        return new SubHotCategoriesPresenter(this);
    }

    @Override
    public void isShowHeadImg(boolean isShowImg) {
        // True appends the banner header; false neither adds nor removes anything.
        if(isShowImg) {
            mDZDealsZoneAdapter.addHeaderView(imgHeader);
        }
    }

    @Override
    public void setHeadImg(int imgHeight, Materials materials) {

        imgMaterials = materials;

        ViewGroup.LayoutParams layoutParams = header_img.getLayoutParams();
        layoutParams.height = imgHeight;
        header_img.setLayoutParams(layoutParams);

        GlideUtils.getInstance().displayWithoutScaleType(mContext, materials.getImage()
                , -1, -1, header_img);

    }

    @Override
    public void setHeadTitle(String headTitle) {
        mDZDealsZoneAdapter.addHeaderView(titleHeader);
        header_title.setText(headTitle);
    }

    @Override
    public void setCategorysList(List<Materials> materialsList) {
        mDZDealsZoneList = materialsList;
        mDZDealsZoneAdapter.replaceData(mDZDealsZoneList);
    }

    /**
     * Example: a tile named "Shoes" with id "7" on tab "Deals" logs the event "Deals_Shoes", and
     * the Firebase bundle holds the entry "Shoes_id" = "7".
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            mBundle = new Bundle();
            mBundle.putString(mDZDealsZoneList.get(position).getName() + "_id", mDZDealsZoneList.get(position).getId());

            FaceBookUtils.faceBookLogEvent(getActivity(), tabName+"_"+mDZDealsZoneList.get(position).getName(), null);
            FirebaseUtils.firebaseLogEvent(getActivity(), tabName+"_"+mDZDealsZoneList.get(position).getName(), mBundle);

            // The tapped Materials item is passed whole to Utils.jumpAdv for navigation.
            Utils.jumpAdv(mDZDealsZoneList.get(position));
        }
    };

    @Override
    public void removeAllHeader() {
        mDZDealsZoneAdapter.removeAllHeaderView();
    }

    @Override
    public void showLoading() {
        loading_img.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        animationDrawable.selectDrawable(0);
        animationDrawable.start();
    }

    @Override
    public void hideLoading() {
        loading_img.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        animationDrawable.stop();
        refreshLayout.finishRefresh();
    }

    public View.OnClickListener advImgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Ignores taps before any banner advert has been set.
            if(imgMaterials == null) {
                return;
            }
            mBundle = new Bundle();
            mBundle.putString("MaterialsID", imgMaterials.getId());

            FirebaseUtils.firebaseLogEvent(mContext, tabName+"_"+imgMaterials.getName(), mBundle);

            Utils.jumpAdv(imgMaterials);
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                refreshlayout.finishRefresh();

            }
        }, 2000);
    }
}
