/*
 * Order cancellation screen. It loads the reason list through the presenter, lets the user check
 * one reason, and sends it with the order id from the "orderId" extra. reasonList backs the
 * adapter and holds each reason's checked state, so checkReason writes that state and sendClick
 * reads it. Sending stops with a toast when nothing is checked or the chosen text is empty. Both
 * load and send failures show in one reused alert dialog.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import mirilor.android.R;
import mirilor.android.adapter.CancellationListAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.CancellationListBean;
import mirilor.android.contract.CancellationContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.presenter.CancellationPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancels an order with a reason picked from the server's list. An "other" reason takes the
 * user's own text. On success the result code 2000 tells the order details screen to close.
 */
public class CancellationActivity extends BaseActivity<CancellationPresenter> implements CancellationContract.View {

    /**
     * Result code OrderDetailsActivity waits for after request 1000.
     */
    private static final int RESULT_CANCELLED = 2000;

    @BindView(R.id.changepwd_title)
    TextView changepwd_title;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sendBtn)
    Button sendBtn;

    private String orderId;
    /**
     * The adapter was built with this instance. It is only cleared and refilled, never reassigned.
     */
    private List<CancellationListBean> reasonList = new ArrayList<>();
    private CancellationListAdapter adapter;
    private AlertDialog errorDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cancellation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        changepwd_title.setText(AppTools.getTranslationForKey("cancel_order"));
        sendBtn.setText(AppTools.getTranslationForKey("submit"));
        // One dialog covers both failure paths, and each path sets its text before showing it.
        errorDialog = new AlertDialog(this);

        adapter = new CancellationListAdapter(R.layout.item_cancellation_reason, reasonList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Only one reason is checked at a time.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> checkReason(position));
        // Registering the radio button as a child view makes taps on it go to the child listener,
        // which also leads to checkReason.
        adapter.addChildClickViewIds(R.id.mRadioButton);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> checkReason(position));

        mPresenter.getCancelOrderReasonList(this);
    }

    private void checkReason(int position) {
        // Clears every other flag in one pass. For example, tapping position 2 of 4 leaves only
        // index 2 checked, and the full redraw updates every radio button.
        for (int i = 0; i < reasonList.size(); i++) {
            reasonList.get(i).setChecked(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public CancellationPresenter obtainPresenter() {
        return new CancellationPresenter(this);
    }

    @OnClick(R.id.sendBtn)
    public void sendClick() {
        // The first checked entry is used; after any tap, checkReason leaves exactly one entry
        // checked.
        CancellationListBean checked = null;
        for (CancellationListBean bean : reasonList) {
            if (bean.isChecked()) {
                checked = bean;
                break;
            }
        }
        if (checked == null) {
            ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("required_field"));
            return;
        }
        // An "other" reason sends the typed text instead of the reason's label.
        String reason = checked.getIs_other() ? checked.getInputValue().trim() : checked.getContent();
        // Catches an "other" reason left blank or only spaces, and a regular reason whose label is
        // empty.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("required_field"));
            return;
        }
        hideInput();
        mPresenter.sendCancelReason(this, orderId, reason);
    }

    @OnClick(R.id.backBtn)
    public void backBtnClick() {
        hideInput();
        finish();
    }

    @Override
    public void getCancelOrderReasonListSuccess(List<CancellationListBean> result) {
        reasonList.clear();
        // A null reply leaves the list empty.
        if (result != null) {
            reasonList.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCancelOrderReasonListFailed(String message) {
        errorDialog.setContent(message);
        errorDialog.show();
    }

    @Override
    public void orderCancelSuccess(String orderCancel) {
        // No data intent is attached; the result code alone tells the caller the order was
        // cancelled.
        setResult(RESULT_CANCELLED);
        finish();
    }

    @Override
    public void orderCancelFailed(String message) {
        errorDialog.setContent(message);
        errorDialog.show();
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
