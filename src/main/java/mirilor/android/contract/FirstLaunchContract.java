/*
 * Declares empty View and Model interfaces that extend only the base IView and IModel.
 */
package mirilor.android.contract;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;

public interface FirstLaunchContract {
    interface View extends IView{

    }
    interface Model extends IModel{

    }
}
