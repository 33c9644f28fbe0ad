/*
 * Load-more footer for a SmartRefreshLayout: a centered row with a 20 dp spinning progress
 * drawable followed by a grey text label. onStartAnimator shows the spinner with the loading text
 * and starts the drawable, and onFinish stops it. setNoMoreData switches between a hidden spinner
 * with the no-more-data text and the loading state. The drag, pull, release and state callbacks
 * are empty, so the footer changes only through these three calls.
 */
package mirilor.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mirilor.android.R;
import mirilor.android.util.AppTools;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

@SuppressLint({"PrivateResource", "RestrictedApi"})
public class FooterLayout extends LinearLayout implements RefreshFooter {
    private TextView loadMessage=null;
    /** 转刷动画视图 **/
    private ImageView mProgressView;
    /** 转刷动画 **/
    private ProgressDrawable mProgressDrawable;

    // Only this constructor builds the spinner and label that onStartAnimator, onFinish and
    // setNoMoreData use.
    public FooterLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        loadMessage = new TextView(context);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(context.getResources().getColor(R.color.grey999999));
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        // DensityUtil.dp2px converts the 20 dp size to pixels for both width and height.
        addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        loadMessage.setTextColor(context.getResources().getColor(R.color.grey999999));
        loadMessage.setTextSize(14f);
        // Start padding rather than left padding, so the gap stays between spinner and text in
        // both layout directions.
        loadMessage.setPaddingRelative(DensityUtil.dp2px(8), 0, 0, 0);
        addView(loadMessage);
    }

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
            // Translate makes the footer slide in together with the content as it is pulled.
            return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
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
        mProgressView.setVisibility(View.VISIBLE);
        // Resets the label to the loading text, which a previous setNoMoreData(true) may have
        // replaced.
        loadMessage.setText(AppTools.getTranslation("loading_footer"));
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Stops the spinner but leaves it visible and keeps the current label; the returned 0 asks
        // for no extra delay before the footer finishes.
        mProgressDrawable.stop();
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

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns the flag it was given, so true reports the no-more-data state as shown; false
        // restores the spinner and the loading text.
        if (noMoreData) {
            mProgressView.setVisibility(View.GONE);
            loadMessage.setText(AppTools.getTranslation("no_more_data"));
        }else{
            mProgressView.setVisibility(View.VISIBLE);
            loadMessage.setText(AppTools.getTranslation("loading_footer"));
        }
        return noMoreData;
    }
}
