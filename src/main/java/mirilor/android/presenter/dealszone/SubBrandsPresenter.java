/*
 * Loads a brand page from two independent requests, header ads and the brand list, and keeps the
 * loading state up until both have answered. Every success or error callback increments the shared
 * counter resquestTag, and when it reaches 2 hideLoading clears the view's indicators and resets
 * it to 0 for the next pair of requests. An error closes the indicators at once but still counts
 * as one response. Ad results choose a header image and title, while brand results reach the view
 * as a list or as a failure message.
 */
package mirilor.android.presenter.dealszone;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.dealszone.DZBrandsBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.SubBrandsContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.dealszone.SubBrandsModel;

/**
 * 概述：品牌URS页面Presente
 */
public class SubBrandsPresenter extends BasePresenter<SubBrandsContract.Model, SubBrandsContract.View>{

    public SubBrandsPresenter(SubBrandsContract.View view)
    {
        super(view);
    }

    @Override
    public SubBrandsContract.Model obtainModel(){
        return new SubBrandsModel();
    }

    /**
     * 请求广告
     * @param context
     * @param categoryId
     * @param width
     */
    public void getCategoryHeadAdvs(Context context, String categoryId, int width, boolean... isDefault){

        // When no isDefault argument is given, this is a first load and loading is shown; passing
        // any flag (its value is never read) clears the existing headers instead.
        if(isDefault.length<1){
            mView.showLoading();
        }
        else{
            mView.removeAllHeader();
        }
        mModel.getCategoryHeadAdvs(context, categoryId).subscribe(new NetObserver<RightAdvBean>() {
            @Override
            public void onSuccess(RightAdvBean data) {
                // Example: if the ads answer first the count goes to 1; when the brand list
                // answers it reaches 2, and hideLoading then resets it to 0.
                resquestTag+=1;
                if(resquestTag==2){
                    hideLoading();
                }
                // The header image is shown only when c_head exists and has at least one material;
                // the first material is used, with its height derived from width.
                if(data.getC_head()!= null && data.getC_head().getMaterials().size() > 0){
                    mView.isShowHeadImg(true);
                    mView.setHeadImg(data.getC_head().getHeaderHeight(width), data.getC_head().getMaterials().get(0));
                }else{
                    mView.isShowHeadImg(false);
                }

                if(data.getC_content() != null){
                    mView.setHeadTitle(data.getC_content().getPosition_name());
                }
            }

            @Override
            public void onError(ApiException e) {
                responseFailed();
            }
        });
    }

    /**
     * 获取品牌数据列表
     * @param context
     */
    public void getDealsZoneBrandList(Context context){
        mModel.getDealsZoneBrandList(context).subscribe(new NetObserver<DZBrandsBean>() {
            @Override
            public void onSuccess(DZBrandsBean datas) {
                resquestTag+=1;
                if(resquestTag==2){
                    hideLoading();
                }
                if(datas != null){
                    mView.getDealsZoneBrandListSuccess(datas.getData());
                }else{
                    // A null response body is reported to the view as a failure with the text
                    // "empty data".
                    mView.getDealsZoneBrandListFailed("empty data");
                }
            }

            @Override
            public void onError(ApiException e) {
                responseFailed();
                mView.getDealsZoneBrandListFailed(e.getMessage());
            }
        });
    }

    /**
     * Counts the responses (success or error) from the two requests. Loading ends when it reaches 2, and
     * hideLoading() sets it back to 0.
     */
    private int resquestTag = 0;
    public void hideLoading() {
        mView.hideLoading();
        mView.closeLoadingView();
        // Without this reset the next pair of responses would take the count to 3 and 4, so the
        // check for 2 would never match again.
        resquestTag = 0;
    }

    /** An error from either request hides loading at once and counts as a response. */
    private void responseFailed() {
        // On the second response this acts like hideLoading; on the first it closes the indicators
        // but leaves the count at 1, so the other request's answer still brings it to 2 and resets
        // it.
        resquestTag+=1;
        if(resquestTag==2){
            hideLoading();
        }else{
            mView.hideLoading();
            mView.closeLoadingView();
        }
    }
}
