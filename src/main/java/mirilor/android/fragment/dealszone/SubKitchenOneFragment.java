/*
 * Fills a three-column grid with thirty locally built DZDealsZoneBean entries under a header
 * showing "Kitchen" and "All". Nothing is loaded from elsewhere: obtainPresenter returns null,
 * initData never uses a presenter, and setData ignores its argument. initView must run before
 * initData, because the header is inflated there and its text views are looked up in initData.
 */
package mirilor.android.fragment.dealszone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.DZKitchenOneAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.presenter.SubDealsZonePresenter;
import mirilor.android.testpkg.DZDealsZoneBean;

import java.util.ArrayList;
import java.util.List;

public class SubKitchenOneFragment extends BaseFragment<SubDealsZonePresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private View mSubKitchenOneHeaderView;

    private DZKitchenOneAdapter mDZKitchenOneAdapter;
    private List<DZDealsZoneBean> mDZKitchenOneList;

    private TextView item_title;
    private TextView item_all;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; it is attached only when the adapter adds it as a header.
        mSubKitchenOneHeaderView = inflater.inflate(R.layout.layout_subkitchenoneheaderview, null);
        return inflater.inflate(R.layout.fragment_subkitchenone, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        item_title = mSubKitchenOneHeaderView.findViewById(R.id.item_title);
        item_all = mSubKitchenOneHeaderView.findViewById(R.id.item_all);

        item_title.setText("Kitchen");
        item_all.setText("All");

        // Placeholder items
        mDZKitchenOneList = new ArrayList<>();
        // Makes entries numbered 0 to 29, each with the same image URL.
        for (int i = 0; i < 30 ; i++) {
            mDZKitchenOneList.add(new DZDealsZoneBean("Chanel_" + i,"https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike150%2C5%2C5%2C150%2C50/sign=cf406f32c15c10383073c690d378f876/9a504fc2d5628535c3cdbd0997ef76c6a7ef63ec.jpg"));
        }

        mDZKitchenOneAdapter = new DZKitchenOneAdapter(R.layout.item_subkitchenone, mDZKitchenOneList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // The header goes in before the adapter is attached, so the grid shows it above the items
        // from the first layout.
        mDZKitchenOneAdapter.addHeaderView(mSubKitchenOneHeaderView);
        mRecyclerView.setAdapter(mDZKitchenOneAdapter);
    }

    @Override
    public SubDealsZonePresenter obtainPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public void setData(Object data) {

    }
}
