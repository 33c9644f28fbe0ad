/*
 * Builds a three-panel home module: a left image for a daily product, a top-right flash-sale strip
 * that cycles through product tiles, and a bottom-right strip showing up to two best-goods tiles.
 * loadData takes one model and hands its three parts to initLeft, initTop and initBottom. The two
 * right-hand strips wait for a global layout pass, so that the tile size can be taken from a
 * container height that has been measured. Rotation of the top strip shares the handler, runnable,
 * itemViews list and the last index: addItemView shows a pair and posts the runnable after 4 s,
 * and the runnable fades the strip out and then calls addItemView with the next pair.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.activity.FlashSaleActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.ScreenUtils;
import mirilor.android.util.glide.GlideUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TvActivityModularView extends FrameLayout {


    private RelativeLayout rlvLeft;
    private LinearLayout llRight;
    private ImageView imgOnly;
    private TextView tvCountDown;
    private ImageView imgTopOnly;
    private TextView tvSecondTitle;
    private LinearLayout llContainer;
    private RelativeLayout rlRightTop;
    private TextView tvBottomTitle;
    private TextView tvBttomSubTitle;
    private LinearLayout llBottomContainer;
    private ImageView imgBottomOnly;
    private RelativeLayout rlRightBottom;

    /**
     * Countdown timer released by cancelTime, which cancels it and clears this reference.
     */
    private Timer timer;
    /**
     * Pixels per design unit: the usable width (screen width minus 24dp) divided by 350, so that
     * sizes written in design units scale with the screen.
     */
    private float onpiceWidth;
    private Context context;
    private Runnable runnable;
    /**
     * Flash-sale tiles, rebuilt on each layout pass in initTop; the rotation indexes into this
     * list and re-attaches these same view objects.
     */
    private ArrayList<SecondItemView> itemViews = new ArrayList<>();
    /**
     * Side length of each top tile in pixels, taken from llContainer's height so that the tiles
     * are square.
     */
    private int imgWidth;
    /**
     * Index of the tile shown in the second slot after the last addItemView call; the next
     * rotation puts this tile in the first slot.
     */
    int last;
    private ProductOfDayModel productOfDayModels;
    private ImageView imgTopBg;
    private ImageView imgBottomBg;
    /**
     * The no-argument Handler uses the looper of the thread that builds the view, and the rotation
     * runnable is posted to it.
     */
    private Handler handler = new Handler();

    public TvActivityModularView(Context context) {
        this(context, null);
    }

    public TvActivityModularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvActivityModularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics(context);
        // Example: a screen 1080 px wide at density 3 loses 72 px, so screenW = 1008 and
        // onpiceWidth = 2.88, which makes 250 units 720 px.
        int screenW = dm.widthPixels - DensityUtil.dp2px(24);
        onpiceWidth = (float) screenW / 350;
        // The layout is attached to this FrameLayout before init, because init looks up its
        // children by id.
        LayoutInflater.from(context).inflate(R.layout.layout_tvactivity, this, true);
        init();
    }

    private void init() {
        // One rotation step: the strip fades from full opacity to zero over one second, and only
        // when the fade ends does the next pair get shown.
        runnable = new Runnable() {
            @Override
            public void run() {
                if(llContainer == null){
                    return;
                }
                final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The list can be emptied between the post and the end of the fade, for
                        // example by a new layout pass, so with nothing to show the step stops
                        // here.
                        if (itemViews.isEmpty()) {
                            return;
                        }
                        int next = 0;
                        // Wraps last if the list shrank below it. Then next = last + 1, or 0 at
                        // the end. With 4 tiles the pairs run (0,1), (1,2), (2,3), (3,0), (0,1),
                        // and so on.
                        if (last > itemViews.size() - 1) {
                            last = 0;
                        }
                        if (last + 1 <= itemViews.size() - 1) {
                            next = last + 1;
                        }
                        addItemView(last, next);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                llContainer.startAnimation(alphaAnimation);

            }
        };
        rlvLeft = findViewById(R.id.rlvLeft);
        llRight = findViewById(R.id.llRight);
        imgOnly = findViewById(R.id.imgOnly);
        tvCountDown = findViewById(R.id.tvCountDown);
        llContainer = findViewById(R.id.llContainer);
        imgTopOnly = findViewById(R.id.imgTopOnly);
        tvSecondTitle = findViewById(R.id.tvSecondTitle);
        imgTopBg = findViewById(R.id.imgTopBg);

        imgBottomBg = findViewById(R.id.imgBottomBg);
        tvBottomTitle = findViewById(R.id.tvBottomTitle);
        llBottomContainer = findViewById(R.id.llBottomContainer);
        imgBottomOnly = findViewById(R.id.imgBottomOnly);
        rlRightTop = findViewById(R.id.rlRightTop);
        rlRightBottom = findViewById(R.id.rlRightBottom);


        // The casts require both columns to sit in a LinearLayout in the inflated layout. Both
        // columns get the same height of 250 units, so the left image and the right stack line up.
        LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) rlvLeft.getLayoutParams();

        llp1.height = (int) (onpiceWidth * 250);
        rlvLeft.setLayoutParams(llp1);

        LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) llRight.getLayoutParams();
        llp2.height = (int) (onpiceWidth * 250);
        llRight.setLayoutParams(llp2);

    }

    /**
     * The model and all three of its parts must be non-null, since each part is dereferenced
     * either right away or in a later layout or click callback.
     */
    public void loadData(ProductOfDayModel productOfDayModels) {
        this.productOfDayModels = productOfDayModels;
        // Stops any fade in progress on the top strip before its tiles are rebuilt for the new
        // data.
        if (llContainer.getAnimation() != null) {
            llContainer.clearAnimation();
        }
        final ProductOfDayModel.DailyProductBean leftBean = productOfDayModels.getDaily_product();
        final ProductOfDayModel.FlashSaleBean topBean = productOfDayModels.getFlash_sale();
        final ProductOfDayModel.BestGoodsBean bottomBean = productOfDayModels.getBest_goods();

        initLeft(leftBean);
        initTop(topBean);
        initBottom(bottomBean);

    }

    /**
     * Fills the best-goods strip with at most two tiles. A click anywhere on the bottom panel
     * opens the bundle's link in WapPageActivity.
     */
    private void initBottom(final ProductOfDayModel.BestGoodsBean bottomBean) {
        tvBottomTitle.setText(AppTools.getTranslation("best_goods"));
        llBottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Uses the top strip's height rather than this strip's own, so that the bottom
                // tiles get the same square size as the flash-sale tiles.
                int width = llContainer.getHeight();
                if ((bottomBean.getProducts() != null) && bottomBean.getProducts().size() > 0) {
                    SecondItemView itemView1 = new SecondItemView(context);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, width);
                    itemView1.setTexColor("#932CEC");
                    itemView1.setBestData(bottomBean.getProducts().get(0));
                    // Clearing first keeps repeated loadData calls, each of which adds its own
                    // listener, from stacking extra tiles.
                    llBottomContainer.removeAllViews();
                    llBottomContainer.addView(itemView1, llp);

                    if (bottomBean.getProducts().size() > 1) {
                        SecondItemView itemView2 = new SecondItemView(context);
                        itemView2.setTexColor("#932CEC");
                        itemView2.setBestData(bottomBean.getProducts().get(1));
                        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(width, width);
                        llp2.setMarginStart(DensityUtil.dp2px(8));
                        llBottomContainer.addView(itemView2, llp2);
                    }
                }
                // removeOnGlobalLayoutListener exists from API 16 onward, and older versions only
                // have the deprecated name. Removing the listener makes the tiles get built once
                // per loadData call, not on every layout pass.
                if (Build.VERSION.SDK_INT >= 16) {
                    llBottomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    llBottomContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


        rlRightBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUtils.firebaseLogEvent(context,"home_toppicks",null);
                Intent intent = new Intent();
                intent.setClass(context, WapPageActivity.class);
                intent.putExtra("url",bottomBean.getLink());
                context.startActivity(intent);
            }
        });
    }


    /**
     * Sets the on-going label from the flash-sale status and arranges for the rotating tiles to be
     * built after layout. A click on the top panel opens FlashSaleActivity with no extras.
     */
    private void initTop(final ProductOfDayModel.FlashSaleBean topBean) {
        // "on-going" shows the translated label, and "next" or an empty status hides it. Any other
        // non-empty status leaves the label's visibility as it was.
        if (!TextUtils.isEmpty(topBean.getProducts().getStatus())) {
            if ("on-going".equals(topBean.getProducts().getStatus())) {
                tvCountDown.setVisibility(View.VISIBLE);
                tvCountDown.setText(AppTools.getTranslation("on_going"));


            } else if ("next".equals(topBean.getProducts().getStatus())) {
                tvCountDown.setVisibility(View.GONE);


            }
        } else {
            tvCountDown.setVisibility(View.GONE);
        }


        imgTopOnly.setVisibility(View.GONE);
        tvSecondTitle.setVisibility(View.VISIBLE);
        llContainer.setVisibility(View.VISIBLE);
        tvSecondTitle.setText(AppTools.getTranslation("flash_sale"));
        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The list and the container are both cleared, so that the tiles match the current
                // beans when loadData runs again.
                itemViews.clear();
                llContainer.removeAllViews();
                imgWidth = llContainer.getHeight();

                List<ProductOfDayModel.FlashSaleBean.ProductsBean.ItemBean> beans = topBean.getProducts().getItem();
                if (beans != null && beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        SecondItemView itemView = new SecondItemView(context);
                        itemView.setData(beans.get(i));
                        itemViews.add(itemView);
                    }
                    // With a single tile, addItemView(0, 1) wraps the second index to 0 and shows
                    // just that one tile.
                    addItemView(0, 1);
                }


                if (Build.VERSION.SDK_INT >= 16) {
                    llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    llContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


        rlRightTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUtils.firebaseLogEvent(context,"home_flashsale",null);
                Intent intent = new Intent();
                intent.setClass(context, FlashSaleActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Shows tile i1 and, if it differs, tile i2 next to it, with i2 wrapped to 0 when past the
     * end, and stores the second index in last. Example: with 2 tiles, (0,1) shows both and posts
     * nothing, because both tiles already fit.
     */
    private void addItemView(int i1, int i2) {
        llContainer.clearAnimation();
        this.last = i2;
        if (i2 >= itemViews.size()) {
            this.last = 0;
        }
        // Views from itemViews are detached before being added again, since addView throws if a
        // child still has a parent.
        llContainer.removeAllViews();

        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        llContainer.addView(itemViews.get(i1), llp1);

        if (i1 != last) {
            LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(imgWidth, imgWidth);
            llp2.setMarginStart(DensityUtil.dp2px(8));
            llContainer.addView(itemViews.get(last), llp2);
        }

        // Removing the callback first keeps at most one rotation pending at a time.
        handler.removeCallbacks(runnable);
        // Rotation runs only when there are more than two tiles, so one or two tiles stay still.
        if (itemViews.size() > 2) {
            handler.postDelayed(runnable, 4000);
        }

    }



    /**
     * With an empty image URL nothing is loaded and no click listener is set, so a listener from
     * an earlier call stays in place.
     */
    private void initLeft(final ProductOfDayModel.DailyProductBean leftBean) {
        if (!TextUtils.isEmpty(leftBean.getImage())) {
            GlideUtils.getInstance().display(context, leftBean.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, imgOnly);
            imgOnly.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirebaseUtils.firebaseLogEvent(context,"home_productoftheday",null);
                    Intent intent = new Intent();
                    intent.setClass(context, WapPageActivity.class);
                    intent.putExtra("url",leftBean.getLink());
                    context.startActivity(intent);
                }
            });

        }

    }


    /**
     * CountDownTimer that writes the time left to an optional TextView as " HH:mm:ss", with whole
     * days folded into the hours.
     */
    public class Timer extends CountDownTimer {
        private TextView textView;
        private SimpleDateFormat simpleDateFormat;
        /**
         * One day in milliseconds: 86,400,000.
         */
        private long ONE_DAY_TIME = 3600 * 24 * 1000;
        private SimpleDateFormat hourFormat;

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.simpleDateFormat = new SimpleDateFormat(" HH:mm:ss");
            hourFormat = new SimpleDateFormat("HH");
        }

        public Timer(long millisInFuture, long countDownInterval, TextView textView) {
            this(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long l) {
            if (l > 0) {
                int day = (int) (l / ONE_DAY_TIME);

                // Formatting the remaining milliseconds as an instant in GMT gives the elapsed
                // hours, minutes and seconds of the day without any local offset.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String resultday = simpleDateFormat.format(l);
                if (day > 0) {
                    // Fold whole days into the hour field
                    hourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String hour = hourFormat.format(l);
                    // Example: l = 90,000,000 ms (25 h) gives day = 1, " 01:00:00" and hour "01".
                    // Replacing the first "01", which is always the hour field, yields "
                    // 25:00:00".
                    resultday = resultday.replaceFirst(hour, String.valueOf(day * 24 + Integer.parseInt(hour)));
                }
                // A timer made with the two-argument constructor has no TextView, so its ticks
                // show nothing.
                if (textView != null && !TextUtils.isEmpty(resultday)) {
                    textView.setText(resultday);
                }
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Removes every pending callback and message, including the rotation runnable. Rotation only
     * starts again when addItemView is next called.
     */
    public void stopHandler(){
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clearing the field after cancel makes repeated calls do nothing.
     */
    public void cancelTime(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }


}
