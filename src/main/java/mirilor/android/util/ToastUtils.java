/*
 * Shows short messages through one shared Toast that carries a custom layout inflated once from
 * the application context. getInstance must run before showToast, because it creates the singleton
 * and inflates the static content view that showToast reads. The first showToast call builds the
 * Toast and fixes its position. Later calls reuse the same Toast and swap in the new text when the
 * message changes.
 */
package mirilor.android.util;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

public class ToastUtils {

    protected Toast toast = null;//信息提醒
    private String oldMsg;
    private static ToastUtils instance;
    private RelativeLayout toast_parentview;
    /**
     * Inflated only when the first instance is created; showToast looks up the padding container
     * and the text view inside it on each call.
     */
    private static View toastContentView;

    private long oneTime=0;
    private long twoTime=0;
    /**
     * 获取Toast对象
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
            toastContentView = View.inflate(MirilorApplication.getInstances().getApplicationContext(), R.layout.layout_toast_contentview, null);
        }
        return instance;
    }

    /**
     * 显示提示消息
     *
     * @param msg
     */
    public void showToast(String msg,boolean... top) {
        if (toast == null) {
            toast = Toast.makeText(MirilorApplication.getInstances().getApplicationContext(), msg, Toast.LENGTH_SHORT);

            toast_parentview = (RelativeLayout) toastContentView.findViewById(R.id.toast_parentview);
            // Position is chosen only here, on the first call. Top flags passed on later calls
            // have no effect because the same Toast is reused.
            if(top.length>0&&top[0]) {
                toast_parentview.setPaddingRelative(0, DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 160), 0, 0);
                toast.setGravity(Gravity.TOP,0,0);
            } else {
                toast_parentview.setPaddingRelative(0, 0, 0, 0);
                toast.setGravity(Gravity.CENTER,0,0);
            }
            // 设置View显示的内容
            ((TextView) toastContentView.findViewById(R.id.contentText)).setText(msg);

            toast.setView(toastContentView);
            // 显示View
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // A repeated message is shown again without touching the view, but only if the clock
            // has moved past the timestamp kept from the previous call.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();

                }
            } else {
                // A different message replaces the text inside the reused view before showing.
                oldMsg = msg;
                ((TextView) toastContentView.findViewById(R.id.contentText)).setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }


}
