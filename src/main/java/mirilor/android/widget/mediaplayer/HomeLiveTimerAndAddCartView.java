package mirilor.android.widget.mediaplayer;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mirilor.android.R;
import mirilor.android.util.AppTools;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * Over the playing live video: the time left of the live show, counting down, and a button that
 * buys the live product (handed to onBuy). The countdown also feeds its text to the listener
 * given to setTimer.
 */
public class HomeLiveTimerAndAddCartView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    private final TextView mTimer;
    private final TextView mBuy;
    private CountDownTimer mCountDownTimer;
    private boolean mIsNoLive;

    public HomeLiveTimerAndAddCartView(@NonNull Context context, final OnBuyListener onBuy) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_home_live_timer_add_cart, this, true);
        mTimer = findViewById(R.id.dkplayer_live_timer);
        mBuy = findViewById(R.id.dkplayer_live_buy);
        mBuy.setText(AppTools.getTranslationForKey("add_to_cart"));
        mBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuy != null) onBuy.onBuy();
            }
        });
    }

    /** Counts down from seconds; 0 or less shows no timer. */
    public void setTimer(int seconds) {
        setTimer(seconds, null);
    }

    /**
     * Counts down from seconds, showing the time left as "HH:mm:ss" (e.g. 3725 gives "01:02:05")
     * and passing the same text to listener each second. 0 or less shows no timer.
     */
    public void setTimer(int seconds, final OnTimerListener listener) {
        cancel();
        if (seconds <= 0) {
            mTimer.setVisibility(GONE);
            return;
        }
        mTimer.setVisibility(VISIBLE);
        mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show((millisUntilFinished + 999) / 1000, listener);
            }

            @Override
            public void onFinish() {
                show(0, listener);
            }
        };
        show(seconds, listener);
        mCountDownTimer.start();
    }

    private void show(long secondsLeft, OnTimerListener listener) {
        String text = String.format(Locale.US, "%02d:%02d:%02d",
                secondsLeft / 3600, (secondsLeft / 60) % 60, secondsLeft % 60);
        mTimer.setText(text);
        if (listener != null) listener.onTime(text);
    }

    /** Stops the countdown. */
    public void cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /** An out-of-stock product can't be bought. */
    public void setStock(boolean inStock) {
        mBuy.setText(AppTools.getTranslationForKey(inStock ? "add_to_cart" : "OUT_OF_STOCK"));
        mBuy.setEnabled(inStock);
    }

    /** A live show without products has nothing to buy. */
    public void setIsNoLive(boolean isNoLive) {
        mIsNoLive = isNoLive;
        mBuy.setVisibility(isNoLive ? GONE : VISIBLE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(VISIBLE);
                mBuy.setVisibility(mIsNoLive ? GONE : VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public interface OnBuyListener {
        void onBuy();
    }

    public interface OnTimerListener {
        void onTime(String text);
    }
}
