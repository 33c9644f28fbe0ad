/*
 * Pull-to-refresh header for a SmartRefreshLayout that shows one 80 by 28 dp image playing a
 * looping frame animation. onStartAnimator starts the animation, and onFinish stops it and rewinds
 * it to its first frame, so each refresh starts from the same frame. The drag, pull, release and
 * state callbacks are empty.
 */
package mirilor.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HeaderLayout extends LinearLayout implements RefreshHeader {

    /** 转刷动画视图 **/
    private ImageView mProgressView;
    /** 转刷动画 **/
    private AnimationDrawable mProgressDrawable;

    public HeaderLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgressView = new ImageView(context);
        // Both sizes come from Utils.convertDpToPixel with the application context and are cast to
        // int pixels.
        LinearLayoutCompat.LayoutParams param=new LinearLayoutCompat.LayoutParams((int)Utils.convertDpToPixel(80,MirilorApplication.getInstances().getApplicationContext()), (int) Utils.convertDpToPixel(28,MirilorApplication.getInstances().getApplicationContext()));
        mProgressView.setLayoutParams(param);
        mProgressView.setImageResource(R.drawable.recycleview_head_anim);
        // The cast requires R.drawable.recycleview_head_anim to be an AnimationDrawable (an
        // animation-list); any other drawable type throws ClassCastException here.
        mProgressDrawable= (AnimationDrawable) mProgressView.getDrawable();
        // Not one-shot, so the frames loop until onFinish calls stop.
        mProgressDrawable.setOneShot(false);
        mProgressView.setImageDrawable(mProgressDrawable);
        addView(mProgressView);
    }



    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressDrawable.stop();
        // Back to frame 0, so the resting header and the next start show the first frame rather
        // than wherever the animation stopped.
        mProgressDrawable.selectDrawable(0);
        return 0;
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


}
