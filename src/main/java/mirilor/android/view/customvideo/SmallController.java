/*
 * Overlay control layer for a SmallVideoPlayer. It inflates its layout once, wires the buttons,
 * and turns taps into player calls such as start, pause, restart, full screen, sound and release.
 * A numeric status drives which controls and cover images are shown. While playing, the top bar
 * hides itself 3 seconds after being shown through a Runnable posted on a shared Handler.
 * setPlayer has to be called before the controls are used. Add-to-cart and close taps are also
 * reported to an optional listener.
 */
package mirilor.android.view.customvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import mirilor.android.R;
import mirilor.android.util.AppTools;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import java.util.Locale;

public class SmallController extends FrameLayout implements View.OnClickListener {
    public ImageView img_sound;
    public ImageView img_full;
    public ImageView img_start;
    public ImageView img_product;
    public ImageView img_back;
    public ImageView img_close;
    public ImageView iv_banner;
    public ImageView logoView;
    public RelativeLayout rl_img;
    public TextView tv_timer;
    public TextView tvTimeCount;
    public TextView tvCountBg, tvGoToBuy;
    public RelativeLayout rl_top, rl_timer;
    public SmallVideoPlayer smallVideoPlayer;
    /**
     * Shared by every show and hide path; runnable is posted on it with a 3000 ms delay to hide
     * rl_top.
     */
    public Handler handler = new Handler();
    public Runnable runnable;
    /**
     * Playback state that drives which controls show. setStatus handles 0 to 3, and the start
     * button treats 2 as playing and 3 as paused.
     */
    public int status;
    /**
     * Mirror of the sound state, kept in step with the player by isHaveSound.
     */
    public boolean haveSound = true;
    /**
     * isLeft and isBegin only matter in the hide branch of the controller's tap handler.
     */
    public boolean isLeft;

    public OnSmallControllerClickListiner controllerClickListiner;
    public boolean isBegin;

    /**
     * Reads the player directly, so it needs setPlayer first.
     */
    public boolean getFullScreenState() {
        return smallVideoPlayer.isFullScreen;
    }

    public void setIsLeft(boolean is, boolean isBegin) {
        this.isLeft = is;
        this.isBegin = isBegin;
    }

    public void setControllerClickListiner(OnSmallControllerClickListiner l) {
        this.controllerClickListiner = l;
    }

    public SmallController(Context context) {
        this(context, null);
    }

    public SmallController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated detached and only added as this view's child at the end of init,
        // after the listeners are set.
        View v = View.inflate(getContext(), R.layout.layout_small, null);
        img_sound = v.findViewById(R.id.img_sound);
        img_start = v.findViewById(R.id.img_start);
        img_product = v.findViewById(R.id.img_product);
        iv_banner = v.findViewById(R.id.iv_banner);
        img_back = v.findViewById(R.id.img_back);
        rl_img = v.findViewById(R.id.rl_img);
        tv_timer = v.findViewById(R.id.tv_timer);
        img_full = v.findViewById(R.id.img_full);
        rl_top = v.findViewById(R.id.rl_top);
        img_close = v.findViewById(R.id.img_close);
        tvGoToBuy = v.findViewById(R.id.tv_go_to_buy);
        AppTools.setTextForLabel(tvGoToBuy, "add_to_cart");
        tvCountBg = v.findViewById(R.id.tv_countdown_show_on_right_bottom);
        AppTools.setTextForLabel(tvCountBg, "next_show_starts_in");
        tvTimeCount = v.findViewById(R.id.tv_time);
        rl_timer = v.findViewById(R.id.rl_countdown);
        // The back arrow is flipped horizontally for Arabic.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            img_back.setRotationY(180);
        } else {
            img_back.setRotationY(0);
        }

        tvGoToBuy.setOnClickListener(this);
        img_close.setOnClickListener(this);
        img_start.setOnClickListener(this);
        img_full.setOnClickListener(this);
        img_sound.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // Auto-hide task: hides rl_top, and shows the add-to-cart button only in full screen when
        // the player is not mustLive.
        runnable = new Runnable() {
            @Override
            public void run() {
                rl_top.setVisibility(INVISIBLE);
                if (!smallVideoPlayer.isFullScreen || smallVideoPlayer.mustLive) {
                    tvGoToBuy.setVisibility(View.GONE);
                } else {
                    tvGoToBuy.setVisibility(View.VISIBLE);
                }
            }
        };
        // Taps on the controller body do something only while status is 2. They toggle rl_top,
        // scheduling the auto-hide when showing it and cancelling it when hiding it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status != 2) {
                    return;
                }
                if (rl_top.getVisibility() == INVISIBLE) {
                    if (!smallVideoPlayer.isFullScreen || smallVideoPlayer.mustLive) {
                        tvGoToBuy.setVisibility(View.GONE);
                    } else {
                        tvGoToBuy.setVisibility(View.VISIBLE);
                    }
                    rl_top.setVisibility(VISIBLE);
                    handler.postDelayed(runnable, 3000);
                } else {
                    rl_top.setVisibility(INVISIBLE);
                    // On hide, the add-to-cart button is updated only when isLeft is false and
                    // isBegin is true; otherwise it keeps its current visibility.
                    if (!isLeft) {
                        if (isBegin) {
                            if (!smallVideoPlayer.isFullScreen || smallVideoPlayer.mustLive) {
                                tvGoToBuy.setVisibility(View.GONE);
                            } else {
                                tvGoToBuy.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    handler.removeCallbacks(runnable);
                }
            }
        });
        addView(v);
    }

    /**
     * Most handlers dereference this player, so this must run before any control is tapped.
     */
    public void setPlayer(SmallVideoPlayer smallVideoPlayer) {
        this.smallVideoPlayer = smallVideoPlayer;
    }

    public void setTvTimeCountVisible() {
        rl_timer.setVisibility(View.VISIBLE);
    }

    public void setTimeText(String text) {
        tvTimeCount.setText(text);
    }

    public void setTvTimeCountGon() {
        rl_timer.setVisibility(View.GONE);
    }

    /**
     * Pauses playback and asks before playing on mobile data. The dialog is built on the first
     * call and reused afterwards. Agreeing restarts playback and moves to status 2, while closing
     * leaves it paused. Does nothing when no player is set.
     */
    public void alertNetMessage() {
        if (smallVideoPlayer == null) {
            return;
        }
        smallVideoPlayer.pause();
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext(), R.style.MAlertDialog).setMessage(AppTools.getKeyValue("use_4g_to_play_the_video")).
                    setCancelable(false).setPositiveButton(AppTools.getKeyValue("agree2"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    smallVideoPlayer.restart();
                    handler.postDelayed(runnable, 3000);
                    setStatus(2);
                    dialog.dismiss();
                }
            }).setNegativeButton(AppTools.getKeyValue("close"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        dialog.show();
    }

    private AlertDialog dialog;

    private String sku;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_to_buy:
                // The full-screen icon is reset before the listener is notified.
                img_full.setImageResource(R.drawable.detail_fullscreen_ico);
                if (controllerClickListiner != null) {
                    controllerClickListiner.onClickAddToCart();
                }
                break;
            case R.id.img_sound:
                if (haveSound) {
                    isHaveSound(false);
                } else {
                    isHaveSound(true);
                }
                break;
            case R.id.img_start:
                // Branch order matters. Status 0 or 1 with the player idle starts playback.
                // Otherwise, status 2 or any playing state pauses into status 3; for example,
                // status 1 while playing pauses. Status 3 resumes.
                if ((status == 0 || status == 1) && !smallVideoPlayer.isPlaying()) {//开始播放
                    rl_top.setVisibility(View.GONE);
                    smallVideoPlayer.start();
                    return;
                } else if (status == 2 || smallVideoPlayer.isPlaying()) {//暂停播放
                    smallVideoPlayer.pause();
                    rl_top.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(runnable);
                    status = 3;
                    setStatus(3);
                    return;
                } else if (status == 3) {
                    // On Wi-Fi playback resumes directly. On a mobile network the confirmation
                    // dialog is shown and playback stays paused. When neither network type is
                    // reported, playback resumes directly.
                    if (Utils.isWifi()) {
                        smallVideoPlayer.restart();
                        handler.postDelayed(runnable, 3000);
                        setStatus(2);
                    } else {
                        if (Utils.isMobileNetwork()) {
                            alertNetMessage();
                            return;
                        } else {
                            smallVideoPlayer.restart();
                            handler.postDelayed(runnable, 3000);
                            setStatus(2);
                        }
                    }
                }
                break;
            case R.id.img_full:
                // The product image is hidden in full screen and restored on exit, and the
                // full-screen icon swaps each way.
                if (smallVideoPlayer.isFullScreen) {
                    smallVideoPlayer.exitFullScreen();
                    img_full.setImageResource(R.drawable.detail_fullscreen_ico);
                    img_product.setVisibility(View.VISIBLE);
                } else {
                    img_product.setVisibility(View.GONE);
                    smallVideoPlayer.enterFullScreen();
                    img_full.setImageResource(R.drawable.ic_fullscreen_skrink);
                }
                break;
            case R.id.img_back:
                // Back only exits full screen and does nothing otherwise.
                if (smallVideoPlayer.isFullScreen) {
                    smallVideoPlayer.exitFullScreen();
                    img_full.setImageResource(R.drawable.detail_fullscreen_ico);
                }
                break;
            case R.id.img_close:
                // The listener is notified before the player is released.
                if(controllerClickListiner!=null){
                    controllerClickListiner.onCloseClick();
                }

                smallVideoPlayer.releasePlayer();
                break;
        }
    }

    /**
     * Passing false shows the out-of-stock label and disables the button.
     */
    public void setGoToBuyStyle(boolean enabled) {
        if (enabled) {
            AppTools.setTextForLabel(tvGoToBuy, "add_to_cart");
        } else {
            AppTools.setTextForLabel(tvGoToBuy, "OUT_OF_STOCK");
        }
        tvGoToBuy.setEnabled(enabled);
    }

    public void exitFullScreen() {
        smallVideoPlayer.exitFullScreen();
    }

    /**
     * Updates the icon, this flag, the player's flag and the player's sound in one step so that
     * all of them agree.
     */
    public void isHaveSound(boolean isHave) {
        if (isHave) {
            img_sound.setImageResource(R.drawable.detail_voice_ico);
        } else {
            img_sound.setImageResource(R.drawable.details_no_voice);
        }
        haveSound = isHave;
        smallVideoPlayer.haveSound = isHave;
        smallVideoPlayer.setSound(isHave);
    }

    /**
     * Leaves status unchanged; only resets the icon, the auto-hide and the top bar.
     */
    public void reset() {
        img_start.setImageResource(R.drawable.video_player);
        handler.removeCallbacks(runnable);
        rl_top.setVisibility(VISIBLE);
    }

    /**
     * Stores the status, then applies its visibility preset; values outside 0 to 3 are stored with
     * no visual change. Case 2 schedules the auto-hide after 3000 ms, while cases 0 and 3 cancel
     * it.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 0:
                // logoView is only touched when it is non-null.
                if (logoView != null) {
                    logoView.setVisibility(VISIBLE);
                }
                tv_timer.setVisibility(View.VISIBLE);
                img_start.setImageResource(R.drawable.video_player);
                rl_img.setVisibility(View.VISIBLE);
                rl_top.setVisibility(View.VISIBLE);
                handler.removeCallbacks(runnable);
                break;
            case 1:
                rl_img.setVisibility(VISIBLE);
                rl_top.setVisibility(INVISIBLE);
                break;
            case 2:
                tv_timer.setVisibility(GONE);
                rl_img.setVisibility(GONE);
                img_start.setImageResource(R.drawable.stop_icon);
                rl_top.setVisibility(VISIBLE);
                // Shows the sound and full-screen buttons plus either the close or the back
                // button.
                makeVisible(VISIBLE);
                if (logoView != null) {
                    logoView.setVisibility(GONE);
                }
                handler.postDelayed(runnable, 3000);
                break;
            case 3:
                tv_timer.setVisibility(GONE);
                rl_img.setVisibility(GONE);
                img_start.setImageResource(R.drawable.video_player);
                handler.removeCallbacks(runnable);
                rl_top.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * In full screen the back button takes the close button's place. The sound and full-screen
     * buttons follow the given visibility either way.
     */
    public void makeVisible(int visibility) {
        if (smallVideoPlayer.isFullScreen) {
            img_close.setVisibility(View.GONE);
            img_back.setVisibility(visibility);
        } else {
            img_close.setVisibility(visibility);
            img_back.setVisibility(View.GONE);
        }
        img_sound.setVisibility(visibility);
        img_full.setVisibility(visibility);
    }

    public void setImageBack(String path) {
        GlideUtils.getInstance().display(getContext(), path, R.drawable.loading_rectangle, R.drawable.loading_rectangle, img_product);
    }

    public void setIv_banner(String image) {
        // A null or empty path hides the banner and clears its background. Otherwise the image
        // loads through GlideUtils with loading_rectangle for both drawable arguments.
        if (TextUtils.isEmpty(image)) {
            iv_banner.setBackgroundResource(0);
            iv_banner.setVisibility(GONE);
        } else {
            GlideUtils.getInstance().display(getContext(), image, R.drawable.loading_rectangle, R.drawable.loading_rectangle, iv_banner);
            iv_banner.setVisibility(VISIBLE);
        }
    }


    /**
     * Hides the top bar without touching the status or the auto-hide.
     */
    public void startWithoutController() {
        rl_top.setVisibility(INVISIBLE);
    }

    /**
     * Callbacks for the add-to-cart and close buttons.
     */
    public interface OnSmallControllerClickListiner {
        void onClickAddToCart();
        void onCloseClick();
    }
}
