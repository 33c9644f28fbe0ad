/*
 * Loads the flash-sale page's header image and sale list, each from ApiMethods, keeping no state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.flashsale.FlashSaleBean;
import mirilor.android.bean.flashsale.FlashSaleHeadBean;
import mirilor.android.contract.FlashSaleContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class FlashSaleModel extends BaseModel implements FlashSaleContract.Model{

    @Override
    public Observable<FlashSaleHeadBean> getHeadImg(Context context) {
        // Both the page-list code and the "flash_sale" key are fixed here, so the header request
        // needs no input from the caller.
        return ApiMethods.getFlashSaleHeadImg(context, "b2c_advertising2_page_list", "flash_sale");
    }

    @Override
    public Observable<FlashSaleBean> getSaleList(Context context) {
        return ApiMethods.getFlashSaleList(context);
    }
}
