/*
 * Collects the account password as the verification step of account deletion. The button is
 * enabled only while the field holds more than seven characters. On click, the trimmed text is
 * wrapped in a DeleteLogin and passed to the LoginDeletePresenter created by obtainPresenter,
 * which receives this activity as its view. showLoading and hideLoading are empty, so no progress
 * indicator appears while the request runs.
 */
package mirilor.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.delete.DeleteLogin;
import mirilor.android.contract.DeleteLoginContract;
import mirilor.android.presenter.LoginDeletePresenter;
import mirilor.android.util.AppTools;
import mirilor.android.widget.StatusBar;

/**
 * 输入登录密码
 */
public class ActivityDeleteLogin extends BaseActivity<LoginDeletePresenter> implements DeleteLoginContract.View {
    @BindView(R.id.profile_nav)
    StatusBar profileNav;
    @BindView(R.id.edPswd)
    AppCompatEditText edPswd;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPwd)
    TextView tvPwd;

    @Override
    public LoginDeletePresenter obtainPresenter() {
        // The presenter gets this activity as its DeleteLoginContract.View for callbacks.
        return new LoginDeletePresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_deletelogin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        profileNav.setLeftLayoutVisible(View.VISIBLE);
        profileNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        profileNav.setLeftText("");
        profileNav.setCenterTextColor(getResources().getColor(R.color.BLACK_333333));
        profileNav.setCenterTextSize(18);
        tvTitle.setText(AppTools.getTranslationForKey("account_verification_process"));
        tvPwd.setText(AppTools.getTranslationForKey("user_password"));
        edPswd.setHint(AppTools.getTranslationForKey("password_placeholder"));
        tvSure.setText(AppTools.getTranslationForKey("verify"));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteLogin deleteLogin = new DeleteLogin();
                // The length check below counts untrimmed text, so "  abcdef  " (10 characters)
                // enables the button but sends the 6-character "abcdef".
                String pwd = edPswd.getText().toString().trim();
                deleteLogin.password = pwd;
                // mContext and mPresenter come from BaseActivity; mPresenter is the instance
                // returned by obtainPresenter.
                mPresenter.delete(mContext, deleteLogin);
            }
        });
        edPswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Eight or more characters enable the button with the purple colour; seven or
                // fewer disable it with grey. Until the first edit, the button keeps the state set
                // in the layout.
                if (s.length() > 7) {
                    tvSure.setEnabled(true);
                    tvSure.setBackgroundColor(Color.parseColor("#8909AC"));
                } else {
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
