/*
 * Runs the home screen: it asks the presenter for the tab configuration, builds one child fragment
 * per visible tab, and drives a tab strip bound to a view pager. onSuccess fills four parallel
 * lists (display names, tab keys, background images, fragments) indexed by tab position, then
 * calls initFrame to build the strip and initPager to attach the adapter; both read those lists,
 * so they must be filled first. Whenever a page is scrolled or selected, or a child list scrolls,
 * setHeaderStyle recomputes the header from the current child's scroll offset, switching between a
 * light style over a background image and a dark style on white. The header search bar sends menu,
 * notification, scan and search taps to activities and analytics events.
 */
package mirilor.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.NotificationActivity;
import mirilor.android.activity.QRActivity;
import mirilor.android.activity.SearchAlgoliaActivity;
import mirilor.android.adapter.HomePagerAdapter;
import mirilor.android.adapter.HomeVideoAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.home.HomeTitleModel;
import mirilor.android.contract.HomePageContract;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.http.exception.ApiException;
import mirilor.android.listener.OnListScrollListner;
import mirilor.android.presenter.HomePagePresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.widget.SearchStatusBar;
import mirilor.android.widget.rtlviewpager.RtlViewPager;
import mirilor.android.widget.tab.MagicIndicator;
import mirilor.android.widget.tab.ViewPagerHelper;
import mirilor.android.widget.tab.XColorFlipPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.CommonNavigator;
import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;
import mirilor.android.widget.tab.commonnavigator.titles.SimplePagerTitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, OnListScrollListner {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    RtlViewPager viewPager;
    @BindView(R.id.tv_again)
    TextView    tv_again;
    @BindView(R.id.ll_blank)
    LinearLayout       ll_blank;
    @BindView(R.id.tv_no_internet)
    TextView           tv_no_internet;
    @BindView(R.id.imgWhiteBg)
    ImageView          imgWhiteBg;
    @BindView(R.id.imagTabBg)
    ImageView          imagTabBg;
    private HomePagerAdapter adapter;
    private SearchStatusBar  searchStatusBar;
    private List<Fragment>                   fragmentList;
    private List<String>                     tabList;
    private List<String>                     nameList;
    private List<String>                     imageList;
    private CommonNavigator                  commonNavigator;
    /**
     * True when the current tab has no background image; it makes setHeaderStyle use the dark
     * style at any scroll offset.
     */
    private boolean                          dark               = false;
    /**
     * Colour strings from the title response, passed to initFrame; an empty value falls back to a
     * resource colour there.
     */
    private String                           tab_color_normal;
    private String                           tab_color_selected;
    /**
     * Title views in creation order, appended by getTitleView and cleared in initFrame;
     * setTextColorStyle looks them up by tab position.
     */
    private ArrayList<SimplePagerTitleView>  list               = new ArrayList<>();
    private int type;

    public SearchStatusBar getSearchStatusBar() {
        return searchStatusBar;
    }

    @Override
    public void onAttach(Context context) {
        // The lists are created on attach so that they exist before onSuccess clears and refills
        // them.
        super.onAttach(context);
        tabList = new ArrayList<>();
        nameList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        imageList = new ArrayList<>();
    }

    private void initFrame(final String normalStr, final String selectedStr) {
        // Returns early when the fragment is not attached, because the code below reads resources
        // through mContext and styles the activity window.
        if(!isAdded()){
            return;
        }
        if(list!=null){
            list.clear();
        }
        magicIndicator.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        ViewGroup.LayoutParams layoutParams = imagTabBg.getLayoutParams();
        // The background height is screen width × 296 / 350, truncated; for example, a 1080 px
        // wide screen gives 319680 / 350 = 913.37, so 913 px.
        layoutParams.height = (int) (UIUtil.getScreenWidth(mContext) * 296 * 1.0f / 350);
        imagTabBg.setLayoutParams(layoutParams);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // One title per visible tab, because nameList holds only the tabs that onSuccess
                // kept.
                return nameList == null ? 0 : nameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView xColorFlipPagerTitleView = new XColorFlipPagerTitleView(context);
                xColorFlipPagerTitleView.setText(nameList.get(index));
                // Each new title is appended, so positions in list match tab indices only while
                // titles are created in index order after the clear above.
                list.add(xColorFlipPagerTitleView);
                final int padding2Left5 = UIUtil.dip2px(mContext, 20);
                final int padding1Right5 = UIUtil.dip2px(mContext, 14);
                // The first tab gets 20 dp at its start and 14 dp at its end, the last tab the
                // mirror of that, and the others 14 dp on both sides. A single tab matches index 0
                // first. Relative padding flips in right-to-left layouts.
                if (index == 0) {
                    xColorFlipPagerTitleView.setPaddingRelative(padding2Left5, 0, padding1Right5, 0);
                } else if (index == nameList.size() - 1) {
                    xColorFlipPagerTitleView.setPaddingRelative(padding1Right5, 0, padding2Left5, 0);
                } else {
                    xColorFlipPagerTitleView.setPaddingRelative(padding1Right5, 0, padding1Right5, 0);
                }
                if (TextUtils.isEmpty(normalStr)) {
                    xColorFlipPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.black333333));
                } else {
                    // Color.parseColor throws IllegalArgumentException when the server string is
                    // not a colour it can parse.
                    xColorFlipPagerTitleView.setNormalColor(Color.parseColor(normalStr));
                }
                if (TextUtils.isEmpty(selectedStr)) {
                    xColorFlipPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    xColorFlipPagerTitleView.setSelectedColor(Color.parseColor(selectedStr));
                }
                xColorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title selects the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return xColorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the strip to the pager, so the strip follows its scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Clamps a negative offset on the current child to zero, picks the text style by
                // whether the scrolled position has a background image, and then reapplies the
                // header style from that child's offset.
                BaseFragment instantiateItem = (BaseFragment) fragmentList.get(viewPager.getCurrentItem());
                if(instantiateItem.scrollDy<=0){
                    instantiateItem.scrollDy=0;
                }
                if (!TextUtils.isEmpty(imageList.get(position))) {
                    setTextColorStyle(1, scrollDy);
                } else {
                    setTextColorStyle(2, scrollDy);
                }
                setHeaderStyle(instantiateItem.scrollDy, dark);
            }

            @Override
            public void onPageSelected(int position) {
                if(getContext() != null){
                    // Logs two events per selection: the raw tab key, and the same key prefixed
                    // with "home_navigation_".
                    FirebaseUtils.firebaseLogEvent(getContext(),tabList.get(position),null);
                    FirebaseUtils.firebaseLogEvent(mContext,"home_navigation_"+tabList.get(position),null);
                }
                BaseFragment instantiateItem = (BaseFragment) fragmentList.get(viewPager.getCurrentItem());
                if(instantiateItem.scrollDy<=0){
                    instantiateItem.scrollDy=0;
                }
                // A tab with an image gets the light style with a transparent search bar and its
                // image loaded into imagTabBg. A tab without one sets dark and paints the search
                // bar white.
                if (!TextUtils.isEmpty(imageList.get(position))) {
                    dark = false;
                    searchStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    Glide.with(mContext).load(imageList.get(position)).placeholder(R.drawable.home_transbg).error(R.drawable.home_transbg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagTabBg);
                    setTextColorStyle(1, scrollDy);
                } else {
                    dark = true;
                    searchStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    Glide.with(mContext).load("").placeholder(R.drawable.home_transbg).error(R.drawable.home_transbg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagTabBg);
                    setTextColorStyle(2, scrollDy);
                }
                setHeaderStyle(instantiateItem.scrollDy, dark);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the style for tab 0 to match what onPageSelected would apply. imageList is not
        // empty here, because onSuccess returns before this call when it is. The final
        // setHeaderStyle(0, dark) calls setTextColorStyle again with dy 0, so its backgrounds
        // replace those chosen in either branch.
        if (TextUtils.isEmpty(imageList.get(0))) {
            dark = true;
            searchStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            magicIndicator.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            Glide.with(mContext).load("").placeholder(R.drawable.home_transbg).error(R.drawable.home_transbg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagTabBg);
            setViewDark();
            setTextColorStyle(2, 0);
        } else {
            dark = false;
            setTextColorStyle(1, 300);
            Glide.with(mContext).load(imageList.get(0)).placeholder(R.drawable.home_transbg).error(R.drawable.home_transbg).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagTabBg);
            setWhite();
        }
        setHeaderStyle(0, dark);
    }
    /**
     * Holds the last value passed to onHiddenChanged; showDialog reads it.
     */
    private boolean hidden=false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden=hidden;
        if(hidden){
            // Finds the current page's child by the tag format FragmentPagerAdapter uses for its
            // pages. A null result, or one that is not a SubHomeFragment, does nothing.
            Fragment fragment= getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + viewPager.getCurrentItem());
            if(fragment instanceof SubHomeFragment){
                SubHomeFragment subHomeFragment= (SubHomeFragment) fragment;
                // While hidden, the current home page's live video is released and its widget
                // state closed, and HomeVideoAdapter.close() is called when the page has an
                // adapter.
                if(subHomeFragment.tvLive!=null){
                    subHomeFragment.tvLive.releaseVideo();
                    subHomeFragment.tvLive.closeVideoWidgetStatus();
                }
                if(subHomeFragment.adapter!=null){
                    HomeVideoAdapter.close();
                }
            }
        }else{
            Fragment fragment= getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + viewPager.getCurrentItem());
            if(fragment instanceof SubHomeFragment){
                SubHomeFragment subHomeFragment= (SubHomeFragment) fragment;
                // When shown again, the banner dialog reappears only if the application flag
                // allows it and the page has banner data and a dialog.
                if(MirilorApplication.popOnceHomeBannerDialog&&subHomeFragment.hasHomeBannerData&&subHomeFragment.dialog!=null){
                    subHomeFragment.dialog.show();
                }
            }
        }
    }

    public void initPager() {
        if(!isAdded()){
            return;
        }
        adapter = new HomePagerAdapter(getChildFragmentManager(), fragmentList);
        adapter.setOnListScrollListner(this);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page on both sides of the current one, so no
        // child fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, null);
        // The search bar has no @BindView field, so it is looked up here by hand.
        searchStatusBar = view.findViewById(R.id.search_statusbar);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The result arrives in onSuccess or onFailed; the retry button below sends the same
        // request again.
        mPresenter.getHomeTitle(getContext());
        AppTools.setTextForLabel(tv_again,"try_again");
        AppTools.setTextForLabel(tv_no_internet,"connection_error");
        tv_again.setOnClickListener(new View.OnClickListener() {
                    @Override
            public void onClick(View view) {
                mPresenter.getHomeTitle(getContext());
            }
        });
        searchStatusBar.setIsCanBeClickEt(true);
        searchStatusBar.switchViewState(1);
        searchStatusBar.setOnLeftClickListener(new SearchStatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                // Needs a live host activity, and casts it to MainActivity to open the drawer.
                if(getActivity()==null){
                    return;
                }
                ((MainActivity) getActivity()).openDrawer();
                FaceBookUtils.faceBookLogEvent(mContext,"home_menu",null);
                FirebaseUtils.firebaseLogEvent(mContext,"home_menu",null);
                FirebaseUtils.firebaseLogEvent(mContext,"home_header_bread",null);
            }
        });
        searchStatusBar.setOnNotificationListener(new SearchStatusBar.OnNotificationListener() {
            @Override
            public void onNotificationListener() {
                FirebaseUtils.firebaseLogEvent(mContext,"home_header_notifications",null);
                Intent intent = new Intent(mContext, NotificationActivity.class);
                startActivity(intent);
            }
        });
        searchStatusBar.setOnScanQRListener(new SearchStatusBar.OnScanQRListener() {
            @Override
            public void onScanQRlistener() {
                FirebaseUtils.firebaseLogEvent(mContext,"home_header_scanner",null);
                Intent intent = new Intent(mContext, QRActivity.class);
                startActivity(intent);
            }
        });
        searchStatusBar.setOnEtClickListener(new SearchStatusBar.OnEtClickListener() {
            @Override
            public void onEtClickListener() {
                FaceBookUtils.faceBookLogEvent(getContext(),"search",null);
                FirebaseUtils.firebaseLogEvent(getContext(),"search",null);
                Intent intent = new Intent(mContext, SearchAlgoliaActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public HomePagePresenter obtainPresenter() {
        return new HomePagePresenter(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        if(getActivity()!=null){
            ((MainActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if(getActivity()!=null){
            ((MainActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void onSuccess(HomeTitleModel homeTitleModel) {
        // Shows the pager again, in case an earlier failure had switched to the blank view.
        ll_blank.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        List<HomeTitleModel.ListBean> beanList = homeTitleModel.getList();
        tab_color_normal = homeTitleModel.getTab_color_normal();
        tab_color_selected = homeTitleModel.getTab_color_selected();
        // All four lists are cleared together and refilled only with items whose is_show is "1",
        // so index i means the same tab in each list.
        fragmentList.clear();
        nameList.clear();
        tabList.clear();
        imageList.clear();
        for (int i = 0; i < beanList.size(); i++) {
            if ("1".equals(beanList.get(i).getIs_show())) {
                nameList.add(beanList.get(i).getName());
                tabList.add(beanList.get(i).getTab_name());
                // An entry is added even when the image is null or empty, which keeps the list the
                // same length as the others; isEmpty later treats such an entry as "no image".
                imageList.add(beanList.get(i).getBg_image());
                Bundle bundle = new Bundle();
                bundle.putString("tabName", beanList.get(i).getTab_name());
                bundle.putString("showName", beanList.get(i).getName());
                // "index" builds a SubHomeFragment, "tvpage" a SubTvFragment, "wap" a
                // WapNewFragment, and any other type a CustomModeFragment. For example, items [A:
                // show 1, index], [B: show 0], [C: show 1, wap] give page 0 = A home and page 1 =
                // C web.
                if ("index".equals(beanList.get(i).getType())) {
                    // The field keeps the last "index" tab built, which requestProductNum uses.
                    subHomeFragment = new SubHomeFragment();
                    subHomeFragment.setArguments(bundle);
                    fragmentList.add(subHomeFragment);
                } else if ("tvpage".equals(beanList.get(i).getType())) {
                    SubTvFragment subTvFragment = new SubTvFragment();
                    subTvFragment.setArguments(bundle);
                    fragmentList.add(subTvFragment);
                } else if ("wap".equals(beanList.get(i).getType())) {
                    WapNewFragment wapNewFragment = new WapNewFragment();
                    // A missing URL is stored as an empty string, so the argument is always
                    // present.
                    if(!TextUtils.isEmpty(beanList.get(i).getWap_url())){
                        bundle.putString("wapUrl", beanList.get(i).getWap_url());
                    }else{
                        bundle.putString("wapUrl", "");
                    }
                    wapNewFragment.setArguments(bundle);
                    fragmentList.add(wapNewFragment);
                } else {
                    CustomModeFragment customModeFragment = new CustomModeFragment();
                    customModeFragment.setArguments(bundle);
                    fragmentList.add(customModeFragment);
                }
            }
        }
        // imageList gets one entry per visible tab, so an empty list means no tab passed the
        // is_show filter and the blank view is shown instead.
        if (imageList.isEmpty()) {
            ll_blank.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        initFrame(tab_color_normal, tab_color_selected);
        initPager();
    }

    @Override
    public void onFailed(ApiException e) {
        // Replaces the tabs and pager with the blank view, whose retry button requests the titles
        // again.
        ll_blank.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 更新推送通知
     *
     * @param updatePastile event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotification(UpdatePastileNotification updatePastile) {
        // Delivered on the main thread; it shows or hides the notification dot on the search bar.
        if (updatePastile.getPastile()) {
            searchStatusBar.getRedPoint().setVisibility(View.VISIBLE);
        } else {
            searchStatusBar.getRedPoint().setVisibility(View.GONE);
        }
    }

    /**
     * Set in onSuccess to the last tab of type "index".
     */
    private SubHomeFragment subHomeFragment;

    public void requestProductNum() {
        // Needs onSuccess to have built an "index" tab first; otherwise the field is null.
        subHomeFragment.requestProductNum();
    }

    public void showDialog(){
        Fragment fragment= getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + viewPager.getCurrentItem());
        if(fragment instanceof SubHomeFragment){
            SubHomeFragment subHomeFragment= (SubHomeFragment) fragment;
            // Shows the banner dialog only while this fragment is not hidden and the current page
            // is a home page with banner data and a dialog.
            if(!hidden&&subHomeFragment.hasHomeBannerData&&subHomeFragment.dialog!=null){
                subHomeFragment.dialog.show();
            }
        }
    }

    @Override
    public void OnListScroll(float y) {
        try {
            BaseFragment instantiateItem = (BaseFragment) fragmentList.get(viewPager.getCurrentItem());
            if(instantiateItem.scrollDy<0){
                instantiateItem.scrollDy=0;
            }
            setHeaderStyle(instantiateItem.scrollDy, dark);
        }catch (Exception e){

        }

    }

    private void setHeaderStyle(int dy, boolean dark) {
        // The scroll offset maps to an alpha over 300 px. For example, dy 90 gives 0.3: the light
        // style, a white overlay at 0.3 and the tab background at 0.7. dy 150 gives 0.5 and
        // switches to the dark style. When dark is set, the dark style is used at any offset, but
        // the overlay alphas still follow dy.
        float alpha = dy / 300f;
        if (alpha >= 0.5f || dark) {
            setViewDark();
            setTextColorStyle(2, dy);
        } else {
            setWhite();
            setTextColorStyle(1, dy);
        }
        imgWhiteBg.setAlpha(alpha);
        imagTabBg.setAlpha(1 - alpha);
    }

    /**
     * 1：白色
     * 2：黑色
     * @param type
     * @param dy
     */
    public void setTextColorStyle(int type, int dy) {
        // Type 1 makes all titles white. Type 2 gives the current tab a fixed accent text colour
        // and every other title black. At dy ≥ 300 (ratio ≥ 1) the strip and search bar get a
        // white background; below that they are transparent.
        this.type = type;
        if (list != null && list.size()>0) {
            if (dy / 300f >= 1f) {
                magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
                searchStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                magicIndicator.setBackgroundColor(0);
                searchStatusBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
            // The loop runs over tabList but reads from list, so list must hold at least one title
            // per tab; the size check above only guards against an empty list.
            for (int index = 0; index < tabList.size(); index++) {
                SimplePagerTitleView pagerTitleView = list.get(index);
                if (type == 1) {
                    pagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                    pagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                    pagerTitleView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    if (index == viewPager.getCurrentItem()) {
                        pagerTitleView.setTextColor(Color.parseColor("#8909AC"));
                        pagerTitleView.setNormalColor(Color.parseColor("#333333"));
                        pagerTitleView.setSelectedColor(Color.parseColor("#8909AC"));
                    } else {
                        pagerTitleView.setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }
    }

    private void setViewDark() {
        // On API 23 and above, the light-status-bar flag draws dark status icons over the white
        // header. The layout-fullscreen flag lets content extend under the status bar.
        // getActivity() must be non-null here.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        searchStatusBar.setBlack();
    }

    private void setWhite() {
        // This flag set leaves out the light-status-bar flag, so the status icons return to light
        // over the background image.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        searchStatusBar.setWhiteBg();
    }
}
