/*
 * Binds each video-ad row and drives a play, count down, pause and replay cycle for the row that
 * is currently playing. convert fills in the brand, image, duration, name, discount, price and hot
 * tag. It also sizes the player and cover picture, and registers a countdown Timer and a replay
 * Runnable in static maps keyed by layout position. Callers pass a row view to handleStart,
 * handleStop or close, which find the holder through the view's tag, so convert must have bound
 * that view first. When playback is ready, fadeOut hides the cover and starts the countdown.
 * Timer.onFinish pauses the video and posts the Runnable, which resumes play and restarts the
 * countdown 2 s later. fadeIn reverses fadeOut.
 */
package mirilor.android.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import mirilor.android.R;
import mirilor.android.bean.home.HomeVideoAdModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.videoplayer.TheExoPlayer;
import mirilor.android.widget.HotSaleView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.Player;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoAdModel.VideoAdsBean, BaseViewHolder> {
    /**
     * Mute state shared by all rows: true means volume 1 with the volume icon selected. Each
     * handleStart applies it to the new player.
     */
    private static boolean flag;
    /**
     * Posts the replay Runnables that Timer.onFinish schedules 2000 ms ahead.
     */
    private static Handler handler = new Handler();
    /**
     * One countdown per layout position; convert cancels and replaces the entry whenever that
     * position is rebound.
     */
    private static SparseArray<CountDownTimer> countDownMap;
    /**
     * One replay Runnable per layout position, looked up by Timer.onFinish when its countdown
     * ends.
     */
    private static SparseArray<Runnable> runnableMap;
    private static String url;
    /**
     * startView is the row given to the latest handleStart; close() stops the player found through
     * its tag.
     */
    private static View stopView, startView;
    private static TheExoPlayer exoPlayer;
    private static View tmpView;

    public HomeVideoAdapter(int layoutResId, @Nullable List<HomeVideoAdModel.VideoAdsBean> data) {
        super(layoutResId, data);
        // The maps are static, so building another adapter replaces them for every instance.
        countDownMap = new SparseArray<>();
        runnableMap = new SparseArray<>();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeVideoAdModel.VideoAdsBean item) {
        // handleStart, handleStop and close get back to this holder through the row view's tag.
        helper.itemView.setTag(helper);
        ImageView ivPic = helper.getView(R.id.iv_pic);

        helper.setText(R.id.tv_brand, item.getManufacturer());
        GlideUtils.getInstance().display(item.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, ivPic);

        try {
            // video_time is read as whole seconds and shown formatted. Null or non-numeric text
            // throws here, is printed, and leaves tv_time unchanged.
            helper.setText(R.id.tv_time, Utils.formatSeconds(Long.parseLong(item.getVideo_time())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw seconds string in tv_timer is what the countdown and resetTime parse later.
        helper.setText(R.id.tv_timer, item.getVideo_time());
        helper.setText(R.id.tv_name, item.getProduct_name());

        TextView nameView = helper.getView(R.id.tv_name);
        // A null, "0" or "100" discount hides the badge and leaves the name 70dp short of the
        // screen width. Otherwise the name is held to 120dp short so the badge fits.
        if (item.getDiscount() == null || "0".equals(item.getDiscount()) || "100".equals(item.getDiscount())) {
            helper.setGone(R.id.tv_yes_discount, true);
            nameView.setMaxWidth((int) (UIUtil.getScreenWidth(getContext()) - UIUtil.dip2px(getContext(), 70)));
        } else {
            helper.setGone(R.id.tv_yes_discount, false);
            nameView.setMaxWidth((int) (UIUtil.getScreenWidth(getContext()) - UIUtil.dip2px(getContext(), 120)));
            // Badge text is "<discount>%\n<translated off>". The call passes the range 0 to the
            // discount's length, e.g. 0..2 for "25", together with 16.
            helper.setText(R.id.tv_yes_discount, Utils.floatTwoDiffTextPrice(item.getDiscount() + "%\n" + AppTools.getKeyValue("off"), 0, item.getDiscount().length(), 16));
        }
        // Price is hidden when either discount or price is null, so a priced item with no discount
        // shows no price.
        if (item.getDiscount() == null || item.getPrice() == null) {
            helper.setGone(R.id.tv_price, true);
        } else {
            helper.setGone(R.id.tv_price, false);
            helper.setText(R.id.tv_price, Utils.floatTwoDiffTextPrice(item.getPrice() + " " + AppTools.getKeyValue(item.getCurrent_currency()), item.getPrice().length(), 18));
        }
        TextView priceView = helper.getView(R.id.tv_old_price);
        if (TextUtils.isEmpty(item.getMarket_price())) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            Utils.setTextView(priceView);
            priceView.setText(item.getMarket_price() + " " + AppTools.getKeyValue(item.getCurrent_currency()));
        }
        // Only whether the tag is empty matters: the label text always comes from the
        // "category_hot" translation, parsed as HTML.
        if (TextUtils.isEmpty(item.getTag())) {
            helper.setGone(R.id.tv_video_hot, true);
        } else {
            helper.setGone(R.id.tv_video_hot, false);
            HotSaleView textView = helper.getView(R.id.tv_video_hot);

            textView.setCanShowRightBlock(false);
            textView.setLeftBlockText(Html.fromHtml(AppTools.getKeyValue("category_hot")));
        }
        TheExoPlayer exoPlayer = helper.getView(R.id.player_view);
        ViewGroup.LayoutParams params = exoPlayer.getLayoutParams();

        int width = UIUtil.getScreenWidth(getContext()) - UIUtil.dip2px(getContext(), 24);
        params.width = width;
        // Height keeps a 351:196 ratio to the width, e.g. width 1032 px gives 1032 / 351 * 196 =
        // 576.27, truncated to 576.
        int height = (int) ((double) width / ((double) 351) * ((double) 196));

        params.height = height;

        RelativeLayout rl = helper.getView(R.id.rl_pic);
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        // The cover container gets the player's exact size because fadeIn and fadeOut animate its
        // alpha over the player.
        layoutParams.width = width;
        layoutParams.height = height;
        try {
            long time = Long.parseLong(((TextView) helper.getView(R.id.tv_timer)).getText().toString().trim());
            // The timer runs seconds * 1000 + 250 ms and ticks every 1000 ms, e.g. 15 s gives
            // 15250 ms. With the extra 250 ms, the first tick still shows 15 rather than 14. It is
            // only created here; fadeOut starts it.
            Timer timer = new Timer(time * 1000 + 250, 1000, helper);
            CountDownTimer previous = countDownMap.get(helper.getLayoutPosition());
            // Cancelling the old timer keeps a rebound position from having two countdowns writing
            // to the same text.
            if (previous != null) {
                previous.cancel();
            }
            countDownMap.put(helper.getLayoutPosition(), timer);
        } catch (Exception e) {
            // With a non-numeric duration no new timer is registered for this position.
            e.printStackTrace();
        }
        // The Runnable reads the holder's layout position when it runs, so it restarts whichever
        // countdown is registered for that position then.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // play this item's video again and restart its countdown
                TheExoPlayer exoPlayer = helper.getView(R.id.player_view);

                exoPlayer.play();
                CountDownTimer corresponding = countDownMap.get(helper.getLayoutPosition());
                if (corresponding != null)
                    corresponding.start();
            }
        };
        runnableMap.put(helper.getLayoutPosition(), runnable);
    }

    /**
     * Each call re-initialises the row's player with the url, sets repeat-all with no on-screen
     * controller, and makes the volume icon toggle the shared mute flag for this player.
     */
    private static TheExoPlayer initExoPlayer(final BaseViewHolder helper, String url) {

        final TheExoPlayer exoPlayer = helper.getView(R.id.player_view);
        final ImageView imageView = helper.getView(R.id.iv_volume);

        exoPlayer.initialization(url);

        Player player = exoPlayer.getPlayer();
        if (player != null) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);

            exoPlayer.setUseController(false);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Fires on every transition to READY while playing. fadeOut's alpha check
                    // keeps a repeat from restarting the countdown while the cover is hidden.
                    if (playbackState == Player.STATE_READY && playWhenReady) {
                        fadeOut(helper);
                    }
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    exoPlayer.setVol(0);
                    imageView.setSelected(false);
                    flag = false;
                } else {
                    exoPlayer.setVol(1);
                    imageView.setSelected(true);
                    flag = true;

                }
            }
        });
        return exoPlayer;
    }

    public synchronized static void handleStop(View view) {
        // Stopping also mutes and restores the cover through fadeIn, which cancels this row's
        // countdown and resets its time text.
        stopView = view;
        BaseViewHolder holder = (BaseViewHolder) view.getTag();
        if (holder != null) {
            TheExoPlayer video = holder.getView(R.id.player_view);
            if (video !=null){
                video.stop();
                video.setVol(0);
                fadeIn(holder);
                video.setVisibility(View.GONE);
            }
        }
    }

    public synchronized static void handleStart(View view, String url, long videoTime) {
        HomeVideoAdapter.url = url;
        HomeVideoAdapter.startView = view;

        BaseViewHolder helper = (BaseViewHolder) view.getTag();
        // An empty url or an untagged view leaves everything unstarted, but the url and view are
        // still recorded above.
        if (helper != null && !TextUtils.isEmpty(url)) {
            ImageView imageView = helper.getView(R.id.iv_volume);
            TheExoPlayer exoPlayer = initExoPlayer(helper, url);
            // Applying the shared flag before play() makes a newly started row follow the last
            // mute toggle made on any row.
            if (flag) {
                exoPlayer.setVol(1);
                imageView.setSelected(true);
            } else {
                exoPlayer.setVol(0);
                imageView.setSelected(false);
            }
            exoPlayer.setVisibility(View.VISIBLE);
            exoPlayer.play();
        }
    }

    /**
     * Stops the last row handed to handleStart and restores its cover. Unlike handleStop, it
     * leaves the volume unchanged.
     */
    public static void close() {
        {
            if (startView != null) {
                BaseViewHolder helper = (BaseViewHolder) startView.getTag();
                if (helper != null) {
                    TheExoPlayer exoPlayer = helper.getView(R.id.player_view);
                    if (exoPlayer != null) {
                        exoPlayer.stop();
                        fadeIn(helper);
                        exoPlayer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public static void fadeIn(BaseViewHolder helper) {
        helper.setGone(R.id.iv_volume, true);
        // Only a fully transparent cover is faded back, so a call while an animation is mid-way
        // (alpha between 0 and 1) changes nothing but the icon.
        if (helper.getView(R.id.rl_pic).getAlpha() == 0) {
            ViewCompat.animate(helper.getView(R.id.rl_pic)).alpha(1f).setDuration(1000);
            CountDownTimer countDownTimer = countDownMap.get(helper.getLayoutPosition());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Puts the full duration back into tv_time, since the cancelled countdown left its
            // last tick there.
            resetTime(helper.getView(R.id.tv_timer), helper.getView(R.id.tv_time));
        }
    }

    private static void fadeOut(BaseViewHolder helper) {
        helper.setGone(R.id.iv_volume, false);
        // Only a fully opaque cover triggers the fade and countdown. start() always runs the timer
        // from its full length.
        if (helper.getView(R.id.rl_pic).getAlpha() == 1) {
            ViewCompat.animate(helper.getView(R.id.rl_pic)).alpha(0f).setDuration(1000);
            CountDownTimer countDownTimer = countDownMap.get(helper.getLayoutPosition());
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

    private static void resetTime(TextView textView, TextView tvView) {
        try {
            // Multiplying by 1000, adding 250 and integer-dividing by 1000 returns the same whole
            // seconds, e.g. 15 → 15250 → 15. Non-numeric text leaves tvView unchanged.
            long time = (Long.parseLong(textView.getText().toString()) * 1000 + 250) / 1000;
            String str = Utils.formatSeconds(time);
            tvView.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound at construction to one holder's time text and player. The replay Runnable is looked up
     * by that holder's position only when the countdown finishes.
     */
    public class Timer extends CountDownTimer {
        private TextView textView;
        private TheExoPlayer video;
        private BaseViewHolder helper;

        private Timer(long millisInFuture, long countDownInterval, BaseViewHolder helper) {
            super(millisInFuture, countDownInterval);
            textView = helper.getView(R.id.tv_time);
            video = helper.getView(R.id.player_view);
            this.helper = helper;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished > 0) {
                // Integer division truncates, e.g. 14250 ms shows 14 s.
                String time = Utils.formatSeconds(millisUntilFinished / 1000);
                System.out.println("onTick+millisUntilFinished" + millisUntilFinished);
                textView.setText(time);
            }
        }

        @Override
        public void onFinish() {
            textView.setText(Utils.formatSeconds((long) 0));
            // Pausing stops the repeat-all loop for the 2 s wait. The posted Runnable then resumes
            // play and restarts this countdown, repeating the cycle.
            video.pause();
            Runnable runnable = runnableMap.get(helper.getLayoutPosition());
            handler.postDelayed(runnable, 2000);
        }
    }

    public void cancelAllTimer() {
        if (countDownMap == null) {
            return;
        }
        // Timers are cancelled but stay in the map, so a later fadeOut can start them again.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
        if (runnableMap == null) {
            return;
        }
        // Emptying the map stops future onFinish calls from finding a Runnable. Runnables already
        // posted to the handler remain queued.
        for (int i = 0, length = runnableMap.size(); i < length; i++) {
            runnableMap.clear();
        }
    }
}
