/*
 * Backs the search screen. Most methods subscribe to SearchAlgoliaModel requests for label lists
 * and on-air entries and forward the results to the view. getAlgoliaList(String) instead hands a
 * query and the Algolia Index to the model, with this presenter as the listener. onStart builds
 * that Index from stored website and language values and app settings, so it has to run before a
 * text search. Search results come back through searchSuccess and searchFailed, which forward them
 * to the view's onSuccess and onFailed.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.MirilorApplication;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.search.InterfaceTagsModel;
import mirilor.android.bean.search.HitsListModel;
import mirilor.android.bean.search.SearchOnAirBean;
import mirilor.android.contract.SearchAlgoliaContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.SearchAlgoliaModel;
import mirilor.android.util.AppSettings;
import mirilor.android.util.SharedPreferenceManager;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.Index;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchAlgoliaPresenter extends BasePresenter<SearchAlgoliaContract.Model, SearchAlgoliaContract.View>
        implements SearchAlgoliaContract.AlgoliaListener {

    /**
     * algoliaIndex, client and index are assigned only in onStart and are null until then.
     */
    String algoliaIndex;

    Client client;

    Index index;

    String website;
    String language;

    public SearchAlgoliaPresenter(SearchAlgoliaContract.View iView) {
        super(iView);
    }

    public void getOnAir(Context context) {
        Observer<List<SearchOnAirBean>> observer = new NetObserver<List<SearchOnAirBean>>() {

            @Override
            public void onSuccess(List<SearchOnAirBean> bean) {
                mView.onAirSuccess(bean);
            }

            @Override
            public void onError(ApiException ex) {
                mView.onAirFailed(ex.getMessage());
            }
        };
        mModel.getOnAir(context).subscribe(observer);
    }

    /**
     * Passes this presenter as the listener, so the model's results arrive in searchSuccess or
     * searchFailed below.
     */
    public void getAlgoliaList(String key) {
        mModel.getAlgoliaData(key, index, this);
    }

    /**
     * Uses a plain Observer, so any Throwable's message reaches getOldLabelsFailed, and
     * onSubscribe ignores the Disposable.
     */
    public void getOldLabelList(Context context) {
        Observer<List<InterfaceTagsModel>> observer = new Observer<List<InterfaceTagsModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<InterfaceTagsModel> list) {
                mView.getOldLabelsSuccess(list);
            }

            @Override
            public void onError(Throwable e) {
                mView.getOldLabelsFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        mModel.getOldLabel(context).subscribe(observer);

    }

    /**
     * Despite sharing a name with the text search, this overload fetches the hot label list and
     * reports through the hot-label callbacks.
     */
    public void getAlgoliaList(Context context) {
        Observer<List<InterfaceTagsModel>> observer = new NetObserver<List<InterfaceTagsModel>>() {
            @Override
            public void onSuccess(List<InterfaceTagsModel> bean) {
                mView.getHotLabelSuccess(bean);
            }

            @Override
            public void onError(ApiException ex) {
                mView.getHotLabelFailed(ex.getMessage());
            }
        };
        mModel.getHotLabel(context).subscribe(observer);
    }

    public void setAlgoliaList(Context context, List<InterfaceTagsModel> list) {
        // A null list is replaced by an empty one, so the model always receives a list to store.
        List<InterfaceTagsModel> list1 = (list == null ? new ArrayList<>() : list);
        Observer<List<InterfaceTagsModel>> observer = new Observer<List<InterfaceTagsModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<InterfaceTagsModel> list) {
                // The view is told storing finished on each emitted value; errors are dropped
                // without informing the view.
                mView.setOldLabelsComplete();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        mModel.setOldLabel(context, list1).subscribe(observer);

    }


    @Override
    public void onStart() {
        website = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("website", "ae");
        // The part of the language before the first underscore goes into the index name. en_GB
        // with website ae gives en_ae between the configured prefix and suffix, and a value with
        // no underscore is used whole.
        language = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("language", "en_GB");
        // Index name: prefix + language code + "_" + website + type suffix
        algoliaIndex = AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "algoliaIndexName") + language.split("_")[0] + "_" + website + AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "algoliaIndexType");
        // The client takes its application id and API key from app settings.
        client = new Client(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "AlgoliaAppIDAuto"), AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "AlgoliaAPIKeyAuto"));
        // A search host of its own (host[:port], HTTPS), named by the mirilor.algolia.host property.
        if (System.getProperty("mirilor.algolia.host") != null) client.setReadHosts(System.getProperty("mirilor.algolia.host"));
        // The Index used by every text search comes from this client, including any read host set
        // just above.
        index = client.getIndex(algoliaIndex);
    }

    @Override
    public SearchAlgoliaContract.Model obtainModel() {
        return new SearchAlgoliaModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void searchSuccess(List<HitsListModel> list) {
        mView.onSuccess(list);
    }

    @Override
    public void searchFailed(String mag) {
        // The failure text is wrapped in an ApiException, so the view receives errors in the same
        // type as the network calls.
        mView.onFailed(new ApiException(mag));
    }
}
