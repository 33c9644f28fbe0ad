/*
 * Groups the search screen's contracts in a class rather than an interface, so the nested types
 * are marked public. Label history, hot labels and on-air lists come back as RxJava Observables,
 * while the Algolia query in getAlgoliaData returns nothing and reports through an AlgoliaListener
 * instead.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.search.InterfaceTagsModel;
import mirilor.android.bean.search.HitsListModel;
import mirilor.android.bean.search.SearchOnAirBean;
import mirilor.android.http.exception.ApiException;

import com.algolia.search.saas.Index;

import io.reactivex.Observable;

import java.util.List;

public class SearchAlgoliaContract {
    public interface View extends IView {
        void getOldLabelsSuccess(List<InterfaceTagsModel> list);

        void setOldLabelsComplete();

        void getHotLabelSuccess(List<InterfaceTagsModel> list);

        void getHotLabelFailed(String errMsg);

        void getOldLabelsFailed(String errMsg);

        void onSuccess(List<HitsListModel> list);

        void onFailed(ApiException exception);

        void onAirSuccess(List<SearchOnAirBean> list);

        void onAirFailed(String errorMsg);
    }

    public interface Model extends IModel {

        Observable<List<InterfaceTagsModel>> getOldLabel(Context context);

        Observable<List<InterfaceTagsModel>> getHotLabel(Context context);

        /**
         * Results arrive through algoliaListener rather than a return value; its hits list matches
         * View.onSuccess, but its String failure code differs from the ApiException that onFailed
         * takes.
         */
        void getAlgoliaData(String keyword, Index index, AlgoliaListener algoliaListener);

        Observable<List<InterfaceTagsModel>> setOldLabel(Context context, List<InterfaceTagsModel> oldList);

        Observable<List<SearchOnAirBean>> getOnAir(Context context);
    }


    public interface AlgoliaListener {
        void searchSuccess(List<HitsListModel> hitsListModels);

        void searchFailed(String rCode);
    }
}
