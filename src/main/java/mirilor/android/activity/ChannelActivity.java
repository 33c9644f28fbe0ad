/*
 * Shows a daily programme schedule as a row of day tabs, each of which swaps in a fragment for
 * that day's date. initData sets the status bar title and back action, then calls init. init links
 * a CommonNavigator and a FragmentContainerHelper to the tab strip and asks the presenter for the
 * day list. The presenter answers through onSuccess, onFailed or onFailedConnexion. On success the
 * list is kept in lists, the tabs are built from it, and the last entry is selected and shown
 * first. Each tab tap moves the indicator through the helper and replaces the fragment through
 * switchPages, which reads the same lists field.
 */
package mirilor.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentTransaction;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.channel.ChanelIndecatorBean;
import mirilor.android.contract.ChannelContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.fragment.CommonChanelFramgment;
import mirilor.android.presenter.ChannelPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.tab.ColorFlipPagerTitleView;
import mirilor.android.widget.tab.FragmentContainerHelper;
import mirilor.android.widget.tab.MagicIndicator;
import mirilor.android.widget.tab.commonnavigator.CommonNavigator;
import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.indicators.LinePagerIndicator;
import mirilor.android.widget.tab.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;

/**
 * 每日节目表
 */
public class ChannelActivity extends BaseActivity<ChannelPresenter> implements ChannelContract.View{

    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Set by switchPages to the fragment it has just added; tab clicks read it to stop video
     * playback.
     */
    private CommonChanelFramgment fragment;
    /**
     * Created on the first load failure and reused afterwards.
     */
    private AlertDialog alertDialog;
    /**
     * Created on the first connection failure and reused afterwards.
     */
    private ConnexionDialog dialog;
    /**
     * Day entries from the last successful load. switchPages indexes into this field, while the
     * tabs use the list passed to setIndecator.
     */
    private  ArrayList<ChanelIndecatorBean> lists;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_channel;
    }

    @Override
    public ChannelPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        magicIndicator=findViewById(R.id.tab_layout);
        StatusBar mStatusBar=findViewById(R.id.statusBar);
        mStatusBar.setCenterText(AppTools.getKeyValue("tv_show_schedule"));
        mStatusBar.setLeftLayoutVisible(View.VISIBLE);
        mStatusBar.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        init();
    }

    /**
     * 初始化指示器
     */
    protected void init(){
        // The helper must exist before any tab click or onSuccess, because both call
        // handlePageSelected on it.
        fragmentContainerHelper = new FragmentContainerHelper();
        commonNavigator=new CommonNavigator(mContext);
        magicIndicator.setNavigator(commonNavigator);
        // From here on the helper moves the indicator when a page is selected.
        fragmentContainerHelper.attachMagicIndicator(magicIndicator);
        //获取每日节目列表
        mPresenter.getChannelData(mContext);
    }

    /**
     * 设置指示器
     */
    private void setIndecator(ArrayList<ChanelIndecatorBean> tv_channel){

        // The adapter captures tv_channel, so the tab count and titles follow that list; a null
        // list gives zero tabs.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tv_channel == null ? 0 : tv_channel.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // The last entry is labelled with the translated word for today instead of its day
                // name. With seven entries, index 6 reads today and indexes 0 to 5 show getDay().
                if(index==tv_channel.size()-1){
                    simplePagerTitleView.setText(AppTools.getKeyValue("today"));
                }else {
                    simplePagerTitleView.setText(tv_channel.get(index).getDay());
                }
                simplePagerTitleView.setTextSize(18);
                // 20 dp converted to pixels for the screen density, applied to both the start and
                // end sides.
                int padding = UIUtil.dip2px(context, 20);
                simplePagerTitleView.setPaddingRelative(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.BLACK_333333));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator to the tapped tab first, then swaps in the fragment
                        // for that day.
                        fragmentContainerHelper.handlePageSelected(index);
                        switchPages(index);
                        if(fragment!=null&&fragment.goodsVideo!=null){
                            fragment.goodsVideo.getPlayer().setPlayWhenReady(false);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The line is 2 dp high and 16 dp wide with 3 dp corners. The two interpolators
                // set how its ends move between tabs.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(mContext.getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
    }

    private void switchPages(final int index) {
        // Each switch creates a new fragment, keyed by the selected entry's date, which replaces
        // whatever is in frameLayout.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = CommonChanelFramgment.newInstance(lists.get(index).getDate());
        ft.replace(R.id.frameLayout, fragment);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved; the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onSuccess(ArrayList<ChanelIndecatorBean> lists) {
        this.lists=lists;
        // An empty list builds no tabs and shows no fragment.
        if(lists.size()>0){
            setIndecator(this.lists);
            // Selects the last entry without animation and loads its fragment, so the screen opens
            // on today.
            fragmentContainerHelper.handlePageSelected(this.lists.size()-1,false);
            switchPages(this.lists.size()-1);
        }
    }

    @Override
    public void onFailed(String msg) {
        // Later failures only replace the text of the existing dialog.
        if(alertDialog==null){
            alertDialog = new AlertDialog(mContext,msg);
        }else{
            alertDialog.setContent(msg);
        }
        alertDialog.show();
    }

    @Override
    public void onFailedConnexion() {
        if(dialog==null){
            // The retry action asks the presenter for the day list again; this dialog and its
            // callback are built once and reused.
            dialog = new ConnexionDialog(mContext, new DialogListener() {
                @Override
                public void onDialogListener() {
                    mPresenter.getChannelData(mContext);
                }
            });
        }
        dialog.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }
}
