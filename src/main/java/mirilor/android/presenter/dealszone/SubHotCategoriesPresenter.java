/*
 * Fetches the header ads for one category and lets the view render a header image, a title and a
 * list of category materials from that single response. Since only one request is involved,
 * loading is hidden directly on success or on error, and an error does nothing beyond hiding
 * loading.
 */
package mirilor.android.presenter.dealszone;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.SubHotCategoriesContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.dealszone.SubHotCategoriesModel;

public class SubHotCategoriesPresenter extends BasePresenter<SubHotCategoriesContract.Model, SubHotCategoriesContract.View>{
    public SubHotCategoriesPresenter(SubHotCategoriesContract.View view)
    {
        super(view);
    }

    @Override
    public SubHotCategoriesContract.Model obtainModel(){
        return new SubHotCategoriesModel();
    }

    /**
     * 请求广告
     * @param context
     * @param categoryId
     * @param width
     */
    public void getCategoryHeadAdvs(Context context, String categoryId, int width, boolean... isDefault){

        // An omitted isDefault means a first load that shows loading; passing any value removes
        // the current headers instead.
        if(isDefault.length<1){
            mView.showLoading();
        }
        else{
            mView.removeAllHeader();
        }
        mModel.getCategoryHeadAdvs(context, categoryId).subscribe(new NetObserver<RightAdvBean>() {
            @Override
            public void onSuccess(RightAdvBean data) {
                mView.hideLoading();
                // The image appears only when c_head has at least one material; its first material
                // is used, and the height is derived from width.
                if(data.getC_head()!= null && data.getC_head().getMaterials().size() > 0){
                    mView.isShowHeadImg(true);
                    mView.setHeadImg(data.getC_head().getHeaderHeight(width), data.getC_head().getMaterials().get(0));
                }else{
                    mView.isShowHeadImg(false);
                }

                // The title and the category list both come from c_content, so when it is null
                // neither is set.
                if(data.getC_content() != null){
                    mView.setHeadTitle(data.getC_content().getPosition_name());
                    mView.setCategorysList(data.getC_content().getMaterials());
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
            }
        });
    }



}
