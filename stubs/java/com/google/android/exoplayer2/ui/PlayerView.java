// Stands in for ExoPlayer 2.9 ui.PlayerView: a FrameLayout that shows a Player, with an overlay layer for ad UI.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final FrameLayout overlayFrameLayout;
    private Player player;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    /** The layer over the video where ad UI goes. */
    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    /** Called from the host's onResume. */
    public void onResume() {
    }

    /** Called from the host's onPause. */
    public void onPause() {
    }
}
