/*
 * Overlays a video with a start/pause button, a product image and a loading spinner, and drives an
 * external DailyPlayer. The button and the whole frame share one handler runnable, which toggles
 * the button's visibility three seconds after an interaction. Every path that queues it cancels
 * the pending one first, so only one toggle waits at a time. setPlayer must be called before the
 * button is tapped.
 */
package mirilor.android.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mirilor.android.R;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

public class DailyController extends FrameLayout{
    public ImageView imgStart;
    private ImageView imgProduct;
    private SpinKitView loadingView;
    public Handler handler = new Handler();
    public Runnable runnable;
    public DailyPlayer dailyPlayer;
    public DailyController(Context context) {
        this(context, null);
    }

    public DailyController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.daily_controller, this,true);
        imgStart = findViewById(R.id.imgStart);
        imgProduct = findViewById(R.id.imgProduct);
        loadingView = findViewById(R.id.loadingView);

        imgStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing cancels the pending toggle, so the play icon stays visible while paused.
                if(dailyPlayer.isplay()){
                    dailyPlayer.pause();
                    handler.removeCallbacks(runnable);
                    imgStart.setImageResource(R.drawable.video_player);
                }else{
                    dailyPlayer.restart();
                    imgStart.setImageResource(R.drawable.stop_icon);
                    handler.postDelayed(runnable,3*1000);
                }
            }
        });

        runnable = new Runnable() {
            @Override
            public void run() {
                // Toggles rather than hides, so a delayed run can bring the button back as well as
                // remove it.
                if (imgStart.getVisibility() == View.GONE){
                    imgStart.setVisibility(VISIBLE);
                }else{
                    imgStart.setVisibility(GONE);
                }
            }
        };

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStartVisible();
            }
        });
    }

    public void setPlayer(DailyPlayer dailyPlayer) {
        this.dailyPlayer = dailyPlayer;
    }

    public void sendDelayed(){
        handler.removeCallbacks(runnable);
        // The cover image and the spinner go away and the button appears, and it is hidden three
        // seconds later.
        imgProduct.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        imgStart.setVisibility(VISIBLE);
        handler.postDelayed(runnable, 3 * 1000);
    }

    public void setStartVisible(){
        handler.removeCallbacks(runnable);
        // Toggles now and queues another toggle: a tap that shows the button hides it after three
        // seconds, and a tap that hides it shows it again after three seconds.
        if (imgStart.getVisibility() == View.GONE){
            imgStart.setVisibility(VISIBLE);
        }else{
            imgStart.setVisibility(GONE);
        }
        handler.postDelayed(runnable, 3 * 1000);
    }

    public void setProductImage(String url){
        // Clears the previous image so it is not shown while Glide loads the new URL; a failed
        // load shows the rectangle placeholder.
        imgProduct.setImageResource(0);
        Glide.with(getContext()).load(url).error(R.drawable.loading_rectangle).into(imgProduct);
    }

    public void pause(){
        handler.removeCallbacks(runnable);
        imgStart.setImageResource(R.drawable.video_player);
        imgStart.setVisibility(View.VISIBLE);
    }

    public void release(){
        // Removes any pending toggle so none runs after the owner is done with this view.
        handler.removeCallbacks(runnable);
    }
}
