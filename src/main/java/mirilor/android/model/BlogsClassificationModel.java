/*
 * Loads blog categories as tabs and, for a chosen category, one page of entries, forwarding both
 * requests to ApiMethods without keeping state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;
import mirilor.android.contract.dealszone.BlogsClassificationContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class BlogsClassificationModel extends BaseModel implements BlogsClassificationContract.Model {

    @Override
    public Observable<List<BlogsClassificationTabBean>> getBlogsClassificationTabBean(Context context) {
        return ApiMethods.getBlogsClassificationTabBean(context);
    }

    @Override
    public Observable<BlogsClassificationListBean> getBlogsClassificationListBean(Context context, String categoriesId, int pageNum) {
        // categoriesId and pageNum are passed through as given, with no null check on the id and
        // no range check on the page number.
        return ApiMethods.getBlogsClassificationListBean(context, categoriesId, pageNum);
    }


}
