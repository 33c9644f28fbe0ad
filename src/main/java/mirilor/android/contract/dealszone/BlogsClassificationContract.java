/*
 * Declares the blog classification contract. The Model fetches the tab list and, for a categoryId
 * and pageNum, a page of posts, each as an Observable. The View has a success and a failure pair
 * for each, and failures carry the response message string.
 */
package mirilor.android.contract.dealszone;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;

import io.reactivex.Observable;

import java.util.List;

public interface BlogsClassificationContract {

    interface Model extends IModel {
        Observable<List<BlogsClassificationTabBean>> getBlogsClassificationTabBean(final Context context);

        /**
         * Pages by pageNum alone; no page size is passed.
         */
        Observable<BlogsClassificationListBean> getBlogsClassificationListBean(final Context context, String categoryId, int pageNum);
    }

    interface View extends IView {


        void onSuccessClassificationTab(List<BlogsClassificationTabBean> tabBeanList);

        void onFailedClassificationTab(String responseMessage);

        void onSuccessClassificationList(BlogsClassificationListBean blogsListBean);

        void onFailedClassificationList(String responseMessage);
    }
}
