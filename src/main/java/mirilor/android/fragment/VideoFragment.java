package mirilor.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.base.BaseFragment;
import mirilor.android.base.IPresenter;
import mirilor.android.view.videoplayer.TheExoPlayer;

/**
 * First page of the product banner while the product is on air: plays the TV live stream. The
 * cart icon over the stream adds the product through the listener; the play button shows while
 * the stream is paused.
 */
public class VideoFragment extends BaseFragment {

    private String liveUrl;
    private ProductDetailsActivity.LiveVideoATCListener liveVideoATCListener;

    private View rootView;
    private TheExoPlayer player;
    private ImageView playIcon;
    private ImageView addCartIcon;

    /**
     * Used when the system restores the page; it then has no stream to play.
     */
    public VideoFragment() {
    }

    public VideoFragment(String liveUrl, ProductDetailsActivity.LiveVideoATCListener liveVideoATCListener) {
        this.liveUrl = liveUrl;
        this.liveVideoATCListener = liveVideoATCListener;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_video, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        player = rootView.findViewById(R.id.player_view);
        playIcon = rootView.findViewById(R.id.iv_play);
        addCartIcon = rootView.findViewById(R.id.iv_add_cart);

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                }
            }
        });
        addCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveVideoATCListener != null) {
                    liveVideoATCListener.onAddToCart();
                }
            }
        });

        if (TextUtils.isEmpty(liveUrl)) {
            playIcon.setVisibility(View.GONE);
            addCartIcon.setVisibility(View.GONE);
            player = null;
            return;
        }
        player.setOnStateListener(new TheExoPlayer.OnStateListener() {
            @Override
            public void onPlayPrepare() {

            }

            @Override
            public void onProgressChanged(int time) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }
        });
        player.initialization(liveUrl);
        // The stream is the page shown first, so it starts at once.
        play();
    }

    private void play() {
        if (player == null) {
            return;
        }
        player.play();
        playIcon.setVisibility(View.GONE);
        addCartIcon.setVisibility(View.VISIBLE);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
        playIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the cart icon over the stream; takes a View visibility constant.
     */
    public void setIconVisible(int visibility) {
        if (addCartIcon != null) {
            addCartIcon.setVisibility(visibility);
        }
    }

    /**
     * Leaving the screen pauses the stream; it restarts from the play button.
     */
    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.onDestroy();
            player = null;
        }
        super.onDestroyView();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }
}
