/*
 * Builds a title bar by inflating the status_title layout into this FrameLayout and keeping
 * references to its back, title, middle image, right text, right image and menu views. A single
 * onClick serves the back area, the right area and the menu icon, routing each by view id to the
 * matching public listener field if one is set. The other public methods are thin setters that
 * forward visibility, text, size, color and image changes to those inner views.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import mirilor.android.R;
import mirilor.android.util.AppTools;

/**
 * 统一TOP标题栏
 */
public class StatusBar extends FrameLayout implements View.OnClickListener {

    private RelativeLayout toolbar_backLayout;
    private ImageView toolbar_backImageView;
    private TextView toolbar_backText;
    private TextView toolbar_rightBackImage;
    private RelativeLayout toolbar_rightLayout;
    private TextView toolbar_titleText;
    private TextView toolbar_rightText;
    private ImageView toolbar_rightImage,toolbar_middleImage;
    private AppCompatImageView toolbar_drawerImageView;
    private RelativeLayout main_toolbar;



    public StatusBar(Context context) {
        this(context, null);
    }

    public StatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    public void onClick(View v) {
        // A click from any other view id falls through without action.
        switch (v.getId()) {
            case R.id.toolbar_backLayout:
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClickListener();
                }
                break;
            case R.id.toolbar_right_layout:
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClickListener();
                }
                break;
            case R.id.toolbar_drawerImageView:
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClickListener();
                }
                break;
        }
    }

    private void init(Context context) {

        // Inflated without a parent, then added as this view's only child at the end of init,
        // after every reference and listener is in place.
        View inflate = View.inflate(context, R.layout.status_title, null);
        main_toolbar = (RelativeLayout) inflate.findViewById(R.id.main_toolbar);
        toolbar_backLayout = (RelativeLayout) inflate.findViewById(R.id.toolbar_backLayout);
        toolbar_backImageView = (ImageView) inflate.findViewById(R.id.toolbar_backImageView);
        toolbar_backText = (TextView) inflate.findViewById(R.id.toolbar_backText);
        toolbar_drawerImageView = (AppCompatImageView) inflate.findViewById(R.id.toolbar_drawerImageView);
        toolbar_titleText = (TextView) inflate.findViewById(R.id.toolbar_titleText);
        toolbar_middleImage = (ImageView) inflate.findViewById(R.id.toolbar_middleImage);
        toolbar_rightText = (TextView) inflate.findViewById(R.id.toolbar_rightText);
        // The right text is always drawn underlined, since the underline flag is added to its
        // existing paint flags.
        toolbar_rightText.setPaintFlags(toolbar_rightText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        toolbar_rightImage = (ImageView) inflate.findViewById(R.id.toolbar_rightImage);
        toolbar_rightBackImage = (TextView) inflate.findViewById(R.id.toolbar_rightBackImage);
        toolbar_rightLayout = (RelativeLayout) inflate.findViewById(R.id.toolbar_right_layout);
        AppTools.setTextForLabel(toolbar_backText, "back");
        initLisntener();
        addView(inflate);
    }

    private void initLisntener() {
        // Only these three views get this click handler.
        toolbar_drawerImageView.setOnClickListener(this);
        toolbar_backLayout.setOnClickListener(this);
        toolbar_rightLayout.setOnClickListener(this);
    }


    /**
     * 菜单是否显示
     */
    public void setMenuVisible(int gone) {
        // Despite the parameter name, the argument is a View visibility constant such as VISIBLE,
        // INVISIBLE or GONE; the same holds for the other visibility setters.
        toolbar_drawerImageView.setVisibility(gone);
    }

    public  void  setCenterImg(int gone){
        toolbar_middleImage.setVisibility(gone);
    }

    /**
     * 后退是否显示
     */
    public void setLeftLayoutVisible(int gone) {
        toolbar_backLayout.setVisibility(gone);
    }

    /**
     * 右侧是否显示图片or文字
     */
    public void setRightLayoutVisible(int gone) {
        toolbar_rightLayout.setVisibility(gone);
    }

    public void setLeftImg(int img) {
        toolbar_backImageView.setImageResource(img);
    }

    public void setLeftText(String text) {
        toolbar_backText.setText(text);
    }

    public void setLeftTextColor(int color) {
        // color is a color resource id resolved through ContextCompat, unlike setCenterTextColor,
        // which takes a color value.
        int textcolor = ContextCompat.getColor(getContext(), color);
        toolbar_backText.setTextColor(textcolor);
    }

    public void setLeftTextSize(int size) {
        // TextView.setTextSize(float) reads the value in scaled pixels.
        toolbar_backText.setTextSize(size);
    }

    public void setRightImg(int img) {
        // Setting an image also makes the right image visible; setRightText and setCenterText do
        // the same for their views.
        if (toolbar_rightImage.getVisibility() != VISIBLE)
            toolbar_rightImage.setVisibility(VISIBLE);
        toolbar_rightImage.setImageResource(img);
    }

    public void setRightText(String text) {
        if (toolbar_rightText.getVisibility() != VISIBLE)
            toolbar_rightText.setVisibility(VISIBLE);
        toolbar_rightText.setText(text);
    }

    public void setRightAllCap(boolean all) {
        toolbar_rightText.setAllCaps(all);
    }


    public void setRightTextColor(int color) {
        int textcolor = ContextCompat.getColor(getContext(), color);
        toolbar_rightText.setTextColor(textcolor);
    }

    public TextView getRightTextView() {
        return toolbar_rightText;
    }

    public void setRightTextSize(int size) {
        toolbar_rightText.setTextSize(size);
    }

    /**
     * onClick reads these fields at click time, so a listener assigned later still takes effect.
     */
    public OnRightClickListener onRightClickListener;

    public OnLeftClickListener onLeftClickListener;

    public OnMenuClickListener onMenuClickListener;

    public interface OnRightClickListener {
        void onRightClickListener();
    }

    public interface OnLeftClickListener {
        void onLeftClickListener();
    }

    public interface OnMenuClickListener {
        void onMenuClickListener();
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setCenterText(String text) {
        if (toolbar_titleText.getVisibility() != VISIBLE)
            toolbar_titleText.setVisibility(VISIBLE);
        toolbar_titleText.setText(text);
    }

    public String getCenterText() {
        // Returns the title as a plain String, dropping any styling spans.
        return toolbar_titleText.getText().toString();
    }

    public void setCenterAllCap(boolean allCaps) {
        toolbar_titleText.setAllCaps(allCaps);
    }

    public void setCenterTextSize(int size) {
        toolbar_titleText.setTextSize(size);
    }

    public void setCenterTextColor(int color) {
        // Takes a resolved color value, not a resource id.
        toolbar_titleText.setTextColor(color);
    }

    public void setBackground(int id) {
        // Overloads View.setBackground with a drawable resource id and applies it to the inner
        // main_toolbar, not to this FrameLayout.
        main_toolbar.setBackgroundResource(id);
    }
}
