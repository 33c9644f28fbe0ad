/*
 * Fetches the about content once and fills three lists: a horizontal slider that snaps one item at
 * a time, a vertical block list and a two-column team grid. initData sets up all three layouts
 * before requestData runs, so the adapters made later in showAbout have a layout to attach to.
 * requestData checks connectivity, shows the loading dialog and subscribes to the about call. On
 * success, showAbout builds fresh adapters from the reply.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.adapter.BlockAdapter;
import mirilor.android.adapter.SliderAboutAdapter;
import mirilor.android.adapter.TeamAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.base.IView;
import mirilor.android.bean.about.AboutResult;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.NetworkUtils;

/**
 * About the shop: a picture slider, text blocks and the team, all from the about call.
 */
public class AboutMirilorActivity extends BaseActivity implements IView {

    private RecyclerView rvSlider;
    private RecyclerView rvBlocks;
    private RecyclerView rvTeam;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_mirilor;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.changepwd_title);
        View backBtn = findViewById(R.id.backBtn);
        rvSlider = findViewById(R.id.rv_slider);
        rvBlocks = findViewById(R.id.rv_blocks);
        rvTeam = findViewById(R.id.rv_team);

        title.setText(AppTools.getTranslationForKey("myAccount_about_mirilor"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvSlider.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each swipe settles on one whole item, like a pager.
        new PagerSnapHelper().attachToRecyclerView(rvSlider);
        rvBlocks.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list passes scroll gestures to its parent instead of
        // scrolling on its own.
        rvBlocks.setNestedScrollingEnabled(false);
        rvTeam.setLayoutManager(new GridLayoutManager(this, 2));
        rvTeam.setNestedScrollingEnabled(false);

        requestData();
    }

    private void requestData() {
        // No request is made without a connection. The dialog's retry calls this method again, so
        // every retry repeats the connection check first.
        if (!NetworkUtils.isInternetExist(mContext)) {
            new ConnexionDialog(mContext, new DialogListener() {
                @Override
                public void onDialogListener() {
                    requestData();
                }
            }).show();
            return;
        }
        showLoading();
        ApiMethods.getAbout(this).subscribe(new NetObserver<AboutResult>() {
            @Override
            public void onSuccess(AboutResult aboutResult) {
                hideLoading();
                // A null body leaves the lists as they were; the loading dialog is already
                // dismissed above.
                if (aboutResult != null) {
                    showAbout(aboutResult);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors only end the loading state. No message is shown, so the lists stay
                // unfilled.
                hideLoading();
            }
        });
    }

    private void showAbout(AboutResult aboutResult) {
        // A null or empty slider is hidden. The adapter is still set with whatever came back, null
        // included.
        boolean hasSlider = aboutResult.getSlider() != null && !aboutResult.getSlider().isEmpty();
        rvSlider.setVisibility(hasSlider ? View.VISIBLE : View.GONE);
        rvSlider.setAdapter(new SliderAboutAdapter(aboutResult.getSlider()));

        // Unlike the slider and team, the block list has no visibility check; it is set in every
        // case.
        rvBlocks.setAdapter(new BlockAdapter(aboutResult.getBlocks(), mContext));

        boolean hasTeam = aboutResult.getTeam() != null && !aboutResult.getTeam().isEmpty();
        rvTeam.setVisibility(hasTeam ? View.VISIBLE : View.GONE);
        rvTeam.setAdapter(new TeamAdapter(aboutResult.getTeam(), mContext));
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
