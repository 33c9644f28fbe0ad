/*
 * Shows a fixed explanation screen: a centred title on the status bar and a hint text, both read
 * from AppTools translations in initData. No presenter is created and no request is made, so the
 * loading callbacks only show or hide loadingDialog.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.contract.HintCreditCardContract;
import mirilor.android.util.AppTools;
import mirilor.android.widget.StatusBar;

public class HintCreditCardActivity extends BaseActivity implements HintCreditCardContract.View {

    @BindView(R.id.tv_hint)
    public TextView    tv_hint;
    @BindView(R.id.statusbar)
    public StatusBar   statusbar;
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hint_credit_cart;
    }

    /**
     * Returns null; nothing in this class reads mPresenter.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        statusbar.setCenterText(AppTools.getTranslationForKey("tokenization_description"));
        tv_hint.setText(AppTools.getTranslationForKey("hint"));
    }
}
