/*
 * Shows one deals-zone tab as a vertical list of SubChildrenBean entries, which can sit under an
 * image banner. The setup order, header handling and loading animation follow the same pattern as
 * the tab's other fragments: initData reads the tab name, prepares views and adapter, then asks
 * the presenter for head adverts. List data arrives in getDealsZoneTreeListSuccess. Child taps
 * come back from the adapter through KitchenMoreItemClickListener, which logs an event and opens
 * ProductListActivity for the category. Banner taps go to Utils.jumpAdv.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.adapter.DZKitchenMoreAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.dealszone.SubChildrenBean;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.contract.dealszone.SubKitchenMoreContract;
import mirilor.android.listener.KitchenMoreItemClickListener;
import mirilor.android.presenter.dealszone.SubKitchenMorePresenter;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.HeaderLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SubKitchenMoreFragment extends BaseFragment<SubKitchenMorePresenter> implements SubKitchenMoreContract.View, KitchenMoreItemClickListener, OnRefreshListener {
    private View imgHeader;
    private View titleHeader;
    private TextView header_title;
    private ImageView header_img;
    private String tabName;
    /**
     * The adapter shows this list; replaceData in getDealsZoneTreeListSuccess changes what is
     * displayed.
     */
    private List<SubChildrenBean> dataList;
    private DZKitchenMoreAdapter adapter;
    /**
     * Null until setHeadImg runs; advImgClickListener ignores taps before then.
     */
    private Materials headImgMaterials;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_img)
    ImageView loading_img;

    private AnimationDrawable animationDrawable;

    private Bundle bundle;
    private Bundle mBundle;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated here so initData can look up header_img and header_title; both stay detached
        // until added to the adapter.
        imgHeader = inflater.inflate(R.layout.imgheader_layout_dealzone, null);
        titleHeader = inflater.inflate(R.layout.titleheader_layout_dealzone, null);
        return inflater.inflate(R.layout.fragment_subkitchenmore, null);
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        //设置 Header 高度
        refreshLayout.setHeaderHeight(56);
        //刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        if (bundle != null) {
            tabName = bundle.getString("tab_name", "");
        }

        // loading_img's background must be an AnimationDrawable, or this cast throws; it loops
        // until hideLoading.
        animationDrawable = (AnimationDrawable) loading_img.getBackground();
        animationDrawable.setOneShot(false);

        initRefreshLayout();

        header_img = imgHeader.findViewById(R.id.header_img);
        header_title = titleHeader.findViewById(R.id.header_title);
        header_img.setOnClickListener(advImgClickListener);

        dataList = new ArrayList<>();
        // Passing this lets the adapter report child taps through childrenItemClickListener. The
        // parent must be a DealZoneFragment for the width cast to work.
        adapter = new DZKitchenMoreAdapter(R.layout.item_kitchenmore, dataList, this, ((DealZoneFragment)getParentFragment()).getParentListWidth());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Sent after the adapter is set, so callbacks find it ready.
        mPresenter.getCategoryHeadAdvs(getActivity(), tabName, ((DealZoneFragment)getParentFragment()).getParentListWidth());
    }

    @Override
    public SubKitchenMorePresenter obtainPresenter() {
        return new SubKitchenMorePresenter(this);
    }


    @Override
    public void isShowHeadImg(boolean isShow) {
        // When false, the banner is not added and the existing headers stay as they are.
        if (isShow) {
            adapter.addHeaderView(imgHeader);
        }
    }

    @Override
    public void setHeadImg(int imgHeight, Materials materials) {
        headImgMaterials = materials;
        // Only the height is set, to the presenter's pixel value; the width is left as laid out.
        ViewGroup.LayoutParams para = header_img.getLayoutParams();
        para.height = imgHeight;
        header_img.setLayoutParams(para);

        GlideUtils.getInstance().displayWithoutScaleType(mContext, materials.getImage() , -1, -1, header_img);
    }

    @Override
    public void setHeadTitle(String title) {}

    @Override
    public void getDealsZoneTreeListSuccess(List<SubChildrenBean> treeMenuList) {
        // Replaces every list item; headers are kept.
        adapter.replaceData(treeMenuList);
    }

    @Override
    public void getDealsZoneTreeListFailed(String failed) {

    }

    @Override
    public void removeAllHeader(){
        adapter.removeAllHeaderView();
    }

    @Override
    public void showLoading() {
        loading_img.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // Restarts from frame 0, so each load shows the animation from its start.
        animationDrawable.selectDrawable(0);
        animationDrawable.start();
    }

    @Override
    public void hideLoading() {
        loading_img.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        animationDrawable.stop();
        // Also ends a pull-to-refresh, so a load that finishes early stops the spinner.
        refreshLayout.finishRefresh();
    }

    @Override
    public void childrenItemClickListener(String tabName, String categoryID) {
        // The parameter tabName hides the field, so the event name uses this.tabName first. For
        // example, field "Kitchen" and child "Pans" give "Kitchen_Pans". Both logs get brandID set
        // to categoryID.
        mBundle = new Bundle();
        mBundle.putString("brandID", categoryID);
        FaceBookUtils.faceBookLogEvent(getActivity(), this.tabName + "_" + tabName, mBundle);
        FirebaseUtils.firebaseLogEvent(getActivity(), this.tabName + "_" + tabName, mBundle);

        // The chosen category's id goes to ProductListActivity as the categoryId extra.
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra("categoryId", categoryID);
        startActivity(intent);
    }

    public View.OnClickListener advImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (headImgMaterials == null) return;

            // The banner event is logged to Firebase only, with its id under MaterialsID.
            mBundle = new Bundle();
            mBundle.putString("MaterialsID",headImgMaterials.getId());

            FirebaseUtils.firebaseLogEvent(mContext,tabName + "_" + headImgMaterials.getName(), mBundle);
            Utils.jumpAdv(headImgMaterials);
        }
    };

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Loads no data; the refresh spinner is only closed after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }
}
