/*
 * Shows a paged wish list in a RecyclerView inside a SmartRefreshLayout, and lets each entry be
 * opened, deleted after a confirmation dialog, or added to the cart. Requests go through
 * WishPresenter, and results come back through the WishContract.View methods here. onStart clears
 * the list and asks for page 1, onLoadMore asks for the next page, and getListDataSuccess appends
 * each page. Simple products go to the cart by sku at once, while configurable and bundle products
 * first ask for product details. For configurable products, the chosen option codes are kept in
 * two fields between the option dialog and existDetailResponse, which builds the cart request.
 */
package mirilor.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.adapter.WishAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.BundelOption;
import mirilor.android.bean.cart.ConfigurableItemOption;
import mirilor.android.bean.product.BundelModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.wish.WishBean;
import mirilor.android.contract.WishContract;
import mirilor.android.dialog.BaseDialog;
import mirilor.android.dialog.ConfigurableDialog;
import mirilor.android.dialog.TickDialog;
import mirilor.android.presenter.WishPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.view.DividerItemDecoration;
import mirilor.android.view.FooterLayout;
import mirilor.android.widget.StatusBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of WishContract, so the presenter reaches the screen only through the
 * overridden callbacks below. It also listens for load-more events from the refresh layout.
 */
public class WishListActivity extends BaseActivity<WishPresenter> implements View.OnClickListener, OnLoadMoreListener, WishContract.View {
    private RecyclerView rlvWish;
    private List<WishBean.ItemsBean> wishList;
    private LinearLayoutManager layoutManager;
    private WishAdapter wishAdapter;
    /**
     * Holds the 1-based page index of the last page requested. onStart resets it to 1, and each
     * load-more adds one, so after two scrolls to the footer the next request is page 3.
     */
    private int currentPage = 1;
    private boolean hasMore = true;
    /**
     * Holds the page size sent with every list request, both the first load and each load-more.
     */
    private int page_size = 20;
    private SmartRefreshLayout refreshLayout;
    private TickDialog tickDialog;
    /**
     * Holds the option code and product code picked in the configurable dialog. showSpeDialog
     * writes them and existDetailResponse reads them for configurable products, so they must be
     * set before that call. Until a dialog has been confirmed they keep the last pick or stay
     * null.
     */
    private String currentConfigurableCode, tempProductCode;
    /**
     * Holds the product type strings compared against product_type on each item. They are also
     * passed on as the type tag for cart and detail requests.
     */
    public static String configurable = "configurable";
    public static String simple = "simple";
    public static String bundle = "bundle";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_wish_list;
    }

    @Override
    public WishPresenter obtainPresenter() {
        return new WishPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initId();
    }

    /**
     * Wires the title bar, the list adapter, the refresh layout and the click handlers. onStart
     * uses refreshLayout, wishList and wishAdapter, so all three must exist before it runs.
     */
    private void initId() {
        StatusBar sbTitle = findViewById(R.id.statusBar);
        sbTitle.setLeftLayoutVisible(View.VISIBLE);
        sbTitle.setLeftText("");
        sbTitle.setCenterText(AppTools.getTranslationForKey("myAccount_wishlist"));
        sbTitle.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        wishList = new ArrayList<>();
        wishAdapter = new WishAdapter(R.layout.wish_item, wishList);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off because onStart reloads the list. Only paging at the bottom is
        // enabled, and with auto load-more it fires when the footer scrolls into view.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setFocusable(false);
        FooterLayout footerLayout = new FooterLayout(mContext);
        refreshLayout.setRefreshFooter(footerLayout);
        refreshLayout.setFooterHeight(40);
        refreshLayout.setEnableAutoLoadMore(true);
        rlvWish = findViewById(R.id.rlvWish);
        layoutManager = new LinearLayoutManager(this);
        rlvWish.setLayoutManager(layoutManager);
        rlvWish.setAdapter(wishAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(8);
        rlvWish.addItemDecoration(dividerItemDecoration);
        wishAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // Opens the product page with request code 2000. On return onStart runs again and
                // reloads the list from page 1.
                intent.putExtra("productID", wishList.get(position).product_id);
                startActivityForResult(intent,2000);
            }
        });
        wishAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as a direct index into wishList, which is the same list the
                // adapter was built with.
                WishBean.ItemsBean itemsBean = wishList.get(position);
                switch (view.getId()) {
                    case R.id.tv_addToCart:
                        FirebaseUtils.firebaseLogEvent(mContext, "wishlist_add_to_cart",null);
                        FaceBookUtils.faceBookLogEvent(mContext, "wishlist_add_to_cart",null);
                        WishBean.ItemsBean.ProductBean bean = itemsBean.product;
                        // An item without product data cannot be routed by type, so the tap is
                        // ignored.
                        if (bean == null) {
                            return;
                        }
                        // Configurable and bundle products need their detail data before a cart
                        // request can carry options, so they go through getSpe. Simple products
                        // are added by sku at once. Any other product_type does nothing.
                        if (configurable.equals(bean.product_type)) {
                            getSpe(itemsBean.product_id, bean.product_type,itemsBean.wishlist_item_id);
                        } else if (simple.equals(bean.product_type)) {
                            addToCart(bean.sku, bean.product_type,itemsBean.wishlist_item_id);
                        } else if (bundle.equals(bean.product_type)) {
                            getSpe(itemsBean.product_id, bean.product_type,itemsBean.wishlist_item_id);
                        }
                        break;
                    case R.id.imgDelete:
                        // Asks for confirmation before deleting. Only the positive button sends
                        // the remove request, and either button closes the dialog.
                        new BaseDialog(mContext, R.style.CustomProgressDialog) {
                            @Override
                            protected void initDialog() {
                                setContentView(R.layout.dialog_confirm_round);
                                TextView tvCancel = (TextView) findViewById(R.id.tv_negtive);
                                TextView tvAgree = (TextView) findViewById(R.id.tv_positive);
                                TextView tvContent = (TextView) findViewById(R.id.tv_content);
                                tvContent.setText(AppTools.getTranslationForKey("this_data_will_be_removed"));
                                tvCancel.setText(AppTools.getTranslationForKey("cancel"));
                                tvAgree.setText(AppTools.getTranslationForKey("agree2"));
                                tvCancel.setOnClickListener(this);
                                tvAgree.setOnClickListener(this);
                            }

                            @Override
                            protected void onButtonClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_positive:
                                        onDeletClick(itemsBean.wishlist_item_id);
                                        break;
                                }
                                dismiss();
                            }
                        }.show();
                        break;
                    // The bottom delete button opens the same confirmation and removal as
                    // imgDelete.
                    case R.id.imgDeleteBottom:
                        new BaseDialog(mContext, R.style.CustomProgressDialog) {
                            @Override
                            protected void initDialog() {
                                setContentView(R.layout.dialog_confirm_round);
                                TextView tvCancel = (TextView) findViewById(R.id.tv_negtive);
                                TextView tvAgree = (TextView) findViewById(R.id.tv_positive);
                                TextView tvContent = (TextView) findViewById(R.id.tv_content);
                                tvContent.setText(AppTools.getTranslationForKey("this_data_will_be_removed"));
                                tvCancel.setText(AppTools.getTranslationForKey("cancel"));
                                tvAgree.setText(AppTools.getTranslationForKey("agree2"));
                                tvCancel.setOnClickListener(this);
                                tvAgree.setOnClickListener(this);
                            }

                            @Override
                            protected void onButtonClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_positive:
                                        onDeletClick(itemsBean.wishlist_item_id);
                                        break;
                                }
                                dismiss();
                            }
                        }.show();
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request, so the presenter always receives the page after
        // the last one loaded.
        currentPage++;
        mPresenter.getWishList(mContext, currentPage, page_size);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void getListDataSuccess(WishBean wishBean) {
        // When has_more is false, the footer switches to its no-more-data state and stops further
        // load-more events. onStart clears that state again.
        hasMore = wishBean.has_more;
        if (hasMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        ArrayList<WishBean.ItemsBean> items = wishBean.items;
        // A null or empty page leaves the list and adapter untouched.
        if (items != null && items.size() > 0) {
            wishList.addAll(items);
            if (wishAdapter != null) {
                wishAdapter.notifyDataSetChanged();
            }
        }
        // The empty message appears only when nothing is left after appending.
        if (wishList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            TextView tvEmpty = findViewById(R.id.tvEmpty);
            tvEmpty.setText(AppTools.getTranslationForKey("list_is_empty"));
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.tvEmpty).setVisibility(View.GONE);
        }

    }

    @Override
    public void addToCartFailed(String message) {

    }

    @Override
    public void deletWishSuccess(String id) {
        // An empty id cannot match any item, so nothing changes and no tick dialog appears.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (wishList != null && wishList.size() > 0) {
            // Finds the first item whose wishlist_item_id equals id. For example, with ids a, b, c
            // and id b, location becomes 1 and two items remain.
            int location = -1;
            for (int i = 0; i < wishList.size(); i++) {
                if (id.equals(wishList.get(i).wishlist_item_id)) {
                    location = i;
                    break;
                }
            }
            // Stays at -1 when no item matches, and then the list is left as it was.
            if (location != -1 && location < wishList.size()) {
                wishList.remove(location);
                wishAdapter.notifyDataSetChanged();
            }
            if (wishList.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                TextView tvEmpty = findViewById(R.id.tvEmpty);
                tvEmpty.setText(AppTools.getTranslationForKey("list_is_empty"));
                tvEmpty.setVisibility(View.VISIBLE);
            }
            // The tick dialog is created once and reused. Here it shows whenever the list was
            // non-empty on entry, whether or not a matching item was found.
            if (tickDialog == null) {
                tickDialog = new TickDialog(this);
            }
            tickDialog.show();
        } else {
            wishAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deletWishFailed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts over from page 1 each time the screen becomes visible. The no-more-data flag is
        // cleared so paging works again after the earlier load reached the end.
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        // The list is emptied before the request so that page 1 is not appended after the previous
        // contents.
        wishList.clear();
        wishAdapter.notifyDataSetChanged();
        mPresenter.getWishList(mContext, currentPage, page_size);
    }

    @Override
    public void addToCartSuccess(String id) {
        if (tickDialog == null) {
            tickDialog = new TickDialog(this);
        }
        tickDialog.show();
    }

    @Override
    public void showSpeDialog(ProductDetailModel productDetailModel, String wishlist_item_id) {
        ConfigurableDialog mConfigurableDialog = new ConfigurableDialog(mContext);
        // Fills the option picker with the product's configurable attributes. setFromCart(false)
        // marks that the dialog was opened from this list and not from the cart.
        mConfigurableDialog.setList(productDetailModel.getConfigurable_attributes());
        mConfigurableDialog.setFromCart(false);
        mConfigurableDialog.show();
        mConfigurableDialog.setImg(productDetailModel.getThumbnail());
        mConfigurableDialog.setPrice(productDetailModel.getNewPrice(), AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
        mConfigurableDialog.setOnAddToCart(new ConfigurableDialog.OnAddToCart() {
            @Override
            public void onAddToCart(boolean loginNow, String currentConfigurableCode, String tempProductCode, String sku, Integer quantity) {
                mConfigurableDialog.dismiss();
                // Stores the user's pick in the activity fields. existDetailResponse reads it from
                // there and not from parameters.
                WishListActivity.this.currentConfigurableCode = currentConfigurableCode;
                WishListActivity.this.tempProductCode = tempProductCode;
                // Always sends the configurable tag, because this dialog is only shown for
                // configurable products.
                existDetailResponse(productDetailModel, configurable, wishlist_item_id);

            }
        });
        mConfigurableDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    public void onDeletClick(String id) {
        mPresenter.removeWish(this, id);
    }

    /**
     * Adds a simple product by sku with a fixed quantity of "1". The wish item id goes along with
     * the request.
     */
    public void addToCart(String sku, String tag,String itemId) {
        AddCartModel addCartModel = new AddCartModel();
        addCartModel.setSku(sku);
        addCartModel.setQuantity("1");
        mPresenter.addToCart(this, tag, addCartModel,itemId);
    }

    /**
     * Requests product details for a configurable or bundle product, passing the wish item id with
     * them.
     */
    public void getSpe(String product_id, String type,String itemId) {
        mPresenter.getSpe(this, product_id, type,itemId);
    }

    @Override
    public void onDestroy() {
        // Closes a tick dialog that is still showing before the activity goes away.
        if (tickDialog != null && tickDialog.isShowing()) {
            tickDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void existDetailResponse(ProductDetailModel result, String type,String itemId) {
        AddCartModel addCartModel = new AddCartModel();
        addCartModel.setSku(result.getSku());
        addCartModel.setQuantity("1");
        List<ConfigurableItemOption> configurable_item_options = null;
        List<BundelOption> bundle_options = null;
        // A configurable product gets exactly one ConfigurableItemOption, built from the codes
        // stored by the dialog. This only happens when the product has configurable attributes;
        // otherwise no options are sent.
        if (configurable.equals(type)) {
            if (result.getConfigurableAttributes() != null && !result.getConfigurableAttributes().isEmpty()) {
                configurable_item_options = new ArrayList<>();
                configurable_item_options.add(new ConfigurableItemOption(this.currentConfigurableCode, this.tempProductCode));
            }
            if (configurable_item_options != null) {
                ArrayList<ConfigurableItemOption> temp_configurable_item_options = new ArrayList<>(configurable_item_options);
                if (!temp_configurable_item_options.isEmpty()) {
                    addCartModel.setConfigurable_item_options(temp_configurable_item_options);
                } else {
                    type = configurable;
                }
            } else {
                type = configurable;
            }
        } else if (bundle.equals(type)) {
            // A bundle product gets one BundelOption per bundle entry, built from its option id
            // and selection id. For example, entries (o1, s1) and (o2, s2) give two options.
            if (result.getBundle() != null && !result.getBundle().isEmpty()) {
                bundle_options = new ArrayList<>();
                for (BundelModel mBundelModel : result.getBundle()) {
                    bundle_options.add(new BundelOption(mBundelModel.getOptionId(), mBundelModel.getSelectionId()));
                }
            }
            // Bundle options are only set on the request when there is at least one. A product
            // with no bundle entries is sent without them.
            ArrayList<BundelOption> temp_bundle_options = new ArrayList<>();
            if (bundle_options != null && !bundle_options.isEmpty()) {
                temp_bundle_options.addAll(bundle_options);
            } else {
                type = bundle;
            }
            if (!temp_bundle_options.isEmpty()) {
                addCartModel.setBundle_options(temp_bundle_options);
            }
        }
        // Uses mContext here, while addToCart passes the activity itself. Both reach the same
        // presenter method.
        mPresenter.addToCart(mContext, type, addCartModel,itemId);
    }
}
