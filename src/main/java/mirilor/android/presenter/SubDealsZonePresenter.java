/*
 * Presenter for the sub deals zone; it only wires the view into the base, and obtainModel supplies
 * no model.
 */
package mirilor.android.presenter;

import mirilor.android.base.BasePresenter;
import mirilor.android.contract.SubDealsZoneContract;

public class SubDealsZonePresenter extends BasePresenter<SubDealsZoneContract.Model, SubDealsZoneContract.View> {
    public SubDealsZonePresenter(SubDealsZoneContract.View view) {
        super(view);
    }

    @Override
    public SubDealsZoneContract.Model obtainModel() {
        return null;
    }
}
