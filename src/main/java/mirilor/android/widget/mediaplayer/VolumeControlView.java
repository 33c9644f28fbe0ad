/*
 * A mute toggle for the player's controller. It adds one image button, pinned to the bottom-end
 * corner, that flips the player's mute state through the ControlWrapper given in attach and then
 * redraws its icon from isMute. The controller's callbacks drive its visibility:
 * onPlayStateChanged shows it only while playing, paused, buffering or buffered, unless the
 * wrapper reports locked, and onLockStateChanged hides it while locked. Until attach runs, clicks
 * do nothing and the icon shows sound on.
 */
package mirilor.android.widget.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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
 * A sound on/off button in the player's bottom corner, shown while a video is loaded.
 */
public class VolumeControlView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    private final ImageView mVolume;

    public VolumeControlView(@NonNull Context context) {
        this(context, null);
    }

    public VolumeControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; only onPlayStateChanged or onLockStateChanged makes it visible.
        setVisibility(GONE);
        mVolume = new ImageView(context);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px and rounds to nearest: at density 2.75, 36 * 2.75 + 0.5 = 99.5, cast
        // to 99 px; the padding is 8 * 2.75 + 0.5 = 22.5, giving 22 px.
        int size = (int) (36 * density + 0.5f);
        int padding = (int) (8 * density + 0.5f);
        mVolume.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(padding, padding, padding, padding);
        addView(mVolume, lp);
        mVolume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before attach are ignored.
                if (mControlWrapper == null) return;
                mControlWrapper.setMute(!mControlWrapper.isMute());
                // The icon is read back from isMute after the change, so it shows what the wrapper
                // reports, not what was requested.
                refreshIcon();
            }
        });
    }

    private void refreshIcon() {
        boolean mute = mControlWrapper != null && mControlWrapper.isMute();
        mVolume.setImageResource(mute ? R.drawable.ic_sound_off : R.drawable.ic_sound_on);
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
                refreshIcon();
                // The lock is checked here so that a play-state change while locked does not bring
                // the button back.
                setVisibility(mControlWrapper != null && mControlWrapper.isLocked() ? GONE : VISIBLE);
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
        // Unlocking shows the button in any play state; it is hidden again only by the next
        // onPlayStateChanged outside the four shown states.
        setVisibility(isLocked ? GONE : VISIBLE);
    }
}
