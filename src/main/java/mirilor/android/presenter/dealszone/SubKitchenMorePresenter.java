/*
 * Chains two requests: first the category header ads, then the tree list named by the link of the
 * first content material in that response. Loading is shown once and stays up across the chain
 * until a step ends it, whether that is an ad error, missing content, an empty material list, or
 * the tree result. The header image and title are set from the ad response, and the tree's
 * children or a failure message are set from the second.
 */
package mirilor.android.presenter.dealszone;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.dealszone.ChildrenBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.SubKitchenMoreContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.dealszone.SubKitchenMoreModel;

public class SubKitchenMorePresenter extends BasePresenter<SubKitchenMoreContract.Model, SubKitchenMoreContract.View>{

    public SubKitchenMorePresenter(SubKitchenMoreContract.View view)
    {
        super(view);
    }

    @Override
    public SubKitchenMoreContract.Model obtainModel(){
        return new SubKitchenMoreModel();
    }

    /**
     * 请求广告
     * @param context
     * @param categoryId
     * @param width
     */
    public void getCategoryHeadAdvs(Context context, String categoryId, int width, boolean... isDefault){

        // With no isDefault argument, loading is shown; passing any value clears the current
        // headers instead.
        if(isDefault.length<1){
            mView.showLoading();
        }
        else{
            mView.removeAllHeader();
        }
        mModel.getCategoryHeadAdvs(context, categoryId).subscribe(new NetObserver<RightAdvBean>() {
            @Override
            public void onSuccess(RightAdvBean data) {

                // The image is shown only when c_head has materials; the first is used, with its
                // height computed from width.
                if(data.getC_head()!= null && data.getC_head().getMaterials().size() > 0){
                    mView.isShowHeadImg(true);
                    mView.setHeadImg(data.getC_head().getHeaderHeight(width), data.getC_head().getMaterials().get(0));
                }else{
                    mView.isShowHeadImg(false);
                }

                if(data.getC_content() != null){
                    mView.setHeadTitle(data.getC_content().getPosition_name());
                    if(data.getC_content().getMaterials().size() > 0){
                        // Loading is left on here, because getDealsZoneTreeList hides it when the
                        // tree answers.
                        getDealsZoneTreeList(context,  data.getC_content().getMaterials().get(0).getLink(), data.getC_content().getMaterials().get(0).getLink_type());
                    }else{
                        // There is no tree to load, so the chain, and loading with it, ends here.
                        mView.hideLoading();
                    }
                }else{
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
            }
        });
    }

    /**
     * This method does not show loading itself; it only hides it, relying on the loading that
     * getCategoryHeadAdvs has already shown.
     */
    public void getDealsZoneTreeList(Context context, String link, String linkType){
        mModel.getDealsZoneTreeList(context, link, linkType).subscribe(new NetObserver<ChildrenBean>() {
            @Override
            public void onSuccess(ChildrenBean data) {
                mView.hideLoading();
                if(data != null){
                    mView.getDealsZoneTreeListSuccess(data.getChildren());
                }else{
                    // A null body is reported to the view as a failure with the text "empty data".
                    mView.getDealsZoneTreeListFailed("empty data");
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.getDealsZoneTreeListFailed(e.getMessage());
                mView.hideLoading();
            }
        });
    }



}
