/*
 * Shows one date's channel schedule as two linked lists that share a single entry list. The left
 * list holds entries with video and the right list is an index. The date passed through
 * newInstance is sent to the presenter. onSuccess drops entries with no products, checks the live
 * entry and scrolls both lists to it. After that, scrolling the left list moves the check mark and
 * the right list, and tapping a right item scrolls both lists. A network observer pauses video on
 * a mobile connection and asks before playback resumes.
 */
package mirilor.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.adapter.ChanelLeftAdapter;
import mirilor.android.adapter.ChanelRightAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.contract.CommonChanelContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.http.network.netstate.NetStateChangeObserver;
import mirilor.android.http.network.netstate.NetStateChangeReceiver;
import mirilor.android.http.network.netstate.NetworkType;
import mirilor.android.presenter.CommonChanelPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonChanelFramgment extends BaseFragment<CommonChanelPresenter> implements NetStateChangeObserver, CommonChanelContract.View {
    private View rootView;
    private RecyclerView rcl_left, rcl_right;
    private RelativeLayout rl_noData;
    private TextView tv_goBack, tv_try, tv_nodata;
    private LinearLayoutManager leftManager, rightManager;
    /**
     * Index of the checked entry. The left scroll listener, right-item clicks, go-back and
     * onSuccess all update it, and each assumes it is a valid index into pruductList.
     */
    private int currentPostion;
    private int position = -1;
    /**
     * Index of the in_live entry, or -1 when none is known; if several entries are live, the last
     * one wins.
     */
    private int livePosition = -1;
    /**
     * leftVisible and rightVisible are true when the live entry lies outside that list's visible
     * range. isbeSelect is only ever set to true, so the end-of-list branch in the left listener
     * can run at most once.
     */
    private boolean leftVisible, rightVisible, isbeSelect = false;
    private ChanelLeftAdapter chanelLeftAdapter;
    private ChanelRightAdapter chanelRightAdapter;
    /**
     * The same list instance is handed to both adapters, so setChecked calls made here show up
     * once an adapter is notified.
     */
    private List<ChanleProductBean> pruductList;
    private androidx.appcompat.app.AlertDialog dialog;
    /**
     * Filled by the left adapter's video-start callback. It stays null until a video starts, which
     * is why every use is null-checked.
     */
    public PlayerView goodsVideo;
    public ImageView imageView;
    private String date;
    private AlertDialog alertDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NetStateChangeReceiver.registerObserver(this);
    }


    /**
     * Passes the date through arguments, which initMyData reads back when requesting data.
     */
    public static CommonChanelFramgment newInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        CommonChanelFramgment framgment = new CommonChanelFramgment();
        framgment.setArguments(bundle);
        return framgment;
    }

    private void initView() {
        // Returns early when the fragment is not attached, because the steps below need
        // getActivity() and context.
        if (!isAdded()) {
            return;
        }
        int recycleWidth = UIUtil.dip2px(getActivity(), 100);
        int screenWidth = UIUtil.getScreenWidth(getActivity());
        rl_noData = rootView.findViewById(R.id.rl_noData);
        tv_goBack = rootView.findViewById(R.id.tv_goBack);
        AppTools.setTextForLabel(tv_goBack, "back_to_on_air");
        rcl_left = rootView.findViewById(R.id.rcl_left);
        rcl_right = rootView.findViewById(R.id.rcl_right);
        //判断从左往右 还是从右往左
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rcl_right.getLayoutParams();
            params.setMarginStart(0);
            params.setMarginEnd(UIUtil.dip2px(getContext(), 4));
        } else {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rcl_right.getLayoutParams();
            params.setMarginStart(UIUtil.dip2px(getContext(), 4));
            params.setMarginEnd(0);
        }

        rcl_left.setBackgroundResource(R.color.greyF5F5F5);
        leftManager = new LinearLayoutManager(getActivity());
        rightManager = new LinearLayoutManager(getActivity());
        tv_try = rootView.findViewById(R.id.tv_try);
        AppTools.setTextForLabel(tv_try, "try_again");
        tv_nodata = rootView.findViewById(R.id.tv_nodata);
        AppTools.setTextForLabel(tv_nodata, "channel_no_data");
        tv_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_noData.setVisibility(View.GONE);
                initMyData();
            }
        });

        rcl_left.setLayoutManager(leftManager);
        rcl_right.setLayoutManager(rightManager);
        chanelLeftAdapter = new ChanelLeftAdapter(getActivity());
        chanelRightAdapter = new ChanelRightAdapter(getActivity());
        rcl_left.setAdapter(chanelLeftAdapter);
        rcl_right.setAdapter(chanelRightAdapter);
        chanelLeftAdapter.setOnVideoStartListener(new ChanelLeftAdapter.OnVideoStartListener() {
            @Override
            public void onVideoStart(int itemPosition, PlayerView playerView, ImageView imageView) {
                goodsVideo = playerView;
                CommonChanelFramgment.this.imageView = imageView;
            }
        });
        final LinearLayout.LayoutParams chanelparams = (LinearLayout.LayoutParams) rcl_left.getLayoutParams();
        // Sizes the left list to the screen minus 100dp and a 4dp gap. For example, if 100dp is
        // 300px and 4dp is 12px on a 1080px screen, the left list gets 768px.
        chanelparams.width = screenWidth - recycleWidth - UIUtil.dip2px(getActivity(), 4);
        rcl_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Live entry left of or above the visible window counts as off-screen. Example:
                // first=3, last=6, live=1 gives rightVisible true; live=4 gives false.
                final int firstItemPosition = rightManager.findFirstVisibleItemPosition();
                final int lastItemPosition = rightManager.findLastVisibleItemPosition();
                if (livePosition >= 0) {
                    if (livePosition < firstItemPosition && livePosition < lastItemPosition) {
                        //在前面
                        rightVisible = true;

                    } else if (livePosition > lastItemPosition && livePosition > firstItemPosition) {
                        //在后面
                        rightVisible = true;
                    } else {
                        //在中间
                        rightVisible = false;
                    }
                    // Only the left listener's last value of leftVisible is combined here, so the
                    // button appears only when both lists have scrolled past the live entry.
                    backVisible(leftVisible, rightVisible);
                } else {
                    tv_goBack.setVisibility(View.GONE);
                }
            }
        });
        rcl_left.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list means no entry to check or scroll to, so nothing below runs.
                if (pruductList.size() <= 0) {
                    return;
                }
                if (null != goodsVideo) {
                    // Any vertical movement pauses the playing video; horizontal-only scroll
                    // events (dy == 0) leave it running.
                    if (dy != 0) {// 滑动时暂停视频
                        goodsVideo.getPlayer().setPlayWhenReady(false);
                    }
                }
                final int firstItemPosition = leftManager.findFirstVisibleItemPosition();
                final int lastItemPosition = leftManager.findLastVisibleItemPosition();
                if (livePosition >= 0) {
                    if (livePosition < firstItemPosition && livePosition < lastItemPosition) {
                        //在前面
                        leftVisible = true;

                    } else if (livePosition > lastItemPosition && livePosition > firstItemPosition) {
                        //在后面
                        leftVisible = true;
                    } else {
                        //在中间
                        leftVisible = false;
                    }
                    backVisible(leftVisible, rightVisible);
                } else {
                    tv_goBack.setVisibility(View.GONE);
                }
                // Near the end the first visible item can't reach the top. Example: 10 entries,
                // last=9, first=7 takes this branch once and moves the check from the current
                // entry back to the live one.
                if (lastItemPosition == pruductList.size() - 1 && firstItemPosition >= pruductList.size() - 3 && !isbeSelect) {
                    pruductList.get(currentPostion).setChecked(false);
                    if (livePosition >= 0) {
                        pruductList.get(livePosition).setChecked(true);
                    }
                    isbeSelect = true;
                } else {
                    // Otherwise clears the live, current and last entries and checks one new
                    // entry. The current entry keeps the check if it is the last item; otherwise
                    // the first visible item gets it.
                    if (livePosition >= 0) {
                        pruductList.get(livePosition).setChecked(false);
                    }
                    pruductList.get(currentPostion).setChecked(false);
                    pruductList.get(pruductList.size() - 1).setChecked(false);
                    if (currentPostion == pruductList.size() - 1) {
                        pruductList.get(currentPostion).setChecked(true);
                    } else {
                        pruductList.get(firstItemPosition).setChecked(true);
                    }
                }

                // The first visible left item becomes current, and the right list is aligned so
                // that item is at its top.
                currentPostion = firstItemPosition;
                rightManager.scrollToPositionWithOffset(firstItemPosition, 0);
                chanelRightAdapter.notifyDataSetChanged();

            }
        });
        chanelRightAdapter.setOnRightItemClick(new ChanelRightAdapter.OnRightItemClick() {
            @Override
            public void clicRightItem(int clickPoition) {
                // Marks a user choice so the end-of-list branch in the left listener no longer
                // resets the check to the live entry.
                isbeSelect = true;
                // Tapping the already-current item changes nothing; otherwise the check moves and
                // both lists jump to the tapped index.
                if (clickPoition != currentPostion) {
                    pruductList.get(currentPostion).setChecked(false);
                    pruductList.get(clickPoition).setChecked(true);
                    rightManager.scrollToPositionWithOffset(clickPoition, 0);
                    leftManager.scrollToPositionWithOffset(clickPoition, 0);
                    chanelRightAdapter.notifyDataSetChanged();
                }
                currentPostion = clickPoition;
            }
        });
        tv_goBack.setOnClickListener(new View.OnClickListener() {//返回直播
            @Override
            public void onClick(View v) {
                // Moves the check back to the live entry and scrolls both lists there. When no
                // entry is live, only the current check is cleared.
                pruductList.get(currentPostion).setChecked(false);
                if (livePosition >= 0) {
                    pruductList.get(livePosition).setChecked(true);
                    rightManager.scrollToPositionWithOffset(livePosition, 0);
                    leftManager.scrollToPositionWithOffset(livePosition, 0);
                    currentPostion = livePosition;
                }

            }
        });
    }

    /**
     * Shows the go-back button only when both flags are true.
     */
    public void backVisible(boolean leftVisible, boolean rightVisible) {
        if (leftVisible && rightVisible) {
            tv_goBack.setVisibility(View.VISIBLE);
        } else {
            tv_goBack.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (goodsVideo != null) {
            if (goodsVideo.getPlayer().getPlayWhenReady()) {
                goodsVideo.getPlayer().setPlayWhenReady(false);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetStateChangeReceiver.unregisterObserver(this);
        if (null != goodsVideo) {
            goodsVideo.getPlayer().release();
        }
    }
    private void initMyData() {
        // Reads the date again on every call, so the retry button re-requests the same date.
        date = getArguments().getString("date");
        mPresenter.getChannelData(getActivity(), date);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Removes, in place, entries whose product list is empty. i-- rechecks the index after a
     * removal. Example: [A empty, B empty, C] removes A at i=0, then B at i=0 again, and keeps C.
     */
    private void filter() {
        for (int i = 0; i < pruductList.size(); i++) {
            if (pruductList.get(i).getProducts().isEmpty()) {
                pruductList.remove(i);
                i--;
            }
        }
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        switch (networkType) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
                if (goodsVideo != null) {
                    if (goodsVideo.getPlayer() != null) {
                        if (goodsVideo.getPlayer().getPlayWhenReady()) {
                            alertNetMessage();
                        }
                    }
                }
                break;
        }

    }

    /**
     * Pauses first, then asks. The dialog is built once and reused, and it can't be dismissed by
     * back press. Agree resumes whichever video goodsVideo points to at click time.
     */
    public void alertNetMessage() {
        if (goodsVideo != null) {
            if (goodsVideo.getPlayer() != null) {
                goodsVideo.getPlayer().setPlayWhenReady(false);
                if (dialog == null) {
                    dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.MAlertDialog)
                            .setMessage(AppTools.getKeyValue("use_4g_to_play_the_video")).setCancelable(false)
                            .setPositiveButton(AppTools.getKeyValue("agree2"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goodsVideo.getPlayer().setPlayWhenReady(true);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(AppTools.getKeyValue("close"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            ).create();
                }
                dialog.show();
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = View.inflate(getActivity(), R.layout.layout_chanelfragment, null);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initMyData();
    }

    @Override
    public CommonChanelPresenter obtainPresenter() {
        return new CommonChanelPresenter(this);
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onSuccess(ArrayList<ChanleProductBean> response) {
        // Replaces the grey placeholder background set in initView once a response arrives.
        rcl_left.setBackgroundResource(R.color.white);
        try {
            pruductList = response;
            // A null response shows the retry panel and leaves pruductList null.
            if (null == pruductList) {
                rcl_left.setVisibility(View.GONE);
                rcl_right.setVisibility(View.GONE);
                rl_noData.setVisibility(View.VISIBLE);
                return;
            }
            filter();
            if (pruductList.size() > 0) {
                rcl_left.setVisibility(View.VISIBLE);
                rcl_right.setVisibility(View.VISIBLE);
                rl_noData.setVisibility(View.GONE);
                for (int i = 0; i < pruductList.size(); i++) {
                    ChanleProductBean productBean = pruductList.get(i);
                    // The live entry starts checked, and both lists scroll so it is at the top.
                    if (productBean.isIn_live()) {
                        livePosition = i;
                        productBean.setChecked(true);
                    }

                }
                if (livePosition != -1) {
                    rightManager.scrollToPositionWithOffset(livePosition, 0);
                    leftManager.scrollToPositionWithOffset(livePosition, 0);
                    currentPostion = livePosition;
                }
                // The button is shown whenever a live entry exists, before any scroll listener has
                // computed visibility.
                if (livePosition < 0) {
                    tv_goBack.setVisibility(View.GONE);
                } else {
                    tv_goBack.setVisibility(View.VISIBLE);
                }
                chanelLeftAdapter.setItems(pruductList);
                chanelRightAdapter.setItems(pruductList);
            } else {
                tv_goBack.setVisibility(View.GONE);
                rcl_left.setVisibility(View.GONE);
                rcl_right.setVisibility(View.GONE);
                rl_noData.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            // Any exception while applying the data falls back to the no-data panel with its retry
            // button.
            rcl_left.setVisibility(View.GONE);
            rcl_right.setVisibility(View.GONE);
            rl_noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String message) {
        // Creates the dialog on first failure and reuses it afterwards, replacing only its
        // message.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext);
        }
        alertDialog.setContent(message);
        alertDialog.show();
    }
}
