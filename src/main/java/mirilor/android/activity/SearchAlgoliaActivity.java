/*
 * Drives a product search screen that combines suggestions as you type, hot tags, search history
 * and a horizontal strip of recently aired products. initData starts the initial presenter
 * requests, and their results come back through the View callbacks below. Typing three or more
 * characters requests suggestions and sets canShowSearchList, which onSuccess checks before
 * showing a batch. Choosing a hot or history tag, or submitting from the keyboard, opens the
 * product list with that text. It also puts the entry at the front of oldLabelsList and saves it
 * through setAlgoliaList, and setOldLabelsComplete then reloads the history tags. Tapping a
 * suggestion or an on-air item opens product details instead.
 */
package mirilor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.adapter.SearchAlgoliaAdapter;
import mirilor.android.adapter.SearchOnAirAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.search.InterfaceTagsModel;
import mirilor.android.bean.search.HitsListModel;
import mirilor.android.bean.search.SearchOnAirBean;
import mirilor.android.contract.SearchAlgoliaContract;
import mirilor.android.http.exception.ApiException;
import mirilor.android.presenter.SearchAlgoliaPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.HotTagsLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAlgoliaActivity extends BaseActivity<SearchAlgoliaPresenter> implements SearchAlgoliaContract.View, OnItemClickListener {

    @BindView(R.id.algoliaList)
    RecyclerView algoliaList;
    @BindView(R.id.mHotTags)
    HotTagsLayout mHotTags;
    @BindView(R.id.mHistoryTags)
    HotTagsLayout mHistoryTags;
    @BindView(R.id.home_title_et)
    EditText home_title_et;
    @BindView(R.id.home_title_del_img)
    ImageView home_title_del_img;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.hotsearchTv)
    TextView hotsearchTv;
    @BindView(R.id.historyTv)
    TextView historyTv;
    private String mSearchValue;
    /**
     * True only while the field holds at least three characters, so a suggestion reply that
     * arrives after the text was shortened is hidden instead of shown.
     */
    public boolean canShowSearchList;
    @BindView(R.id.recentlyOnAir)
    TextView mRecentlyOnAir;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.air_line)
    View air_line;
    /**
     * Backing list of the suggestion adapter; onItemClick reads the product id from it by the
     * clicked position.
     */
    private List<HitsListModel> searchList;
    /**
     * Search history, newest first; it is replaced by the list delivered in getOldLabelsSuccess
     * and written back through setAlgoliaList after each change.
     */
    private List<InterfaceTagsModel> oldLabelsList;
    private SearchAlgoliaAdapter mAdapterSimple;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_searchalgolia;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Falls back to an empty string both when the activity was started without extras and when
        // the extras lack the key.
        mSearchValue = extras != null ? extras.getString("mSearchValue", "") : "";
        searchList = new ArrayList<>();
        oldLabelsList = new ArrayList<>();
        home_title_et.setHint(AppTools.getTranslation("bestprice"));
        cancelBtn.setText(AppTools.getTranslation("cancel"));
        mRecentlyOnAir.setText(AppTools.getTranslationForKey("recently_on_air"));
        historyTv.setText(AppTools.getTranslationForKey("searchhistory"));
        hotsearchTv.setText(AppTools.getTranslationForKey("hotsearch"));
        Utils.changeCursor(home_title_et);
        // Results arrive asynchronously through the callbacks below, each of which returns early
        // if its bound view is already null.
        mPresenter.getAlgoliaList(this);
        mPresenter.getOldLabelList(this);
        mPresenter.getOnAir(this);

        home_title_et.addTextChangedListener(textWatcher);

        home_title_et.setOnEditorActionListener(mOnEditorActionListener);
        mAdapterSimple = new SearchAlgoliaAdapter(R.layout.item_algoliaresults_layout, searchList);
        algoliaList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        algoliaList.setAdapter(mAdapterSimple);
        mAdapterSimple.setOnItemClickListener(this);
    }

    @OnClick(R.id.home_title_del_img)
    public void clearEt() {
        home_title_et.setText("");
    }

    @OnClick(R.id.del_oldTags)
    public void clearOldTags() {
        // Saves the emptied list; the completion callback then reloads the history so the tag view
        // empties too.
        oldLabelsList.clear();
        mPresenter.setAlgoliaList(getApplicationContext(), oldLabelsList);
    }

    @OnClick(R.id.cancelBtn)
    public void cancelClick() {
        // The keyboard is hidden first, while the focused view still has a window token.
        hideSoftInput();
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public SearchAlgoliaPresenter obtainPresenter() {
        return new SearchAlgoliaPresenter(this);
    }

    @Override
    public void onSuccess(List<HitsListModel> items) {
        // Bound views are set to null on unbind, so a reply that arrives after that is dropped.
        if (algoliaList == null)
            return;

        // An empty batch, or a reply that comes after the query fell below three characters, hides
        // the list instead of showing it.
        if (canShowSearchList && items.size() > 0) {
            algoliaList.setVisibility(View.VISIBLE);
            mAdapterSimple.replaceData(items);
        } else {
            algoliaList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(ApiException e) {
        if (algoliaList == null)
            return;
        algoliaList.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        intent.putExtra("productID", searchList.get(position).getObjectID());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        Utils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    @Override
    public void getHotLabelSuccess(List<InterfaceTagsModel> interfaceTagsModelList) {
        if (mHotTags == null) return;
        // setText fires the text watcher, so a tag title of three or more characters also requests
        // suggestions before the product list opens; the cursor is then moved to the end of the
        // text.
        mHotTags.initListViews(interfaceTagsModelList, pos -> {
            home_title_et.setText(interfaceTagsModelList.get(pos).getTitle());
            home_title_et.setSelection(interfaceTagsModelList.get(pos).getTitle().length());
            jumpToProductList(interfaceTagsModelList.get(pos).getTitle());
            oldLabelsList.add(0, interfaceTagsModelList.get(pos));
            mPresenter.setAlgoliaList(getApplicationContext(), oldLabelsList);
            hideSoftInput();
        });
    }

    @Override
    public void getHotLabelFailed(String msg) {

    }

    @Override
    public void getOldLabelsSuccess(List<InterfaceTagsModel> oldLabelsList) {
        if (mHistoryTags == null) return;
        // Later taps and typed searches prepend to this same list, so the history shown here and
        // the list that gets saved stay the same object.
        this.oldLabelsList = oldLabelsList;
        mHistoryTags.initListViews(oldLabelsList, pos -> {
            home_title_et.setText(oldLabelsList.get(pos).getTitle());
            home_title_et.setSelection(oldLabelsList.get(pos).getTitle().length());
            jumpToProductList(oldLabelsList.get(pos).getTitle());
            // The lambda parameter shadows the field, so the qualified name is needed to prepend
            // to the activity's current history.
            SearchAlgoliaActivity.this.oldLabelsList.add(0, oldLabelsList.get(pos));
            mPresenter.setAlgoliaList(MirilorApplication.getInstances().getApplicationContext(), SearchAlgoliaActivity.this.oldLabelsList);
            hideSoftInput();
        });
    }

    @Override
    public void getOldLabelsFailed(String msg) {

    }

    @Override
    public void setOldLabelsComplete() {
        // Reloads the history after a save so the tags show the new order.
        mPresenter.getOldLabelList(this);
    }

    @Override
    public void onAirSuccess(List<SearchOnAirBean> list) {
        // With fewer than three items the strip is not set up and its header and divider are not
        // made visible here.
        if (recyclerView == null || list.size() < 3) {
            return;
        }
        air_line.setVisibility(View.VISIBLE);
        mRecentlyOnAir.setVisibility(View.VISIBLE);
        recyclerView.hasNestedScrollingParent();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        SearchOnAirAdapter adapter = new SearchOnAirAdapter(R.layout.item_search_on_air, list);
        // Worked example for five items: position 0 gets 16dp left and 4dp right, positions 1 to 3
        // get 4dp on each side, and position 4 gets 4dp left and 16dp right. Neighbours are
        // therefore 8dp apart, with 16dp at both ends of the strip.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // RecyclerView returns NO_POSITION (-1) for a view it cannot place, and that case
                // falls through to the 4dp branch.
                int pos = parent.getChildAdapterPosition(view);

                if (pos == 0) {
                    outRect.left = UIUtil.dip2px(mContext, 16);
                    outRect.right = UIUtil.dip2px(mContext, 4);
                } else if (pos == list.size() - 1) {
                    outRect.left = UIUtil.dip2px(mContext, 4);
                    outRect.right = UIUtil.dip2px(mContext, 16);
                } else {
                    outRect.left = UIUtil.dip2px(mContext, 4);
                    outRect.right = UIUtil.dip2px(mContext, 4);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        //item列表中是否有live的内容
        for (int i = 0; i < list.size(); i++) {
            if ("true".equals(list.get(i).getIn_live())) {
                manager.scrollToPosition(list.size() - 1);
                break;
            }
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The analytics event is logged before navigating, for every tap on an on-air
                // item.
                FirebaseUtils.firebaseLogEvent(mContext, "search_recently_on_air", null);
                SearchOnAirBean bean = list.get(i);
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // The live extra is added only for items marked "true"; otherwise it is absent
                // rather than false.
                if ("true".equals(bean.getIn_live())) {
                    intent.putExtra("live", true);
                }
                intent.putExtra("productID", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAirFailed(String msg) {

    }

    @Override
    public void onBackPressed() {
        // The first back press only dismisses the suggestion list, and a press made with the list
        // hidden leaves the screen.
        if (algoliaList.getVisibility() == View.VISIBLE) {
            algoliaList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear icon tracks whether the field holds any text at all, independent of the
            // three-character threshold below.
            home_title_del_img.setVisibility(charSequence != null && charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            // Example: "ab" clears the flag and hides suggestions, while "abc" sends a request for
            // "abc" and sets the flag.
            if (charSequence == null || !(charSequence.toString().length() >= 3)) {
                canShowSearchList = false;
                algoliaList.setVisibility(View.GONE);
                return;
            }
            mPresenter.getAlgoliaList(charSequence + "");
            canShowSearchList = true;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action records history and navigates. Blank or whitespace-only input
            // just hides the keyboard. False is returned in every case, so the event is not
            // consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.getText() == null || v.getText().toString().trim().length() < 1) {
                    hideSoftInput();
                    return false;
                }
                // The check above trims, but the history entry and the product list receive the
                // text untrimmed, e.g. " shoes " stays as typed.
                oldLabelsList.add(0, new InterfaceTagsModel("", "", "", v.getText().toString()));
                mPresenter.setAlgoliaList(getApplicationContext(), oldLabelsList);
                jumpToProductList(v.getText().toString());
            }
            hideSoftInput();
            return false;
        }
    };

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() == null || inputMethodManager == null)
            return;
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Opens the product list in search mode, with the query passed as its preset text.
     */
    public void jumpToProductList(String str) {
        Intent intent = new Intent();
        intent.putExtra("etDefaultStr", str);
        intent.putExtra("isSearch", true);
        intent.setClass(getApplicationContext(), ProductListActivity.class);
        startActivity(intent);
    }
}
