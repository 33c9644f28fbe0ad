/*
 * A cover for a list video that stays over the player until playback starts, with a play mark that
 * shows only while idle and a spinner only while preparing. Its picture, length label and hot-sale
 * badge are public fields; this class itself only finds them in the layout.
 */
package mirilor.android.widget.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.widget.HotSaleView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The cover of a list video before it plays: its picture, a play mark, its length and a hot-sale
 * badge. It shows a spinner while the video prepares and goes away once it plays; it comes back
 * when the player is released. Taps go to the list item under it.
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    /**
     * These three are public so code outside can set the picture, length text and badge; nothing
     * here writes to them after the lookup.
     */
    public ImageView mThumb;
    public TextView mTimer;
    public HotSaleView mHotSaleView;
    /**
     * The play mark is private, so only the state switch below changes it.
     */
    private final View mStartPlay;
    private final View mLoading;

    public PrepareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as the parent, so the lookups below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mTimer = findViewById(R.id.dkplayer_timer);
        mHotSaleView = findViewById(R.id.dkplayer_hot_sale);
        mStartPlay = findViewById(R.id.dkplayer_start_play);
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

    @Override
    public void onPlayStateChanged(int playState) {
        // Exactly one of the play mark and the spinner shows while the cover is up: the mark when
        // idle, the spinner while preparing.
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            // Every other state, including prepared, playing, paused, error and completed, removes
            // the whole cover, so the video underneath can be seen.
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
