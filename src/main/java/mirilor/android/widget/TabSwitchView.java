/*
 * Builds a two-tab header that spans the display width: two white, centred text tabs of half the
 * width each, plus a short rounded indicator bar along the bottom edge, all created in code in the
 * constructor. After bindPager attaches a ViewPager, tapping a tab moves the pager to page 0 or 1,
 * scroll callbacks move the indicator beneath the tabs, and page selection swaps which tab is
 * coloured and bold. The display width measured at construction drives every tab and indicator
 * position, so the widget assumes it spans the full screen.
 */
package mirilor.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import mirilor.android.R;
import mirilor.android.util.AppTools;
import mirilor.android.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class TabSwitchView extends RelativeLayout {

    private int maxWidth=0 ;
    private Context context;
    TextView onGoing,next,line;
    private int unSelectedTextColor;
    private int selectedTextColor;
    private float unSelectedTextSize;
    private float selectedTextSize;
    private float tabHeight;
    private float blineHeight;
    private float blineWidth;
    private ViewPager viewPager;
    private TypedArray typedArray;
    private boolean firstScroll = true;
    private boolean isArabic;
    public TabSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before drawTabs, which sizes both tabs from maxWidth; if it ran later the tabs
        // would get width 0.
        getMaxWidth(context);
        // Read once, so a locale change after construction does not flip the indicator direction.
        this.isArabic = "ar".equals(Locale.getDefault().getLanguage());
        this.context = context;
        typedArray = context.obtainStyledAttributes(attrs,R.styleable.TabSwitchView);
        unSelectedTextSize = typedArray.getDimension(R.styleable.TabSwitchView_tsv_unSelectedText, Utils.convertDpToPixel(18,context));
        selectedTextSize = typedArray.getDimension(2, Utils.convertDpToPixel(16 , context));
        unSelectedTextColor =  typedArray.getColor(R.styleable.TabSwitchView_tsv_unSelectedTextColor,Color.BLACK);
        selectedTextColor = typedArray.getColor(R.styleable.TabSwitchView_tsv_selectedTextColor,0xFF8909AC);
        tabHeight =typedArray.getDimension(R.styleable.TabSwitchView_tsv_tabHeight , Utils.convertDpToPixel(44 , context));
        blineHeight = typedArray.getDimension(0,Utils.convertDpToPixel(4,context));
        blineWidth = typedArray.getDimension(1,Utils.convertDpToPixel(30,context));
        typedArray.recycle();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) tabHeight));
        drawTabs();
        drawLine();
    }
    /**
     * Stores the full display width in pixels into maxWidth rather than returning it; this is not
     * the view's own measured width.
     */
    public void getMaxWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxWidth =  size.x ;
    }


    /**
     * Until this is called the click listeners do nothing and the indicator never moves; each call
     * adds another listener to the given pager.
     */
    public void bindPager(ViewPager viewPager){
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);

    }

    public void drawTabs(){
        onGoing = new TextView(context);
        onGoing.setId(R.id.TabSwitchView_onGoing);
        onGoing.setText(AppTools.getTranslation("on_going"));
        onGoing.setTextColor(selectedTextColor);
        onGoing.setGravity(Gravity.CENTER);
        onGoing.setBackgroundColor(Color.WHITE);
        onGoing.setOnClickListener(goingClick);
        onGoing.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LayoutParams lp = new LayoutParams(maxWidth/2, (int) tabHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        addView(onGoing,lp);

        next = new TextView(context);
        next.setId(R.id.TabSwitchView_Next);
        next.setGravity(Gravity.CENTER);
        next.setText(AppTools.getTranslation("next"));
        next.setTextColor(unSelectedTextColor);
        next.setOnClickListener(nextClick);
        next.setBackgroundColor(Color.WHITE);
        // The right tab takes the remainder so odd widths add up exactly, e.g. 1081 px gives 540 +
        // 541.
        LayoutParams lp2 = new LayoutParams(maxWidth-maxWidth/2, (int) tabHeight);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(next, lp2);
    }
    /**
     * The indicator gets only a bottom rule and no horizontal one, so it sits where RelativeLayout
     * places unaligned children until the first onPageScrolled call moves it.
     */
    public void drawLine(){
        line = new TextView(context);
        line.setId(R.id.TabSwitchView_line);
        LayoutParams lp3 = new LayoutParams((int)blineWidth, (int) blineHeight);
        lp3.addRule(ALIGN_PARENT_BOTTOM);
        GradientDrawable gradientDrawable =new GradientDrawable();
        gradientDrawable.setCornerRadius(8);
        gradientDrawable.setColor(selectedTextColor);
        line.setBackground(gradientDrawable);
        addView(line, lp3);

    }

    /**
     * Smooth-scrolls the pager to page 0; ignored before bindPager.
     */
    public OnClickListener goingClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager!=null){
                viewPager.setCurrentItem(0,true);
            }

        }
    };
    /**
     * Same as goingClick but for page 1.
     */
    public OnClickListener nextClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewPager!=null){
                viewPager.setCurrentItem(1,true);
            }

        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, final int positionOffsetPixels) {
                    if (firstScroll) {
                        // The first callback centres the bar under the left tab whatever the
                        // position: the tab centre maxWidth/4 minus half the bar width gives the
                        // offset, e.g. a 1080 px screen and a 30 px bar give 270 - 15 = 255.
                        translation(maxWidth/4-blineWidth/2);
                        firstScroll = false;
                    }else {
                        // A non-zero page at rest, with no offset, puts the bar under the right
                        // tab, half a screen further: 255 + 540 = 795.
                        if ((position != 0) && positionOffset == 0.0f && 0 == positionOffsetPixels) {
                            translation(maxWidth/4-blineWidth/2 + maxWidth/2);
                        }else {
                            // While dragging, the bar moves half the pixels the pager scrolls,
                            // since it travels half a screen per page; 540 px of scroll gives 255
                            // + 270 = 525. The halving is integer division.
                            translation(maxWidth/4-blineWidth/2 + positionOffsetPixels/2);
                        }
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 highlights the left tab; every other page highlights the right one.
                    if (position == 0) {
                        onGoing.setTextColor(selectedTextColor);
                        onGoing.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        next.setTextColor(unSelectedTextColor);
                        next.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    } else {
                        onGoing.setTextColor(unSelectedTextColor);
                        onGoing.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        next.setTextColor(selectedTextColor);
                        next.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    public void translation(float valueX){
        // Jumps the indicator to valueX: with a duration of 0 the start value from getX() has no
        // visible effect, so the move is instant.
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList<Animator>();
        // mirrored for right-to-left (Arabic) layouts
        animatorList.add(ObjectAnimator
                .ofFloat(line, "translationX",line.getX(), (valueX*(isArabic?-1:1))).setDuration(0));
         animatorSet.playTogether(animatorList);
        animatorSet.start();
    }
}
