/*
 * Builds a horizontal progress bar from two child views in a RelativeLayout: a full-width track
 * and a fill bar whose width starts at zero. Both constructors call init, which reads colors and
 * bar height from XML attributes and then creates the children. setProgress finds the fill by its
 * id and resizes it from a width the caller passes in.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import mirilor.android.R;

public class SaleProgressView extends RelativeLayout {
	
	private TypedArray typedArray;
	private int mSpeedColor;
	private int mDefaultColor;
	private int mProgressHeight;
	private float mProgress;

	public SaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public SaleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	public void init(AttributeSet attrs){
		
		typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SaleProgressView);;
		
		// indices into R.styleable.SaleProgressView
		mSpeedColor = typedArray.getColor(2, 0xff8909ac);
		mDefaultColor = typedArray.getColor(0, 0xfff5f5f5);
		mProgress = typedArray.getFloat(3, 0);
		// getDimension returns pixels, so the fallback of 4 is 4 pixels and the cast drops any
		// fraction.
		mProgressHeight = (int) typedArray.getDimension(1, 4);
		
		// The array is recycled here, so the typedArray field must not be read after init.
		typedArray.recycle();
		
		createProgressView();
	}
	
	public void createProgressView(){
		// The track is added first so the fill, added second, draws on top of it.
		addView(createDefaultLine());
		addView(createSpeedLine());
	}
	
	public View createSpeedLine(){
		
		View speedLine = new View(getContext());
		speedLine.setId(R.id.SaleProgressView_speedLine);
		
		GradientDrawable gd = new GradientDrawable();
		
		// Half the height as corner radius gives fully rounded ends, e.g. height 8 gives radius 4.
		gd.setCornerRadius(1.0f * mProgressHeight / 2);
		gd.setColor(mSpeedColor);
		
		speedLine.setBackground(gd);
		
		// Zero width keeps the fill hidden until setProgress sizes it.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, mProgressHeight);
		layoutParams.addRule(ALIGN_PARENT_START);
		speedLine.setLayoutParams(layoutParams);
		
		return speedLine;
	}
	
	public View createDefaultLine(){
		View defaultLine = new View(getContext());
		defaultLine.setId(R.id.SaleProgressView_defaultLine);
		GradientDrawable gd0 = new GradientDrawable();
		gd0.setCornerRadius(1.0f * mProgressHeight / 2);
		gd0.setColor(mDefaultColor);
		defaultLine.setBackground(gd0);
		RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mProgressHeight);
		defaultLine.setLayoutParams(layoutParams0);
		return defaultLine;
	}

	/**
	 * 
	 * @param width view.getWidth()
	 * @param progress 0~1
	 */
	public void setProgress(int width, float progress){
		// Exactly 1 uses MATCH_PARENT so the fill matches the track whatever width is passed;
		// otherwise the width truncates, e.g. width 300 and progress 0.42 give 126.
		if (progress == 1) {
			findViewById(R.id.SaleProgressView_speedLine).setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mProgressHeight));
		} else {
			findViewById(R.id.SaleProgressView_speedLine).setLayoutParams(new RelativeLayout.LayoutParams(
					(int) (width * progress),
					mProgressHeight));
		}
	}
	
}
