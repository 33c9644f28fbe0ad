/*
 * Shows one deals-zone tab as a three-column grid of category Materials, which can sit under an
 * image banner and a title header. initView inflates the two header layouts, and initData then
 * finds their child views, so initView must run first. initData reads the tab name, sets up the
 * loading animation, pull-to-refresh and adapter, then asks the presenter for the tab's head
 * adverts. The results come back through the contract callbacks here, which add or remove headers,
 * size and load the banner, and replace the grid items. Tapping a grid item or the banner logs an
 * event named tabName_itemName and passes the Materials to Utils.jumpAdv.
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
import mirilor.android.adapter.DZHotCategoriesAdapter;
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

public class SubHotCategoriesFragment extends BaseFragment<SubHotCategoriesPresenter> implements SubHotCategoriesContract.View, OnRefreshListener {
    /**
     * Both header views are inflated with no parent and stay detached until the adapter adds them
     * as headers.
     */
    private View imgHeader;
    private View titleHeader;
    private TextView header_title;
    private ImageView header_img;
    /**
     * Stays null when the fragment has no arguments; event names then begin with "null_" because
     * Java string concatenation writes null that way.
     */
    private String tabName;
    /**
     * The adapter is built over this list, and item clicks read from it by position.
     */
    private List<Materials> dataList;
    private DZHotCategoriesAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_img)
    ImageView loading_img;

    /**
     * bundle holds the fragment arguments; mBundle is rebuilt on every click to carry analytics
     * parameters.
     */
    private Bundle bundle;
    private Bundle mBundle;

    /**
     * Taken from loading_img's background in initData and set to loop until hideLoading stops it.
     */
    private AnimationDrawable animationDrawable;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imgHeader = inflater.inflate(R.layout.imgheader_layout_dealzone, null);
        titleHeader = inflater.inflate(R.layout.titleheader_layout_dealzone, null);
        return inflater.inflate(R.layout.fragment_subhotcategories, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        if (bundle != null) {
            tabName = bundle.getString("tab_name", "");
        }
        // loading_img's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) loading_img.getBackground();
        animationDrawable.setOneShot(false);

        initRefreshLayout();

        header_img = imgHeader.findViewById(R.id.header_img);
        header_img.setOnClickListener(advImgClick);
        header_title = titleHeader.findViewById(R.id.header_title);

        dataList = new ArrayList<>();
        // The parent fragment must be a DealZoneFragment, or this cast fails; its list width is
        // passed to the adapter.
        adapter = new DZHotCategoriesAdapter(R.layout.item_subhotcategories, dataList, ((DealZoneFragment)getParentFragment()).getParentListWidth());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        // Sent last, so the adapter and header views already exist when the presenter's callbacks
        // arrive.
        mPresenter.getCategoryHeadAdvs(getActivity(), tabName, ((DealZoneFragment)getParentFragment()).getParentListWidth());
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));
        //设置 Header 高度
        refreshLayout.setHeaderHeight(56);
        //刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public SubHotCategoriesPresenter obtainPresenter() {
        return new SubHotCategoriesPresenter(this);
    }

    @Override
    public void isShowHeadImg(boolean isShow) {
        // When false, nothing changes, so any banner added earlier stays until removeAllHeader.
        if (isShow) {
            adapter.addHeaderView(imgHeader);
        }
    }

    /**
     * Null until setHeadImg runs; banner taps before then are ignored.
     */
    private Materials imgMaterials;
    @Override
    public void setHeadImg(int imgHeight, Materials materials) {
        imgMaterials = materials;
        ViewGroup.LayoutParams para = header_img.getLayoutParams();
        para.height = imgHeight;
        header_img.setLayoutParams(para);

        GlideUtils.getInstance().displayWithoutScaleType(mContext, materials.getImage() , -1, -1, header_img);
    }

    @Override
    public void setHeadTitle(String title){
        // The title header is added first and its text is set afterwards, on each call.
        adapter.addHeaderView(titleHeader);
        header_title.setText(title);
    }

    @Override
    public void setCategorysList(List<Materials> categorysList) {
        // Swaps the whole grid content; headers are kept.
        adapter.replaceData(categorysList);
    }

    @Override
    public void removeAllHeader() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void showLoading() {
        // Hides the grid and restarts the animation from frame 0, so each load begins on the same
        // frame.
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
        // Also ends any pull-to-refresh still running, so a load finishing first clears the
        // spinner.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Loads no data; the spinner is closed 2000 ms later on the thread that made this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    /**
     * Logs the tapped item and opens it. For example, tab "Hot" and item "Shoes" give the event
     * "Hot_Shoes". Firebase gets brandID set to the item id, while the Facebook event is sent with
     * no parameters.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mBundle = new Bundle();
            mBundle.putString("brandID", dataList.get(position).getId());

            FaceBookUtils.faceBookLogEvent(getActivity(),tabName + "_" + dataList.get(position).getName(),null);
            FirebaseUtils.firebaseLogEvent(getActivity(),tabName + "_" + dataList.get(position).getName(),mBundle);

            Utils.jumpAdv(dataList.get(position));
        }
    };

    public View.OnClickListener advImgClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (imgMaterials == null) return;
            mBundle = new Bundle();
            // The banner's event carries its id under MaterialsID, not brandID, and is logged to
            // Firebase only.
            mBundle.putString("MaterialsID",imgMaterials.getId());

            FirebaseUtils.firebaseLogEvent(mContext, tabName + "_" + imgMaterials.getName(), mBundle);
            Utils.jumpAdv(imgMaterials);
        }
    };
}
