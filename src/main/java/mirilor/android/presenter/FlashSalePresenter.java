/*
 * Loads a flash sale screen from two requests started back to back, a header image block and a
 * sale list, and draws it once both have ended. requestTag works as a one-shot latch. Whichever
 * callback ends first, by success or error, only sets it to true. The second one calls getAllData,
 * which resets the latch and picks the sections to show from whatever results are stored.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.flashsale.FlashSaleBean;
import mirilor.android.bean.flashsale.FlashSaleHeadBean;
import mirilor.android.contract.FlashSaleContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.FlashSaleModel;

public class FlashSalePresenter extends BasePresenter<FlashSaleContract.Model, FlashSaleContract.View> {

    public FlashSalePresenter(FlashSaleContract.View mView) {
        super(mView);
    }

    /**
     * Either request may finish first. Drawing waits for the second callback rather than for a
     * fixed order.
     */
    public void requestData(Context mContext) {
        getHeadImg(mContext);
        getSaleList(mContext);
    }

    private void getHeadImg(Context mContext) {
        mModel.getHeadImg(mContext).subscribe(new NetObserver<FlashSaleHeadBean>() {
            @Override
            public void onSuccess(FlashSaleHeadBean flashSaleHeadBean) {
                // The result is stored before the latch check, so getAllData sees it even when
                // this request is the last to end.
                dataImg = flashSaleHeadBean;
                if (!requestTag) {
                    requestTag = true;
                    return;
                }
                getAllData();
            }

            @Override
            public void onError(ApiException ex) {
                // An error leaves dataImg unchanged but still counts as finished for the latch.
                if (!requestTag) {
                    requestTag = true;
                    return;
                }
                getAllData();
            }
        });
    }

    /**
     * These hold the latest results between callbacks and are never cleared. A later request that
     * fails therefore leaves the earlier value to be drawn again. requestTag is false while
     * neither request of the current pair has ended.
     */
    private FlashSaleHeadBean dataImg;
    private FlashSaleBean dataList;
    private boolean requestTag;

    private void getSaleList(Context mContext) {
        mModel.getSaleList(mContext).subscribe(new NetObserver<FlashSaleBean>() {
            @Override
            public void onSuccess(FlashSaleBean flashSaleBean) {
                dataList = flashSaleBean;

                if (!requestTag) {
                    requestTag = true;
                    return;
                }

                getAllData();
            }

            @Override
            public void onError(ApiException ex) {
                // 接口请求失败
                if (!requestTag) {
                    requestTag = true;
                    return;
                }
                getAllData();
            }
        });
    }

    /**
     * Example: the list arrives first and then the header fails. The header's onError finds
     * requestTag true and calls this method with dataImg still null and dataList set.
     */
    public void getAllData() {
        // Reset first so the next requestData pair starts with the latch open.
        requestTag = false;

        mView.getHeadSuccess(dataImg);

        if (dataImg == null && dataList == null) {
            //	全空
            mView.noneSale();
            return;
        }
        //全有|只有即将到期|只有正在进行|全空
        mView.getFlashSaleListSuccessful(dataList);

        if (dataList != null) {
            // The list decides: both lists non-empty gives bothHave, only ongoing gives
            // onlyOnGoing, and any other case, including both empty, gives onlyNext.
            if (dataList.getOn_going().size() > 0 && dataList.getNext().size() > 0) {
                mView.bothHave();
            } else if (dataList.getOn_going().size() > 0) {
                mView.onlyOnGoing();
            } else {
                mView.onlyNext();
            }
        } else {
            // dataImg is non-null here because the case where both are null returned above. The
            // header's ongoing and next materials decide the section in the same way as the list
            // does.
            if (dataImg.getA_head_ongoing() != null && dataImg.getA_head_ongoing().getMaterials().size() > 0
                    && dataImg.getA_head_next() != null && dataImg.getA_head_next().getMaterials().size() > 0) {
                //即将到期 & 正在进行
                mView.bothHave();
            } else if (dataImg.getA_head_ongoing() != null && dataImg.getA_head_ongoing().getMaterials().size() > 0
                    && (dataImg.getA_head_next() == null || dataImg.getA_head_next().getMaterials().size() <= 0)) {
                //只有正在进行
                mView.onlyOnGoing();
            } else {
                //只有即将到期
                mView.onlyNext();

            }
        }
    }

    @Override
    public FlashSaleContract.Model obtainModel() {
        return new FlashSaleModel();
    }
}
