/*
 * Wraps a popup with two option rows and a bottom button, dimming the host activity while it shows
 * and restoring it on dismiss. The constructor builds the popup and wires its clicks, setText
 * fills the labels, and showPop displays it. A tap on either option reports to the SelectListener
 * and then closes the popup. The context must be an Activity, because the dimming code casts it to
 * one.
 */
package mirilor.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import mirilor.android.R;

public class SelectPopupWindow implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Context context;

    private TextView option1;
    private TextView option2;
    private TextView bottom;

    private SelectListener selectListener;

    public SelectPopupWindow(Context context, SelectListener selectListener)
    {
        // The field is always null in a new instance, so each instance builds its popup exactly
        // once.
        if(popupWindow == null)
        {
            this.context = context;
            this.selectListener = selectListener;
            init(context);
        }
    }

    private void init(final Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dialog, null);

        // Full screen width and only as tall as its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Giving the popup a background drawable is what lets outside touches and the back key
        // close it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopWindowAnim);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether from an option, the bottom button or an outside
                // touch, and restores full opacity after showPop's 0.6.
                WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                lp.alpha=1f;
                ((Activity)context).getWindow().setAttributes(lp);
            }
        });
        option1 = (TextView) view.findViewById(R.id.tv_option1);
        option2 = (TextView) view.findViewById(R.id.tv_option2);
        bottom = (TextView) view.findViewById(R.id.tv_bottom);

        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        bottom.setOnClickListener(this);
    }

    public void setText(String s1,String s2,String s3){
        option1.setText(s1);
        option2.setText(s2);
        bottom.setText(s3);
    }

    public void showPop(View parent, int gravity)
    {
        // Returning early when the popup is already open stops a second show and a second dimming.
        if(popupWindow.isShowing())
        {
            return;
        }
        popupWindow.showAtLocation(parent,gravity,0,0);
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha=0.6f;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_option1:
                // selectListener is called without a null check, so it must be non-null whenever
                // an option can be tapped.
                selectListener.selectOption1();
                popupWindow.dismiss();
                break;
            case R.id.tv_option2:
                selectListener.selectOption2();
                popupWindow.dismiss();
                break;
            case R.id.tv_bottom:
                // The bottom button only closes the popup and sends no callback.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public interface SelectListener
    {
        void selectOption1();
        void selectOption2();
    }
}
