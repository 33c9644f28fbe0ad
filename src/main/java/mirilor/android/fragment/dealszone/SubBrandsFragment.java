/*
 * Shows a three-column grid of deal-zone brands under optional banner-image and title headers,
 * with a looping loading animation and a pull-to-refresh header. initData reads the tab name from
 * the arguments, wires the views and adapter, then asks the presenter for the header adverts and
 * the brand list, whose results come back through the view callbacks below. Those callbacks add or
 * clear headers, fill the grid and toggle the loading image. Tapping a brand logs analytics events
 * and opens the product list for that brand, while tapping the banner logs an event and follows
 * the stored advert.
 */
package mirilor.android.fragment.dealszone;

import android.content.Intent;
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

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.adapter.DZBrandsAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.dealszone.DZBrandsItem;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.contract.dealszone.SubBrandsContract;
import mirilor.android.presenter.dealszone.SubBrandsPresenter;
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

public class SubBrandsFragment extends BaseFragment<SubBrandsPresenter> implements SubBrandsContract.View, OnRefreshListener {

    /**
     * Header views inflated in initView and attached to the adapter only when isShowHeadImg or
     * setHeadTitle is called.
     */
    private View imgHeader;
    private View titleHeader;

    private ImageView header_img;
    private TextView header_title;

    private Bundle bundle;
    /**
     * Rebuilt on every click as the analytics payload; it holds nothing meaningful between clicks.
     */
    private Bundle mBundle;
    /**
     * Stays null when the fragment has no arguments, and event names then start with "null_"
     * because Java string concatenation prints null that way.
     */
    private String tabName;

    /**
     * Must hold the same list as the adapter so that a clicked position indexes the brand actually
     * shown; getDealsZoneBrandListSuccess keeps both on one list.
     */
    private List<DZBrandsItem> mDZBrandsList;
    private DZBrandsAdapter mDZBrandsAdapter;

    /**
     * Set by setHeadImg and null until then, which the banner click listener uses to ignore early
     * taps.
     */
    private Materials headImgMaterials;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_refresh)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_img)
    ImageView loading_img;
    private AnimationDrawable animationDrawable;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Headers are inflated without a parent so initData can look up their children before the
        // adapter attaches them.
        imgHeader = inflater.inflate(R.layout.imgheader_layout_dealzone,null);
        titleHeader = inflater.inflate(R.layout.titleheader_layout_dealzone,null);

        return inflater.inflate(R.layout.fragment_subbrands,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        bundle = getArguments();

        if (null != bundle) {
            tabName = bundle.getString("tab_name", "");
        }

        // Assumes loading_img is already bound and its background is an AnimationDrawable,
        // otherwise this cast or call fails; not being one-shot, the frames loop until hideLoading
        // stops them.
        animationDrawable = (AnimationDrawable) loading_img.getBackground();
        animationDrawable.setOneShot(false);

        initRefreshLayout();

        header_img = imgHeader.findViewById(R.id.header_img);
        header_img.setOnClickListener(headImgClickListener);

        header_title = titleHeader.findViewById(R.id.header_title);

        mDZBrandsList = new ArrayList<>();
        // The parent fragment must be a DealZoneFragment or this cast throws; its list width is
        // handed to both the adapter and the presenter.
        mDZBrandsAdapter = new DZBrandsAdapter(R.layout.item_dzbrand, mDZBrandsList,((DealZoneFragment)getParentFragment()).getParentListWidth());

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mDZBrandsAdapter);

        mDZBrandsAdapter.setOnItemClickListener(itemClickListener);

        // Header adverts and the brand list are requested separately, and their results arrive
        // through the view callbacks rather than as return values.
        mPresenter.getCategoryHeadAdvs(getActivity(), tabName, ((DealZoneFragment)getParentFragment()).getParentListWidth());
        mPresenter.getDealsZoneBrandList(getActivity());
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        refreshLayout.setHeaderHeight(56);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public SubBrandsPresenter obtainPresenter() {
        return new SubBrandsPresenter(this);
    }

    @Override
    public void isShowHeadImg(boolean isShowImg) {
        if(isShowImg) {
            mDZBrandsAdapter.addHeaderView(imgHeader);
        }
    }

    @Override
    public void setHeadImg(int imgHeight, Materials materials) {
        headImgMaterials = materials;

        ViewGroup.LayoutParams layoutParams = header_img.getLayoutParams();
        layoutParams.height = imgHeight;
        header_img.setLayoutParams(layoutParams);

        GlideUtils.getInstance().displayWithoutScaleType(mContext, materials.getImage()
                , -1, -1, header_img);

    }

    @Override
    public void setHeadTitle(String headTitle) {
        mDZBrandsAdapter.addHeaderView(titleHeader);
        header_title.setText(headTitle);
    }

    @Override
    public void getDealsZoneBrandListSuccess(List<DZBrandsItem> mNewBrandsItems) {
        mDZBrandsList = mNewBrandsItems;
        mDZBrandsAdapter.replaceData(mDZBrandsList);
    }

    @Override
    public void getDealsZoneBrandListFailed(String msg) {

    }

    @Override
    public void closeLoadingView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void removeAllHeader() {
        mDZBrandsAdapter.removeAllHeaderView();
    }

    @Override
    public void showLoading() {
        loading_img.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

        animationDrawable.selectDrawable(0);
        animationDrawable.start();
    }

    @Override
    public void hideLoading() {
        loading_img.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        animationDrawable.stop();
    }

    /**
     * Example: tab "Brands" and brand name "Foo" give the event name "Brands_Foo"; the Firebase
     * event also carries the brand id under "brandID", while the product list receives it as
     * "brandId" along with isBrand set to true.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            mBundle = new Bundle();
            mBundle.putString("brandID", mDZBrandsList.get(position).getId());

            FaceBookUtils.faceBookLogEvent(getActivity(), tabName+"_"+mDZBrandsList.get(position).getName(), null);
            FirebaseUtils.firebaseLogEvent(getActivity(), tabName+"_"+mDZBrandsList.get(position).getName(), mBundle);
            Intent intent = new Intent();
            // The target class is set against the application context, but startActivity is still
            // called on this fragment.
            intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
            intent.putExtra("isBrand", true);
            intent.putExtra("brandId", mDZBrandsList.get(position).getId());
            startActivity(intent);
        }
    };

    public View.OnClickListener headImgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Taps before setHeadImg has run do nothing.
            if(headImgMaterials == null) {
                return;
            }
            mBundle = new Bundle();
            mBundle.putString("MaterialsID", headImgMaterials.getId());
            FirebaseUtils.firebaseLogEvent(mContext, tabName+"_"+headImgMaterials.getName(), mBundle);
            // Navigation is left entirely to Utils.jumpAdv, which receives the whole advert.
            Utils.jumpAdv(headImgMaterials);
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
