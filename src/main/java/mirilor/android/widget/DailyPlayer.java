/*
 * Plays a video from a URL into a TextureView that sits inside a white container, and keeps
 * caller-supplied time labels and a seek bar in step with playback. start() builds the MediaPlayer
 * and the texture view. When the surface first becomes available, play() loads the stored URL, and
 * once the player is prepared onStartSet sizes the seek bar in seconds and starts a one-second
 * Timer that moves it forward. The controller, the two labels, the seek bar and the sound icon
 * must all be set before the callbacks that use them run. realese() frees the player and both
 * surfaces.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.NetworkUtils;
import mirilor.android.view.customvideo.SmallTextureView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DailyPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Child container that fills this view; it holds the texture view at index 0 with the
     * controller drawn above it.
     */
    private FrameLayout mContainer;

    private TextView timeRemainingTv;
    private TextView nowPositionTv;
    private SeekBar mSeekBar;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mediaPlayer;
    private SmallTextureView textureView;
    /**
     * Media duration in milliseconds as reported by getDuration(); the seek bar maximum and each
     * new Timer length are derived from it.
     */
    private long totalProgress;
    /**
     * Ticks once a second to advance mSeekBar and nowPositionTv. It is replaced on each start or
     * restart, and stopTimer() cancels the current one.
     */
    public Timer timer;
    private DailyController controller;

    private int bufferPercentage;
    private ImageView imgSound;
    private String url = "";
    /**
     * Starts true, so the first setSound() call mutes the player.
     */
    private boolean haveSound = true;

    /**
     * Only the first controller is attached and given a back-reference to this player; later calls
     * keep it and only replace the click listener.
     */
    public void setController(DailyController controller) {
        if (this.controller == null) {
            this.controller = controller;
            FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            this.controller.setPlayer(this);
            mContainer.addView(controller, layoutParams);
        }

        // A tap on the player calls setStartVisible on the controller passed to this call.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.setStartVisible();
            }
        });
    }


    public DailyPlayer(Context context) {
        this(context, null);
    }


    public DailyPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DailyPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The URL is read only when the surface first becomes available, so it must be set before
     * start() makes that happen.
     */
    public void setUpUri(String url) {
        this.url = url;
    }


    private void init() {
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);
    }


    /**
     * Order matters: the player must exist before the view is attached, because attaching leads to
     * onSurfaceTextureAvailable, which calls play() on that player.
     */
    public void start() {
        initMediaPlayer();
        initTextureView();
        addTextTureView();
    }


    private void initMediaPlayer() {
        // An existing player is reused, so calling start() again does not create a second
        // instance.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();

        mediaPlayer.setVolume(3, 3);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Returning true marks every info event as handled, and nothing is done with it.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
    }


    private void initTextureView() {
        if (textureView == null) {
            textureView = new SmallTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextTureView() {
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Removing the view first lets start() run repeatedly without adding the same texture view
        // twice.
        if (textureView != null)
            mContainer.removeView(textureView);
        // Index 0 places the video beneath the controller view that setController added.
        mContainer.addView(textureView, 0, layoutParams);
    }


    /**
     * A null player or an empty URL is ignored. Otherwise the player is reset so it can accept a
     * new data source, then prepared asynchronously, and playback starts in the prepared callback.
     */
    public void play(String videoUri) {
        if (mediaPlayer == null || TextUtils.isEmpty(videoUri))
            return;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(videoUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts, the labels, seek bar and timer are reset to the new
                    // duration, and the controller is notified.
                    mp.start();
                    onStartSet(mp);
                    controller.sendDelayed();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // loop playback only while a connection is available
                    if (NetworkUtils.isInternetExist(getContext())) {
                        mp.start();
                        controller.sendDelayed();
                        onStartSet(mp);
                    } else {
                        // With no connection the video stays paused at its end, and the controller
                        // and timer are stopped as well.
                        pause();
                    }

                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {

                }
            });
        } catch (IOException e) {
            // If setting the data source fails, the error is only printed and prepareAsync is
            // never reached, so nothing plays.
            e.printStackTrace();
        }
    }


    /**
     * Worked example: a duration of 95500 ms shows "01:35" as the total, sets the seek bar max to
     * 95 and its progress to 0, then starts a 95.5 s countdown. The previous timer is cancelled
     * first so that two timers never advance the bar at once.
     */
    private void onStartSet(MediaPlayer player) {
        stopTimer();
        totalProgress = player.getDuration();
        timeRemainingTv.setText(timeConvert(totalProgress));
        mSeekBar.setMax((int) (totalProgress / 1000));
        mSeekBar.setProgress(0);
        timer = new Timer(totalProgress, 1000, nowPositionTv, mSeekBar);


        timer.start();
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first available texture creates the Surface and starts playback. Later ones happen
        // after the view is re-attached, and they put the kept texture back on the view instead of
        // replaying.
        if (mSurfaceTexture == null) {
            this.mSurfaceTexture = surface;
            mSurface = new Surface(mSurfaceTexture);
            play(url);
        } else {
            if (Build.VERSION.SDK_INT >= 16)
                textureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns false while a texture is held, so the TextureView does not release it and it can
        // be reattached; once realese() clears the field, the view releases it.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    public void setTimeRemainingTv(TextView timeRemainingTv) {
        this.timeRemainingTv = timeRemainingTv;
    }

    public void setNowPositionTv(TextView nowPositionTv) {
        this.nowPositionTv = nowPositionTv;
    }


    public void setSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The timer stops while the thumb is dragged so ticks do not move it under the
                // user's finger.
                stopTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar holds seconds, so progress 42 seeks to 42000 ms and shows "00:42". The
                // timer is restarted only if the player is still playing.
                if (isplay()) {
                    seekToPosition(seekBar.getProgress() * 1000);
                    String nowTime = timeConvert(seekBar.getProgress() * 1000);
                    nowPositionTv.setText(nowTime);
                    restartTimer();
                } else {
                    seekToPosition(seekBar.getProgress() * 1000);
                    String nowTime = timeConvert(seekBar.getProgress() * 1000);
                    nowPositionTv.setText(nowTime);
                }
            }
        });
    }


    /**
     * The new timer runs for the full duration again and advances the bar from its current
     * progress, one step per second.
     */
    public void restartTimer() {
        timer = new Timer(totalProgress, 1000, nowPositionTv, mSeekBar);
        timer.start();
    }


    /**
     * The time is formatted as minutes:seconds in GMT, so no offset is added. For example, 75000
     * ms gives "01:15". Hours are not shown, so 3725000 ms gives "02:05".
     */
    private String timeConvert(long totalProgress) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String totalTime = formatter.format(totalProgress);
        return totalTime;
    }


    public void seekToPosition(int position) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(position);
    }


    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Fields are nulled so that the next start() creates a new player and the next available
     * surface goes through the play branch again. Requires a controller to have been set.
     */
    public void realese() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
       mContainer.removeView(textureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        stopTimer();
        controller.release();
    }


    /**
     * Switches between volume 3 with the on icon and volume 0 with the off icon, then flips the
     * flag. Requires setSoundImage and a live player.
     */
    public void setSound() {
        if (!haveSound) {
            mediaPlayer.setVolume(3, 3);
            imgSound.setImageResource(R.drawable.ic_sound_on);
        } else {
            imgSound.setImageResource(R.drawable.ic_sound_off);
            mediaPlayer.setVolume(0, 0);
        }
        haveSound = !haveSound;
    }


    /**
     * Requires a live player; after realese() the player field is null.
     */
    public boolean isplay() {

        return mediaPlayer.isPlaying();

    }


    public void pause() {

        // Pauses the player, the controller and the timer together so the seek bar stops moving
        // with the video.
        mediaPlayer.pause();
        controller.pause();
        stopTimer();

    }


    public void restart() {
        // Resumes from the current position and starts a fresh timer, since the old one was
        // cancelled by pause().
        mediaPlayer.start();
        restartTimer();
    }


    public void setController() {
    }


    public void setSoundImage(ImageView imgSound) {
        this.imgSound = imgSound;
    }


    /**
     * A CountDownTimer that moves a seek bar, measured in seconds, forward by one each second and
     * mirrors the position in a label as mm:ss.
     */
    public static class Timer extends CountDownTimer {
        private TextView textView;
        private SeekBar seekBar;
        private boolean firstTickSeen;

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        public Timer(long millisInFuture, long countDownInterval, TextView textView, SeekBar seekBar) {
            this(millisInFuture, countDownInterval);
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
            // Each later tick adds one second, for example progress 10 becomes 11 and the label
            // shows "00:11".
            if (millisUntilFinished > 0) {
                long step = seekBar.getProgress();
                seekBar.setProgress((int) (step + 1));
                String nowTime = timeConvert(seekBar.getProgress() * 1000);
                textView.setText(nowTime);
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the bar and the label go back to zero.
            seekBar.setProgress(0);
            textView.setText("00:00");
        }


        private String timeConvert(long totalProgress) {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String totalTime = formatter.format(totalProgress);
            return totalTime;
        }
    }

}
