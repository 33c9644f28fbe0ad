package mirilor.android.presenter;

import android.app.Activity;
import android.os.Parcelable;

import mirilor.android.base.BasePresenter;
import mirilor.android.contract.PrivacyPolicyContract;
import mirilor.android.event.MenuResponseReadyEvent;
import mirilor.android.handler.StartMainActivityRunnable;
import mirilor.android.model.PrivacyPolicyModel;

import org.greenrobot.eventbus.EventBus;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyContract.Model, PrivacyPolicyContract.View> {

    public PrivacyPolicyPresenter(PrivacyPolicyContract.View view) {
        super(view);
    }

    @Override
    public PrivacyPolicyContract.Model obtainModel() {
        return new PrivacyPolicyModel();
    }

    /**
     * Goes on to the main screen once the disclosure is accepted. Without a menu from the screen,
     * the one the launch posted is taken.
     */
    public void openNextActivity(Activity activity, String notification, String title,
                                 String androidNotificationId, Parcelable menu) {
        if (menu == null) {
            menu = EventBus.getDefault().getStickyEvent(MenuResponseReadyEvent.class);
        }
        new StartMainActivityRunnable(activity, notification, title, androidNotificationId, menu).run();
    }
}
