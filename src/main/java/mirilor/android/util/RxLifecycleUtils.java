package mirilor.android.util;

import mirilor.android.base.IView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Ends a request chain when its page reaches a lifecycle event. The view must be an Rx activity
 * or fragment.
 */
public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindUntilEvent(IView view, ActivityEvent event) {
        return ((LifecycleProvider<ActivityEvent>) view).bindUntilEvent(event);
    }

    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindUntilEvent(IView view, FragmentEvent event) {
        return ((LifecycleProvider<FragmentEvent>) view).bindUntilEvent(event);
    }
}
