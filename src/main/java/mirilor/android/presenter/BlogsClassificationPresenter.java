/*
 * Fetches the blog classification tabs and the blog list for a given type and page, and relays
 * each result to the view. Each public fetch calls one model method, subscribes a NetObserver, and
 * forwards either the data or the error message to a matching pair of view callbacks. No loading
 * indicator is shown and nothing is kept between calls.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;
import mirilor.android.contract.dealszone.BlogsClassificationContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.BlogsClassificationModel;

import java.util.List;

public class BlogsClassificationPresenter extends BasePresenter<BlogsClassificationContract.Model, BlogsClassificationContract.View> {

    public BlogsClassificationPresenter(BlogsClassificationContract.View view) {
        super(view);
    }

    @Override
    public BlogsClassificationContract.Model obtainModel() {
        // Builds a new BlogsClassificationModel on each call; the presenter holds no other state
        // of its own.
        return new BlogsClassificationModel();
    }

    /**
     * Tab data reaches onSuccessClassificationTab unchanged; on an ApiException only its message
     * reaches onFailedClassificationTab.
     */
    public void getBlogsTab(Context context){
        mModel.getBlogsClassificationTabBean(context)
                .subscribe(new NetObserver<List<BlogsClassificationTabBean>>() {
                    @Override
                    public void onSuccess(List<BlogsClassificationTabBean> data) {
                        mView.onSuccessClassificationTab(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onFailedClassificationTab(e.getMessage());
                    }
                });
    }

    /**
     * type and page go to the model without checks, so paging (for example asking for page 2 after
     * page 1) is driven entirely by the caller.
     */
    public void getBlogsList(Context context, String type, int page){
        mModel.getBlogsClassificationListBean(context, type, page)
                .subscribe(new NetObserver<BlogsClassificationListBean>() {
                    @Override
                    public void onSuccess(BlogsClassificationListBean data) {
                        mView.onSuccessClassificationList(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onFailedClassificationList(e.getMessage());
                    }
                });
    }
}
