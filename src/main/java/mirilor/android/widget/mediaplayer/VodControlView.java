/*
 * A bottom control bar that mirrors the player and drives it. Play state changes set the play icon
 * and show or hide the bar. setProgress moves the seek bar, the thin line and the time labels,
 * while the seek bar's drag callbacks pause those updates and seek when the finger lifts. The bar
 * and the thin line take turns, one visible while the other is hidden, through
 * onVisibilityChanged. Clicks on play and full screen are passed to the attached controller.
 */
package mirilor.android.widget.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mirilor.android.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.Locale;

/**
 * The bottom bar of an on-demand video: play/pause, current and total time, a seek bar and a
 * full-screen button. While the bar is hidden a thin progress line can show instead
 * (showBottomProgress).
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    protected ControlWrapper mControlWrapper;

    private final LinearLayout mBottomContainer;
    private final ImageView mPlayButton;
    private final TextView mCurrTime;
    private final TextView mTotalTime;
    private final SeekBar mVideoProgress;
    private final ImageView mFullScreen;
    private final ProgressBar mBottomProgress;

    /**
     * Set for the length of a seek-bar drag; while it is set, setProgress ignores updates so the
     * thumb stays under the finger.
     */
    private boolean mIsDragging;
    private boolean mIsShowBottomProgress = true;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        mBottomContainer = findViewById(R.id.dkplayer_bottom_container);
        mPlayButton = findViewById(R.id.dkplayer_iv_play);
        mCurrTime = findViewById(R.id.dkplayer_curr_time);
        mTotalTime = findViewById(R.id.dkplayer_total_time);
        mVideoProgress = findViewById(R.id.dkplayer_seekBar);
        mFullScreen = findViewById(R.id.dkplayer_fullscreen);
        mBottomProgress = findViewById(R.id.dkplayer_bottom_progress);
        mPlayButton.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    /** Whether the thin progress line shows while the bar is hidden. */
    public void showBottomProgress(boolean isShow) {
        mIsShowBottomProgress = isShow;
        // Turning it off hides the line at once; turning it on shows nothing until the bar next
        // hides.
        if (!isShow) mBottomProgress.setVisibility(GONE);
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
        if (isVisible) {
            mBottomContainer.setVisibility(VISIBLE);
            if (anim != null) mBottomContainer.startAnimation(anim);
            // Each visibility change swaps the two: the bar shows and the line hides, or the
            // reverse; with the line turned off, only the bar changes.
            if (mIsShowBottomProgress) mBottomProgress.setVisibility(GONE);
        } else {
            mBottomContainer.setVisibility(GONE);
            if (anim != null) mBottomContainer.startAnimation(anim);
            if (mIsShowBottomProgress) mBottomProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle and completed hide the bar and zero both progress views, so the next video does
            // not start from the old position.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            // These states only hide the bar and keep the progress as it was.
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setImageResource(android.R.drawable.ic_media_pause);
                setVisibility(VISIBLE);
                // When playing starts with the controls hidden, the line shows in place of the
                // bar, so progress stays visible.
                if (mIsShowBottomProgress && mControlWrapper != null && !mControlWrapper.isShowing()) {
                    mBottomContainer.setVisibility(GONE);
                    mBottomProgress.setVisibility(VISIBLE);
                }
                // Starts the progress updates that feed setProgress.
                if (mControlWrapper != null) mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Buffering can happen while playing or paused, so the icon follows the player's
                // actual state instead of assuming either.
                boolean playing = mControlWrapper != null && mControlWrapper.isPlaying();
                mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On cutout screens the bar is padded clear of the cutout on its landscape side.
        if (activity != null && mControlWrapper != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                mBottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
                mBottomProgress.setPadding(0, 0, cutoutHeight, 0);
            } else {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mBottomProgress.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) return;
        // A duration of 0 or less means no known length: the seek bar is disabled and its position
        // left as is, which also avoids dividing by zero.
        if (duration > 0) {
            mVideoProgress.setEnabled(true);
            // The position is scaled to the bar's range, e.g. 30000 ms of 120000 ms with a max of
            // 1000 gives 250; the line gets the same number.
            int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
            mVideoProgress.setProgress(pos);
            mBottomProgress.setProgress(pos);
        } else {
            mVideoProgress.setEnabled(false);
        }
        int percent = mControlWrapper != null ? mControlWrapper.getBufferedPercentage() : 0;
        // From 95 percent the buffer is drawn as full; below that it is percent times 10, e.g. 40
        // gives 400, which matches the real share only when a bar's max is 1000.
        if (percent >= 95) {
            mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
        } else {
            mVideoProgress.setSecondaryProgress(percent * 10);
            mBottomProgress.setSecondaryProgress(percent * 10);
        }
        // Labels are updated even with no duration, e.g. showing "00:00" for 0.
        mTotalTime.setText(stringForTime(duration));
        mCurrTime.setText(stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // A lock hides the bar, and shows the line if it is enabled, without animation; unlocking
        // brings the bar back.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        if (mControlWrapper == null) return;
        // Ids tell the two clickable views apart; any other id does nothing.
        int id = v.getId();
        if (id == R.id.dkplayer_iv_play) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.dkplayer_fullscreen) {
            mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only moves made by the user preview the new time in the label; the seek itself waits
        // until the finger lifts.
        if (!fromUser || mControlWrapper == null) return;
        // The duration is a long, so the product is computed in long, e.g. 7200000 ms times 1000
        // is past the int limit.
        long newPosition = mControlWrapper.getDuration() * progress / mVideoProgress.getMax();
        mCurrTime.setText(stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mControlWrapper == null) return;
        mIsDragging = true;
        // Progress updates and the auto-hide of the controls are paused so neither moves the thumb
        // nor hides the bar mid-drag.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mControlWrapper == null) return;
        long newPosition = mControlWrapper.getDuration() * seekBar.getProgress() / mVideoProgress.getMax();
        // Seeks first, then clears the flag and restarts the updates and the auto-hide.
        mControlWrapper.seekTo(newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    /** e.g. 65000 ms gives "01:05", 3725000 ms gives "1:02:05". */
    protected static String stringForTime(int timeMs) {
        // Fractions of a second are dropped, so 65999 ms also gives "01:05"; hours appear only
        // when there is at least one.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
