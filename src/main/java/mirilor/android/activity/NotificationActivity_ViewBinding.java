/*
 * ButterKnife binding for NotificationActivity: the constructor looks up four views under the
 * given root and assigns them to the activity's fields, failing if any id is missing or has the
 * wrong type, and unbind clears those fields again. The one-argument constructor uses the window's
 * decor view as root, so the content view must already be set.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.recycler_notifications = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'recycler_notifications'", RecyclerView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", StatusBar.class);
    target.no_notification = Utils.findRequiredViewAsType(source, R.id.txt_notification_no_result, "field 'no_notification'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is nulled right after the
    // check so that the check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_notifications = null;
    target.statusBar = null;
    target.no_notification = null;
    target.refreshLayout = null;
  }
}
