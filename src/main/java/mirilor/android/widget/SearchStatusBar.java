/*
 * A search title bar that inflates one layout into itself, keeps references to its icons, search
 * field, title text and side areas, and sends taps on six of them to optional callbacks. Callers
 * pick one of four arrangements with switchViewState, which shows or hides the pieces for that
 * mode. They can then change the icon colours, the search hint and the title text. The constructor
 * inflates the layout, then wires the listeners, then picks icons by locale, so every view field
 * is assigned before any public method can run.
 */
package mirilor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mirilor.android.R;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;

import java.util.Locale;

public class SearchStatusBar extends FrameLayout implements View.OnClickListener{
	/**
	 * Kept only to read the "can_qr" app setting in switchViewState.
	 */
	private Context mContext;
	
	/**
	 * Handed out by getRedPoint; this class never changes its image or visibility.
	 */
	private ImageView iv_red;
	private ImageView home_menu_ico;
	private ImageView home_back_ico;
    // 扫码
	private ImageView home_scan_qr;
	/**
	 * Tapping anywhere in this area calls onLeftClickListener, whether the menu icon or the back
	 * icon is showing.
	 */
	private RelativeLayout title_leftLayout;
	private ImageView home_programme_img;
	private ImageView title_block_img;
	private TextView cancel_tv;
	/**
	 * Taps here reach onRightClickListener together with title_block_img.
	 */
	private RelativeLayout title_rightLayout;
    // 标题
	private TextView home_title_et ;
	private ImageView home_title_del_img;
	private  TextView home_title_tv;
	private  RelativeLayout title_centerLayout;
    //title
	private ConstraintLayout newTitleLayout;
	
	public SearchStatusBar(Context paramContext){
		this(paramContext,null);
	}
	
	public SearchStatusBar(Context paramContext,AttributeSet paramAttributeSet){
		this(paramContext, paramAttributeSet,0);
	}
	/**
	 * The other two constructors end up here, and initView runs inside it, so the child views
	 * exist as soon as the object is built.
	 */
	public SearchStatusBar(Context paramContext, AttributeSet attrs,
			int defStyle) {
		super(paramContext, attrs, defStyle);
		this.mContext = paramContext;
		initView();
	}
	
	/**
	 * Mode values for switchViewState; any other int leaves the bar unchanged.
	 */
	public static final int BLOCL_ET_TV = 1;
	public static final int BACK_ET_BLOCL = 2;
	public static final int BACK_TITLE = 3;
	public static final int ET_CANCEL = 4;
	@Override
	public void onClick(View v) {
		// Routes each tap by the id of the view that was tapped; if no callback is registered for
		// that id, the tap is dropped.
		switch (v.getId()) {
			case R.id.title_LeftLayout:
				if (onLeftClickListener != null) {
					onLeftClickListener.onLeftClickListener();
				}
				break;
			case R.id.home_title_et:
				if (onEtClickListener != null) {
					onEtClickListener.onEtClickListener();
				}

				break;
			case R.id.title_RightLayout:
				if (onRightClickListener != null) {
					// The block icon is passed along so the receiver can change its image, for
					// example to toggle between grid and list.
					onRightClickListener.onRightClickListener(title_block_img);
				}
				break;
			case R.id.home_title_del_img:
				if (onClearEtClickListener != null) {
					onClearEtClickListener.onClearEtClicklistener();
				}

				break;
			case R.id.home_scan_qr:
				if (onScanQRListener != null) {
					onScanQRListener. onScanQRlistener();
				}

				break;
			case R.id.home_programme_img:
				if (onNotificationListener != null) {
					onNotificationListener. onNotificationListener();
				}

				break;
		}
	}

	public void setOnClearEtClickListener(OnClearEtClickListener onClearEtClickListener) {
		this.onClearEtClickListener = onClearEtClickListener;
	}

	private OnClearEtClickListener onClearEtClickListener;
	private OnLeftClickListener onLeftClickListener;
	private OnEtClickListener onEtClickListener;
	private OnRightClickListener onRightClickListener;
	private OnScanQRListener onScanQRListener;
	private OnNotificationListener onNotificationListener;



	public void setOnEtClickListener(  OnEtClickListener onEtClickListener) {
		this.onEtClickListener = onEtClickListener;
	}

	public void setOnLeftClickListener(  OnLeftClickListener onLeftClickListener) {
		this.onLeftClickListener = onLeftClickListener;
	}

	public void setOnRightClickListener(  OnRightClickListener onRightClickListener) {
		this.onRightClickListener = onRightClickListener;
	}

	public void setOnScanQRListener( OnScanQRListener onScanQRListener) {
		this.onScanQRListener = onScanQRListener;
	}

	public void setOnNotificationListener( OnNotificationListener onNotificationListener) {
		this.onNotificationListener = onNotificationListener;
	}

	/**
	 * findViewById must run first, because initListener and the image calls below use the fields
	 * it assigns.
	 */
	public void initView(){
		findViewById();
		initListener();

		// The default language is read once here, so "ar" gets the mirrored back and block icons;
		// a later locale change does not update them.
		home_back_ico.setImageResource(Locale.getDefault().getLanguage().equals("ar") ? R.drawable.home_tab_back_ar : R.drawable.home_tab_back_en);
		newTitleLayout.setVisibility(View.VISIBLE);
		title_block_img.setImageResource(Locale.getDefault().getLanguage().equals("ar") ? R.drawable.title_block_grid_ico_ar : R.drawable.title_block_grid_ico);
		//设置本地搜索栏文字
		setTitleHint(AppTools.getTranslation("bestprice"));

	}

	/**
	 * Only these six views are wired to onClick; cancel_tv has no listener here.
	 */
	private void initListener() {
		title_leftLayout.setOnClickListener(this);
		home_title_et.setOnClickListener(this);
		title_rightLayout.setOnClickListener(this);
		home_title_del_img.setOnClickListener(this);
		home_scan_qr.setOnClickListener(this);
		home_programme_img.setOnClickListener(this);

	}
	public interface OnClearEtClickListener {
		void onClearEtClicklistener();
	}

	public interface OnLeftClickListener {
		void onLeftClickListener();
	}

	public interface OnEtClickListener {
		void onEtClickListener();
	}

	public interface OnRightClickListener {
		void onRightClickListener(ImageView imageView);
	}

	public interface OnScanQRListener {
		void onScanQRlistener();
	}

	public interface OnNotificationListener {
		void onNotificationListener();
	}

	/**
	 * Each branch sets only some views, so the rest keep whatever an earlier call gave them. For
	 * example, BACK_TITLE leaves home_programme_img and cancel_tv alone, and ET_CANCEL leaves
	 * home_menu_ico and home_back_ico alone but hides the whole left area.
	 */
	public void switchViewState(int currenState) {
		if(currenState == BLOCL_ET_TV){
			title_leftLayout.setVisibility(View.VISIBLE);
			home_menu_ico.setVisibility(View.VISIBLE);
			home_back_ico.setVisibility(View.GONE);
			title_centerLayout.setVisibility(View.VISIBLE);
			home_title_et.setVisibility(View.VISIBLE);
			home_title_tv.setVisibility(View.GONE);
			title_rightLayout.setVisibility(View.VISIBLE);
			home_programme_img.setVisibility(View.VISIBLE);
			// Only the exact string "true" shows the scan icon; a missing or null setting hides
			// it.
			if ("true".equals(AppSettings.getValueForKey(mContext, "can_qr"))) {
				home_scan_qr.setVisibility(View.VISIBLE);
			}else {
				home_scan_qr.setVisibility(View.GONE);

			}
			title_block_img.setVisibility(View.GONE);
			cancel_tv.setVisibility(View.GONE);
		}else if(BACK_ET_BLOCL == currenState){
			title_leftLayout.setVisibility(View.VISIBLE);
			home_menu_ico.setVisibility(View.GONE);
			home_back_ico.setVisibility(View.VISIBLE);
			title_centerLayout.setVisibility(View.VISIBLE);
			home_title_et.setVisibility(View.VISIBLE);
			home_title_tv.setVisibility(View.GONE);
			title_rightLayout.setVisibility(View.VISIBLE);
			home_programme_img.setVisibility(View.GONE);
			title_block_img.setVisibility(View.VISIBLE);
			cancel_tv.setVisibility(View.GONE);
		}else if(BACK_TITLE == currenState){
			title_leftLayout.setVisibility(View.VISIBLE);
			home_menu_ico.setVisibility(View.GONE);
			home_back_ico.setVisibility(View.VISIBLE);
			title_centerLayout.setVisibility(View.VISIBLE);
			home_title_et.setVisibility(View.GONE);
			home_title_del_img.setVisibility(View.GONE);
			home_title_tv.setVisibility(View.VISIBLE);
			// INVISIBLE instead of GONE keeps the right area's space in the layout while nothing
			// in it can be seen.
			title_rightLayout.setVisibility(View.INVISIBLE);
		}else if(ET_CANCEL == currenState){
			title_leftLayout.setVisibility(View.GONE);
			title_centerLayout.setVisibility(View.VISIBLE);
			home_title_et.setVisibility(View.VISIBLE);
			home_title_tv.setVisibility(View.GONE);
			title_rightLayout.setVisibility(View.VISIBLE);
			home_programme_img.setVisibility(View.GONE);
			title_block_img.setVisibility(View.GONE);
			cancel_tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置是否可以点击
	 * @param isCanBeClick
	 */
	public void setIsCanBeClickEt(boolean isCanBeClick){
		// When clickable, the field cannot take focus, so a tap goes to onClick and then
		// onEtClickListener instead of opening typing.
		if(isCanBeClick) {
			home_title_et.setClickable(true);
			home_title_et.setFocusable(false);
			home_title_et.setFocusableInTouchMode(false);
		}else{
			// When not clickable, the field becomes focusable and grabs focus at once, so the user
			// can type in it directly.
			home_title_et.setClickable(false);
			home_title_et.setFocusableInTouchMode(true);
			home_title_et.setFocusable(true);
			home_title_et.requestFocus();
		}
	}

	public void setTitleHint(String title){
		home_title_et.setHint(title);
	}

	/**
	 * Sets the text of home_title_tv, the plain title shown in BACK_TITLE mode; the search field's
	 * hint is set by setTitleHint.
	 */
	public void setHint(String text) {
		home_title_tv.setText(text);
	}



	public ImageView getRedPoint(){
		return iv_red;
	}


	private void findViewById() {
		// The layout is inflated without a parent and then added with addView, so the
		// FrameLayout's default layout params apply to its root.
		View inflate = View.inflate(getContext(), R.layout.home_new_title_layout, null);
		iv_red = (ImageView) inflate.findViewById(R.id.iv_red);
		home_menu_ico = inflate.findViewById(R.id.home_menu_ico);
		home_scan_qr = inflate.findViewById(R.id.home_scan_qr);
		home_back_ico = inflate.findViewById(R.id.home_back_ico);
		title_leftLayout = inflate.findViewById(R.id.title_LeftLayout);
		home_programme_img = inflate.findViewById(R.id.home_programme_img);
		title_block_img = inflate.findViewById(R.id.title_block_img);
		cancel_tv = inflate.findViewById(R.id.cancel_tv);
		title_rightLayout = inflate.findViewById(R.id.title_RightLayout );
		home_title_et = inflate.findViewById(R.id.home_title_et );
		home_title_del_img = inflate.findViewById(R.id.home_title_del_img);
		home_title_tv =  inflate.findViewById(R.id.home_title_tv);
		title_centerLayout = inflate.findViewById (R.id.title_CenterLayout);
		newTitleLayout =inflate.findViewById(R.id.newTitleLayout) ;
		addView(inflate);
	}

	/**
	 * Swaps only the menu, scan and message icons; the back and block icons keep their images.
	 */
	public void setWhiteBg(){
		//设置为白色图片
		home_menu_ico.setImageResource(R.drawable.title_left_menu_ico_white);
		home_scan_qr.setImageResource(R.drawable.home_saoma_white);
		home_programme_img.setImageResource(R.drawable.home_xiaoxi_white);
	}

	public void setBlack(){
		home_menu_ico.setImageResource(R.drawable.title_left_menu_ico);
		home_scan_qr.setImageResource(R.drawable.home_saoma);
		home_programme_img.setImageResource(R.drawable.home_xiaoxi);
	}
}
