/*
 * A cover over the video player with a message and a retry button, shown when the player reports
 * an error or when onNoConnectNet is called, and hidden again on most other play states. Each of
 * the two paths sets mNoNet and its own message. The retry button reads that flag to decide
 * whether to resume the paused player or ask the controller to replay.
 */
package mirilor.android.widget.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mirilor.android.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Covers the player with a message and a retry button when playback fails, or when the network
 * is lost (onNoConnectNet). Retry plays again from where the video stopped.
 */
public class ErrorView extends LinearLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    private final TextView mMessage;
    /** Whether the view is up for a lost network (the player is paused) rather than an error. */
    private boolean mNoNet;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        setVisibility(GONE);
        // Clickable so touches on the cover stop here instead of reaching the player controls
        // beneath it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_error_view, this, true);
        mMessage = findViewById(R.id.dkplayer_error_message);
        findViewById(R.id.dkplayer_error_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first so the cover goes away even when no controller is attached yet.
                setVisibility(GONE);
                if (mControlWrapper == null) return;
                // A lost network only paused playback, so start resumes it; after an error,
                // replay(false) is used instead.
                if (mNoNet) {
                    mControlWrapper.start();
                } else {
                    mControlWrapper.replay(false);
                }
            }
        });
    }

    /** Shows the lost-network message over the (paused) player. */
    public void onNoConnectNet() {
        mNoNet = true;
        mMessage.setText(R.string.dkplayer_no_network);
        // Raised above its sibling components so the message is drawn over any other controls in
        // the same parent.
        bringToFront();
        setVisibility(VISIBLE);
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
        // Clears mNoNet so a retry after an error replays rather than just starting.
        if (playState == VideoView.STATE_ERROR) {
            mNoNet = false;
            mMessage.setText(R.string.dkplayer_error_message);
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState != VideoView.STATE_PAUSED) {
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
