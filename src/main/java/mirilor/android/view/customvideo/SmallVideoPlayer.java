/*
 * Hosts an Android MediaPlayer inside a black inner container that holds the controller view and,
 * once playback starts, a TextureView whose SurfaceTexture becomes the player's output Surface.
 * Callers set the url with setUpUri and attach a controller with setController, then call start.
 * start builds the player and texture view; when the surface appears, play prepares the url
 * asynchronously and onPrepared hands off to makeStart. The status field and the controller's
 * status are updated together at each step. Full screen moves the inner container into the
 * activity's content view, and releasePlayer saves the position in SharedPreferences keyed by url
 * before tearing everything down.
 */
package mirilor.android.view.customvideo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

public class SmallVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener{

    /**
     * 0 未播放
     * 1 缓冲中
     * 2 播放中
     * 3 暂停中
     * 4 准备完成
     * 5 播放错误
     */
    public int status = 0;


    /**
     * Both the controller and the texture view live in this inner layer, so enterFullScreen and
     * exitFullScreen can re-parent all of them in one move.
     */
    private FrameLayout mContainer;
    private AudioManager mAudioManager;
    private MediaPlayer mediaPlayer;
    private String url;
    public boolean isFullScreen;
    private SmallTextureView textureView;
    /**
     * Kept across detach and re-attach of the texture view. It is non-null once the first surface
     * has been claimed and playback started, and null again after releasePlayer.
     */
    private SurfaceTexture mSurfaceTexture;
    private SmallController smallController;
    private Surface mSurface;
    /**
     * When true, the buy button stays hidden in full screen.
     */
    public boolean mustLive;
    private boolean isInStock;
    /**
     * Reapplied by makeStart to each newly started player, so the mute choice survives a release
     * and a new start.
     */
    public boolean haveSound = true;

    public SmallVideoPlayer(Context context) {
        this(context,null);
    }
    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);
    }


    /**
     * This overload always resets mustLive to false.
     */
    public void setUpUri(String url,boolean isInStock){
        this.url=url;
        this.isInStock = isInStock;
        mustLive = false;
    }

    public void setUpUri(String url,boolean isInStock, boolean mustLive){
        this.url=url;
        this.isInStock = isInStock;
        this.mustLive = mustLive;
    }

    /**
     * start, pause, restart and the player's callbacks call smallController without a null check,
     * so this must be called before any of them.
     */
    public void setController(SmallController controller){
        smallController=controller;
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,Gravity.CENTER);
        smallController.setPlayer(this);
        mContainer.addView(smallController,params);
    }

    public SmallController getSmallController(){
        return smallController;
    }

    /**
     * 开始播放
     */
    public void start(){
        // Status 1 means buffering. It holds until makeStart runs after prepare.
        status = 1;
        smallController.setStatus(1);
        initMediaPlayer();
        // The texture view's listener is registered here. Playback only begins in
        // onSurfaceTextureAvailable, after the view is attached and its surface exists.
        initTextureView();
        addTextTureView();
    }

    public void startWithoutController(){
        smallController.startWithoutController();
        start();
    }

    /**
     * Requests focus only when no manager is held. releasePlayer abandons focus and clears the
     * field, so the next call requests it again.
     */
    private void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Index 0 puts the video below the controller, which was added earlier, so the controls draw
     * on top.
     */
    private void addTextTureView() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(textureView, 0, params);
    }

    private void initTextureView(){

        if (textureView==null){
            textureView = new SmallTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * An existing player is reused. The audio stream and info listener are set again on every
     * call.
     */
    private void initMediaPlayer(){
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the controller is moved to playing here; the status field was already set
                // to 2 by makeStart.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // 播放器开始渲染
                    smallController.setStatus(2);
                }
                return true;
            }
        });
    }



    /**
     * 暂停
     */
    public void pause() {
        // Pauses only when the status field and the player both report playing, so a call during
        // buffering or after release does nothing.
        if (mediaPlayer != null && status == 2 && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            status = 3;
            smallController.setStatus(3);
        }
    }

    /**
     * 恢复暂停
     */
    public void restart() {
        // Resumes only from status 3, so it cannot start a player that never finished preparing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && status == 3) {
            mediaPlayer.start();
            status = 2;
            smallController.setStatus(2);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first surface creates the output Surface and starts playback. Later calls, as after
        // the view is detached and attached again, put the kept texture back so the running player
        // keeps drawing to it.
        if (mSurfaceTexture == null){
            mSurfaceTexture = surface;
            mSurface = new Surface(mSurfaceTexture);
            play(url);
        }else {
            // TextureView.setSurfaceTexture exists only from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture while it is still held
        // here; releasePlayer releases it itself and sets the field to null.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Exceptions thrown synchronously, such as from setDataSource, go to the catch block and set
     * status 5 at once, with no retry.
     */
    public void play(final String url){
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    status = 4;
                    makeStart();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // On a first error, the same url is prepared again on the same surface. A second
                    // error in a row is passed to the controller instead. Returning true
                    // marks the error as handled, so MediaPlayer does not go on to report
                    // completion.
                    if (status == 5) {
                        smallController.setStatus(5);
                        return true;
                    }
                    status = 5;
                    try {
                        // The retry keeps the same OnPreparedListener, so if it succeeds,
                        // makeStart sets status back to 2. A later error then gets one more retry
                        // before it is reported.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.setSurface(mSurface);
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            status = 5;
            smallController.setStatus(5);
        }
    }

    /**
     * 开始播放
     */
    public void makeStart() {
        if (mediaPlayer == null) return;
        // Status passes through 1 and is set to 2 within this one call, after start and the volume
        // setting.
        status = 1;
        mediaPlayer.start();
        setSound(haveSound);
        status = 2;
        smallController.setStatus(2);
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    public void releasePlayer() {
        // The position is saved first because getCurrentPosition returns 0 once mediaPlayer has
        // been set to null below.
        savePlayPosition(getContext(), url, getCurrentPosition());
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mContainer.removeView(textureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Clearing the texture makes the next start's onSurfaceTextureAvailable take its first
        // branch and call play on a new player.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        smallController.setStatus(0);
        status = 0;
    }

    /**
     * 保存播放的位置
     */
    public void savePlayPosition(Context context, String dataSource, long currentPosition) {
        // One shared preferences file holds the positions, keyed by the data source url. apply
        // writes in the background.
        context.getSharedPreferences("HOME_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).edit()
                .putLong(dataSource, currentPosition)
                .apply();
    }

    /**
     * 获取播放的位置
     */
    public long getSavedPlayPosition(Context context, String dataSource) {
        // Returns 0 for a url that was never saved.
        return context.getSharedPreferences("HOME_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE)
                .getLong(dataSource, 0);
    }

    /**
     * 获取当前播放位置
     */
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 获取播放状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * Requires the view's context to resolve to an AppCompatActivity, because the result of
     * getAppCompActivity is used without a null check.
     */
    public void enterFullScreen() {
        (getAppCompActivity(getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup act_view = (ViewGroup) (getAppCompActivity(getContext())).findViewById(android.R.id.content);
        this.removeView(mContainer);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        act_view.addView(mContainer, params);
        isFullScreen = true;
        smallController.img_close.setVisibility(GONE);
        smallController.img_back.setVisibility(VISIBLE);

        // The buy button is shown only for entries not marked mustLive; setGoToBuyStyle then
        // styles it by the stock flag.
        if(mustLive){
            smallController.tvGoToBuy.setVisibility(GONE);
        }else {
            smallController.tvGoToBuy.setVisibility(VISIBLE);
        }

        //控制文字内容跟背景
        smallController.setGoToBuyStyle(isInStock);

    }

    /**
     * Unwraps only androidx ContextThemeWrapper layers, recursively. Any other context type that
     * is not an AppCompatActivity yields null.
     */
    public AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    public void exitFullScreen() {
        (getAppCompActivity(getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup act_view = (ViewGroup) (getAppCompActivity(getContext())).findViewById(android.R.id.content);
        act_view.removeView(mContainer);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);
        isFullScreen = false;
        smallController.img_close.setVisibility(VISIBLE);
        smallController.img_back.setVisibility(GONE);
        // The buy button is always hidden outside full screen.
        smallController.tvGoToBuy.setVisibility(GONE);
    }

    public void setSound(boolean sound) {
        // With no player, the call is ignored and haveSound keeps its earlier value.
        if (mediaPlayer == null) return;
        if (sound){
            mediaPlayer.setVolume(1.0f, 1.0f);
        }else {
            mediaPlayer.setVolume(0, 0);
        }
        haveSound = sound;
    }
}
