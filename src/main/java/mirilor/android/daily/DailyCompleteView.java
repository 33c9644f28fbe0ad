/*
 * Overlay for the end of playback in a dkplayer video. It hides itself at construction, listens
 * for play-state changes from the player, appears on top only when playback completes, and asks
 * the control wrapper to replay when its button is tapped. attach must run before a tap can do
 * anything, because the wrapper is null until then.
 */
package mirilor.android.daily;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mirilor.android.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shown when the daily product video has finished: a background picture (R.id.complete_bg) and a
 * replay button that plays the video again from the start.
 */
public class DailyCompleteView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach and null before that; the replay click checks for null before using it.
     */
    protected ControlWrapper mControlWrapper;

    public DailyCompleteView(@NonNull Context context) {
        this(context, null);
    }

    public DailyCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays hidden until onPlayStateChanged receives the completed state.
        setVisibility(GONE);
        // Being clickable makes the overlay take taps itself, so touches do not fall through to
        // the player views beneath it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_daily_complete_view, this, true);
        findViewById(R.id.dkplayer_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) mControlWrapper.replay(true);
            }
        });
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // bringToFront raises the overlay above sibling components that were added after it,
            // so the replay button is not covered.
            bringToFront();
        } else {
            // Any other state, such as playback starting again after a replay, hides the overlay
            // once more.
            setVisibility(GONE);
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
}
