/*
 * Drives the deals-zone category screen: the view passed to the constructor receives all results,
 * obtainModel supplies a DealsZoneModel as the data source, and getCategoryList shows loading,
 * subscribes to the model's category request and, on success or error alike, hides loading before
 * handing the view either the category list or the error message.
 */
package mirilor.android.presenter.dealszone;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.dealszone.CategoryListBean;
import mirilor.android.contract.dealszone.DealsZoneContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.dealszone.DealsZoneModel;

public class DealZonePresenter extends BasePresenter<DealsZoneContract.Model, DealsZoneContract.View> {

    public DealZonePresenter(DealsZoneContract.View view)
    {
        super(view);
    }

    @Override
    public DealsZoneContract.Model obtainModel(){
        return new DealsZoneModel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 请求二级分类
     * @param context
     */
    public void getCategoryList(Context context){
        // Loading is shown before subscribing, so each outcome below has a matching hideLoading to
        // balance it.
        mView.showLoading();
        mModel.getCategoryList(context).subscribe(new NetObserver<CategoryListBean>() {
            @Override
            public void onSuccess(CategoryListBean datas) {
                mView.hideLoading();
                mView.getCategoryListSuccess(datas.getList());
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.getCategoryListFiled(e.getMessage());
            }
        });
    }

}
