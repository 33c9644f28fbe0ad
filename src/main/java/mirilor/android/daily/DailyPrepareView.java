/*
 * Start cover for a dkplayer video. It shows a play button while idle, swaps it for a spinner
 * while preparing, and hides itself for every other play state. Taps start playback only after
 * setClickStart installs the listener. That listener prefers a VideoView handed in through
 * setVideoView over the control wrapper set by attach.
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
 * The cover of the daily product video (R.id.thumb) with a play button. After setClickStart, a
 * tap starts the video given to setVideoView. It shows a spinner while the video prepares and
 * goes away once it plays.
 */
public class DailyPrepareView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    /**
     * Optional direct player; when it is set, it takes priority over mControlWrapper for starting
     * playback.
     */
    private VideoView mVideoView;
    private final View mStartPlay;
    private final View mLoading;

    public DailyPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public DailyPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_daily_prepare_view, this, true);
        // Both child views must exist in the inflated layout, because onPlayStateChanged uses them
        // without null checks.
        mStartPlay = findViewById(R.id.dkplayer_start_play);
        mLoading = findViewById(R.id.dkplayer_loading);
    }

    public void setVideoView(Context context, VideoView videoView) {
        mVideoView = videoView;
    }

    /** From now on a tap on the cover starts the video. */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither a VideoView nor an attached wrapper, the tap does nothing.
                if (mVideoView != null) {
                    mVideoView.start();
                } else if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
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
        switch (playState) {
            // In the idle state the cover is raised above other components, with the play button
            // shown and the spinner hidden.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            // In the preparing state the cover stays visible but trades the play button for the
            // spinner. It is not brought to the front again here.
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            // Every other state, including playing, hides the whole cover.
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
}
