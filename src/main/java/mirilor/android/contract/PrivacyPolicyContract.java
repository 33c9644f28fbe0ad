/*
 * Declares empty View and Model types that add nothing to IView and IModel.
 */
package mirilor.android.contract;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;

public interface PrivacyPolicyContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
