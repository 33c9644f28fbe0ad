/*
 * Feeds the product list screen: category, brand and keyword queries each forward their paging and
 * sorting arguments (page, dimension, sortPrice, pageOffset) to ApiMethods and return the
 * Observable unchanged, and the ad picture call does the same. The remark-cancel and
 * unread-notification methods add the OneSignal user id and, only for a signed-in user, the
 * account email. No state is held between calls.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.ProductListAdvBean;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.classification.ClassificationReturnDataModel;
import mirilor.android.contract.ProductListContract;
import mirilor.android.http.ApiMethods;
import mirilor.android.util.OneSignalUtil;
import mirilor.android.util.UserInfoUtil;

import io.reactivex.Observable;

public class ProductListModel extends BaseModel implements ProductListContract.Model {
    /**
     * The category and keyword queries each pass a fixed service string to ApiMethods ahead of
     * their own arguments, while getBrandClassificationList passes none; all three yield a
     * ClassificationReturnDataModel.
     */
    @Override
    public Observable<ClassificationReturnDataModel> getClassificationList(Context context, String id, int page, String dimension, String sortPrice, String pageOffset) {
        return ApiMethods.getClassificationList(context,"b2c.category.category_goods_list", id, page, dimension, sortPrice, pageOffset);
    }

    @Override
    public Observable<ProductListAdvBean> getProductAdvPic(Context context, String id) {
        return ApiMethods.getProductAdvPic(context, id);
    }

    @Override
    public Observable<ClassificationReturnDataModel> searchProductList(Context context, String keyWords, int page, String dimension, String sortPrice, String pageOffset) {
        return ApiMethods.searchProductList(context, "b2c.goods2.search_goods", keyWords, page, dimension, sortPrice, pageOffset);
    }

    @Override
    public Observable<ClassificationReturnDataModel> getBrandClassificationList(Context context, String id, int page, String dimension, String sortPrice, String pageOffset) {
        return ApiMethods.getBrandClassificationList(context, id, page, dimension, sortPrice, pageOffset);
    }

    /**
     * Mirrors ProductDetailsModel.cancelnoMart: an empty email for guests, the account email when
     * logged in, and false passed in both branches.
     */
    @Override
    public Observable<Boolean> cancelnoMart(Context context, String goodsID) {
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.cancelNoMark(context, goodsID, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context), false);
        } else {
            return ApiMethods.cancelNoMark(context, goodsID, OneSignalUtil.getUserId(), "", false);
        }
    }

    /**
     * Uses the same login split, sending the email only when UserInfoUtil.isLogin is true.
     */
    @Override
    public Observable<UnReadStateBean> getNotificationUnReadState(Context context) {
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.getNotificationUnReadStatus(context, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context));
        } else {
            return ApiMethods.getNotificationUnReadStatus(context, OneSignalUtil.getUserId(), "");
        }

    }


}
