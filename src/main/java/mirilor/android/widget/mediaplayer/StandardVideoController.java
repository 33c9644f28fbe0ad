/*
 * Extends the player library's base controller with touch handling and two optional views, a
 * loading spinner and a lock button, found in the layout named by getLayoutId. A gesture detector
 * turns taps and double taps into actions, but only while a video is playing, paused or buffering.
 * Play states drive the spinner, and player states decide whether the lock button may appear,
 * which happens only in full screen.
 */
package mirilor.android.widget.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import mirilor.android.R;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * The usual controller over a VideoView: a loading spinner while preparing or buffering, a tap
 * shows or hides the control components, a double tap plays or pauses, and in full screen a lock
 * button keeps the controls from reacting.
 */
public class StandardVideoController extends BaseVideoController {

    protected ProgressBar mLoading;
    protected ImageView mLockButton;
    private final GestureDetector mGestureDetector;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Either view may be missing from the layout, so every use below checks for null.
        mLoading = findViewById(R.id.dkplayer_loading);
        mLockButton = findViewById(R.id.dkplayer_lock);
        if (mLockButton != null) {
            mLockButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLocked(!isLocked());
                }
            });
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the first touch lets the detector receive the rest of the
                // gesture; with false, no tap or double tap would be reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps wait until a double tap is ruled out, so a double tap only
                // toggles play and never also shows or hides the controls.
                toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isLocked() && mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_standard_controller;
    }

    /** Touches are taken only while there is a video to control; otherwise they go to the views below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isInPlaybackState()) {
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean isInPlaybackState() {
        // True only for these four states; idle, preparing, prepared, error and completed are not
        // counted.
        return mPlayState == VideoView.STATE_PLAYING
                || mPlayState == VideoView.STATE_PAUSED
                || mPlayState == VideoView.STATE_BUFFERING
                || mPlayState == VideoView.STATE_BUFFERED;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (mLoading != null) {
            // The spinner shows only while preparing or buffering; any other state hides it.
            mLoading.setVisibility(playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING
                    ? View.VISIBLE : View.GONE);
        }
        // When the player returns to idle or finishes, the button loses its locked look and is
        // hidden until full screen shows it again.
        if (mLockButton != null && (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED)) {
            mLockButton.setSelected(false);
            mLockButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        if (mLockButton == null) return;
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // In full screen the button appears only if the controls are showing at that moment,
            // matching onVisibilityChanged.
            mLockButton.setVisibility(isShowing() ? View.VISIBLE : View.GONE);
        } else {
            // Leaving full screen unlocks first, since the button is then hidden and the lock
            // could not be undone from it.
            if (isLocked()) setLocked(false);
            mLockButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen the button stays hidden whatever the controls do.
        if (mLockButton == null || mControlWrapper == null || !mControlWrapper.isFullScreen()) return;
        mLockButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (anim != null) mLockButton.startAnimation(anim);
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        if (mLockButton != null) mLockButton.setSelected(isLocked);
    }

    /** A locked player only shows its lock button; in full screen, back leaves full screen. */
    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            return true;
        }
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            // Full screen is left through the host activity; without one, back is not handled here
            // and false lets the caller deal with it.
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity == null) return false;
            mControlWrapper.toggleFullScreen(activity);
            return true;
        }
        return false;
    }
}
