/*
 * Plays one video URL in a 16:9 box sized from the screen width, with a centred play/pause icon
 * that hides itself three seconds after being shown. The caller sets the URL, the external time
 * labels and the seek bar, then calls start, which creates the MediaPlayer and a texture view.
 * Once that view's surface becomes available, play prepares the URL asynchronously; on preparation
 * it starts playback and a Timer that moves the seek bar and the elapsed label forward once a
 * second. Dragging the seek bar stops the Timer, seeks the player and starts a new Timer. realese
 * frees the player, the surface and the texture.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.UIUtil;
import mirilor.android.view.customvideo.SmallTextureView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class BuyerShowPlayer extends FrameLayout implements TextureView.SurfaceTextureListener{

    private MediaPlayer mediaPlayer;
    private SmallTextureView textureView;
    /**
     * Kept across detach and reattach of the texture view, so the same texture can be handed back
     * in onSurfaceTextureAvailable; only realese clears it.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    /**
     * Must be set with setUpUri before start, because play reads it from the surface callback; an
     * empty value makes play do nothing.
     */
    private String url = "";
    /**
     * Created on the constructing thread's looper; it schedules the hiding of the play/pause icon.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private TextView timeRemainingTv;
    private TextView nowPositionTv;
    private SeekBar mSeekBar;
    /**
     * Duration in milliseconds from the prepared player; restartTimer reuses it as the Timer
     * length.
     */
    private long totalProgress;
    public Timer timer;
    private ImageView controler;
    private FrameLayout mContainer;

    public BuyerShowPlayer(Context context) {
        this(context, null);
    }

    public BuyerShowPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyerShowPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setUpUri(String url) {
        this.url = url;
    }

    private void init() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (controler != null){
                    controler.setVisibility(GONE);
                }
            }
        };

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps a single pending hide, so the icon stays a full three
                // seconds after the latest tap.
                handler.removeCallbacks(runnable);
                controler.setVisibility(VISIBLE);
                handler.postDelayed(runnable,3*1000);
            }
        });

        this.setBackgroundColor(Color.WHITE);

        // Integer division truncates before scaling: a 1080 px wide screen gives 1080/16 = 67,
        // times 9 = 603 px.
        int videoHeight=UIUtil.getScreenWidth(getContext())/16*9;

        mContainer=new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, videoHeight);
        addView(mContainer, lp);

        if (controler == null){
            int s = DensityUtil.dp2px(44);
            controler = new ImageView(getContext());
            controler.setImageResource(R.drawable.icon_suspend);
            LayoutParams layoutParams =
                    new LayoutParams(s, s, Gravity.CENTER);
            mContainer.addView(controler, layoutParams);
            controler.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps before start, or after realese, do nothing.
                            if (mediaPlayer == null) {
                                return;
                            }
                            // While paused the hide is not rescheduled, so the play icon stays on
                            // screen until playback resumes.
                            handler.removeCallbacks(runnable);
                            if (mediaPlayer.isPlaying()){
                                mediaPlayer.pause();
                                controler.setImageResource(R.drawable.live_play);
                                controler.setVisibility(VISIBLE);

                            }else{
                                mediaPlayer.start();
                                controler.setImageResource(R.drawable.icon_suspend);
                                handler.postDelayed(runnable,3*1000);

                            }
                        }
                    }
            );
        }
    }

    /**
     * The player is created before the texture view is attached, because the surface callback that
     * follows attachment calls play, and play returns at once if the player is null.
     */
    public void start() {
        initMediaPlayer();
        initTextureView();
        addTextTureView();
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(3, 3);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnInfoListener(
                new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Returning true marks every info event as handled.
                        return true;
                    }
                }
        );
    }

    private void initTextureView() {
        if (textureView == null){
            textureView = new SmallTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextTureView(){
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Removing first lets start be called again, since adding a view that still has a parent
        // throws IllegalStateException. Index 0 keeps the video beneath the icon.
        if (textureView != null){
            mContainer.removeView(textureView);
        }
        mContainer.addView(textureView, 0, layoutParams);
    }

    public void play(String url) {
        // Returns without effect when start has not run or the URL is empty.
        if (mediaPlayer == null || TextUtils.isEmpty(url)) {
            return;
        }
        //重置mediaplayer
        mediaPlayer.reset();
        try {
            // setDataSource needs the idle state that reset leaves. mSurface must already exist,
            // which holds when this is called from onSurfaceTextureAvailable.
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // onStartSet needs the time labels and the seek bar set beforehand, or
                            // it throws a NullPointerException.
                            mp.start();
                            onStartSet(mp);
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable,3*1000);
                        }
                    }
            );
            // On completion the same clip restarts from the beginning and the Timer is rebuilt, so
            // playback loops until paused or released.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopTimer();
                    mp.start();
                    onStartSet(mp);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onStartSet(MediaPlayer mp){
        // Example: a 95,000 ms clip shows 01:35 as its length and sets the seek bar maximum to 95,
        // one step per second.
        totalProgress = mp.getDuration();
        timeRemainingTv.setText(timeConvert(totalProgress));
        mSeekBar.setMax((int) (totalProgress/1000));
        mSeekBar.setProgress(0);
        // The seek bar counts whole seconds, so the Timer's one-second interval adds one step per
        // tick.
        timer = new Timer(totalProgress,1000,nowPositionTv,mSeekBar);
        timer.start();
    }

    /**
     * Builds the same centred icon as init, but without a click listener, and only when the field
     * is null.
     */
    public void setController() {
        if (controler == null){
            int s = DensityUtil.dp2px(44);
            controler = new ImageView(getContext());
            controler.setImageResource(R.drawable.icon_suspend);
            LayoutParams layoutParams =
                    new LayoutParams(s, s, Gravity.CENTER);
            mContainer.addView(controler, layoutParams);
        }
    }

    public void setTimeRemainingTv(TextView timeRemainingTv){
        this.timeRemainingTv = timeRemainingTv;
    }

    public void setNowPositionTv(TextView nowPositionTv){
        this.nowPositionTv = nowPositionTv;
    }

    public void setSeekBar(SeekBar seekBar) {
        mSeekBar = seekBar;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The running Timer is stopped while the thumb is held, so ticks do not move the
                // bar under the finger.
                stopTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds and seekTo takes milliseconds: releasing at 42 seeks to
                // 42,000 ms and shows 00:42.
                seekToPosition(seekBar.getProgress()*1000);
                String time = timeConvert(seekBar.getProgress()*1000);
                nowPositionTv.setText(time);
                restartTimer();
            }
        });
    }


    /**
     * Builds a new Timer of the full duration; counting goes on from the seek bar's current
     * progress, because each tick adds one to it.
     */
    public void restartTimer(){
        timer = new Timer(totalProgress,1000,nowPositionTv,mSeekBar);
        timer.start();
    }

    /**
     * The value is a millisecond count, formatted as a GMT time so that only the minutes and
     * seconds of the duration appear; an hour or more wraps, so 3,725,000 ms shows 02:05.
     */
    private String timeConvert(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(second);
    }

    /**
     * Takes milliseconds; ignored when no player exists.
     */
    public void seekToPosition(int position){
        if (mediaPlayer != null){
            mediaPlayer.seekTo(position);
        }
    }

    public void stopTimer(){
        if (timer != null){
            timer.cancel();
        }
    }

    /**
     * A CountDownTimer whose ticks drive the seek bar and the elapsed label rather than a
     * countdown display. The two-argument constructor leaves both views null, and onTick and
     * onFinish use both.
     */
    public static class Timer extends CountDownTimer {
        private TextView textView;
        private SeekBar seekBar;
        private boolean firstTickSeen;

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public Timer(long millisInFuture, long countDownInterval,TextView textView,SeekBar seekBar){
            this(millisInFuture,countDownInterval);
            this.textView = textView;
            this.seekBar = seekBar;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick arrives as soon as the timer starts, before a second has passed.
            if (!firstTickSeen) {
                firstTickSeen = true;
                return;
            }
            if (millisUntilFinished > 0){
                // Each tick adds one second to whatever the seek bar shows, so after a seek the
                // count carries on from the new position.
                long nextProgress = seekBar.getProgress() + 1;
                seekBar.setProgress((int)nextProgress);
                String time = timeConvert(seekBar.getProgress()*1000);
                textView.setText(time);
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the bar and the label go back to zero.
            seekBar.setProgress(0);
            textView.setText("00:00");
        }

        private String timeConvert(long second) {
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(second);
        }
    }

    //    控制播放的音量
    public void setSound(boolean isSound){
        // Needs a live player; called before start or after realese, it throws a
        // NullPointerException.
        if (isSound){
            mediaPlayer.setVolume(3,3);
        }else{
            mediaPlayer.setVolume(0,0);
        }
    }



    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first available texture is kept and wrapped in a Surface, and only then does
        // playback begin, since play hands mSurface to the player.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            mSurface = new Surface(mSurfaceTexture);
            play(url);
        } else {
            // reuse the saved SurfaceTexture when the view is attached again
            if (Build.VERSION.SDK_INT >= 16) {
                textureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the texture, keeping it for reuse
        // on reattach. Once realese has cleared the field, this returns true and the view releases
        // the texture itself.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void realese(){
        // The hide and the Timer are cancelled first, so no callback touches the player after it
        // is released.
        handler.removeCallbacks(runnable);
        stopTimer();
        if (mediaPlayer != null){
            // Nulling the fields lets a later start build a new player and a later surface
            // callback take a new texture.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mContainer.removeView(textureView);
        if (mSurface != null){
            mSurface.release();
            mSurface = null;
        }

        if (mSurfaceTexture != null){
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }


}
