/*
 * A cover shown above a home live video, holding its picture and a loading spinner. Its visibility
 * is driven only by the play states the player sends to onPlayStateChanged.
 */
package mirilor.android.widget.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mirilor.android.R;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The cover of a home live page's video: its picture, with a spinner while the video prepares.
 * It goes away once the video plays and comes back when the player is released.
 */
public class HomePrepareView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    /**
     * Public so code outside can reach the picture; this class only looks it up in the inflated
     * layout.
     */
    public ImageView mThumb;
    private final View mLoading;

    public HomePrepareView(@NonNull Context context) {
        this(context, null);
    }

    public HomePrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this view itself, which is why the lookups below can find the children.
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_home_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mLoading = findViewById(R.id.dkplayer_loading);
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

    /**
     * Idle shows the cover without the spinner and preparing shows both. Every other state,
     * including playing, paused, error and completed, hides the whole cover, and the spinner keeps
     * whatever visibility it last had.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            // Preparing keeps the picture up, with the spinner over it, until the player leaves
            // the preparing state.
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                mLoading.setVisibility(VISIBLE);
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
}
