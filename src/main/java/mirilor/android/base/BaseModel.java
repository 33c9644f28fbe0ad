/*
 * Base model with an empty onDestroy; it is also a LifecycleObserver.
 */
package mirilor.android.base;

import androidx.lifecycle.LifecycleObserver;

public class BaseModel implements IModel, LifecycleObserver {

    @Override
    public void onDestroy() {

    }
}
