/*
 * Backs the search screen. Hot labels and on-air items come straight from ApiMethods, and a
 * keyword search runs against an Algolia Index. The local search history is stored in shared
 * preferences as a JSON array under oldSearchLabels: setOldLabel dedupes it by the newest title,
 * caps it at 20 and saves it, and getOldLabel parses that same JSON back. Both history methods
 * work on the io scheduler and deliver on the main thread. Search results reach the caller through
 * an AlgoliaListener callback rather than a returned Observable.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.base.IView;
import mirilor.android.bean.search.InterfaceTagsModel;
import mirilor.android.bean.search.SearchOnAirBean;
import mirilor.android.contract.SearchAlgoliaContract;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.RxLifecycleUtils;
import mirilor.android.util.SharedPreferenceManager;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SearchAlgoliaModel extends BaseModel implements SearchAlgoliaContract.Model {
    private List<InterfaceTagsModel> oldLabelsList;
    private mirilor.android.bean.search.SearchAlgoliaModel result;
    /**
     * Scratch values for setOldLabel, holding the newest title and the entry being compared; as
     * fields they are shared by every call on this instance.
     */
    private String tempadd;
    private InterfaceTagsModel tempsModel;
    private List<InterfaceTagsModel> saveOldLabelsList;

    @Override
    public Observable<List<SearchOnAirBean>> getOnAir(Context context) {
        return ApiMethods.getOnAir(context);
    }

    @Override
    public Observable<List<InterfaceTagsModel>> getHotLabel(Context context) {
        return ApiMethods.getHotLabels(context);
    }

    /**
     * Emits the saved history, or an error with the message "empty sp" when nothing is stored, so
     * the subscriber must treat that error as an empty history. The chain is disposed on the
     * activity's DESTROY event, which requires the passed context to be an IView; any other
     * Context makes the cast throw ClassCastException when this method is called.
     */
    @Override
    public Observable<List<InterfaceTagsModel>> getOldLabel(Context context) {

        return Observable.create(new ObservableOnSubscribe<List<InterfaceTagsModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InterfaceTagsModel>> e) throws Exception {
                String s = SharedPreferenceManager.getInstance(context).getValue("oldSearchLabels", "");
                // A stored "[]" passes this check and parses to an empty list, so an emptied
                // history is emitted as a value rather than as an error.
                if (s != null && s.length() > 0) {
                    oldLabelsList =
                            new ArrayList<InterfaceTagsModel>(Arrays.asList(new Gson().fromJson(s, InterfaceTagsModel[].class)));
                    e.onNext(oldLabelsList);
                } else {
                    e.onError(new Throwable("empty sp"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent((IView) context, ActivityEvent.DESTROY));

    }

    @Override
    public void getAlgoliaData(String keyword, Index index, SearchAlgoliaContract.AlgoliaListener listener) {
        // Concatenating "" always gives a String, so a null keyword becomes the text "null".
        com.algolia.search.saas.Query q = new com.algolia.search.saas.Query(keyword + "");
        // The callback brings either a JSON result or an AlgoliaException. With no JSON, the
        // exception message goes to searchFailed. Otherwise Gson parses the JSON on the io
        // scheduler, and on the main thread the hits go to searchSuccess, while parse errors reach
        // searchFailed through NetObserver's onError.
        index.searchAsync(q, new CompletionHandler() {
            @Override
            public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {
                if (jsonObject == null) {
                    listener.searchFailed(e.getMessage());
                } else {
                    Observable.create(new ObservableOnSubscribe<mirilor.android.bean.search.SearchAlgoliaModel>() {
                                @Override
                                public void subscribe(ObservableEmitter<mirilor.android.bean.search.SearchAlgoliaModel> e) throws Exception {
                                    try {
                                        mirilor.android.bean.search.SearchAlgoliaModel result = new Gson().fromJson(jsonObject.toString(), mirilor.android.bean.search.SearchAlgoliaModel.class);
                                        e.onNext(result);
                                    } catch (Exception ex) {
                                        e.onError(new Throwable(ex));
                                    }
                                }

                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetObserver<mirilor.android.bean.search.SearchAlgoliaModel>() {
                                @Override
                                public void onSuccess(mirilor.android.bean.search.SearchAlgoliaModel searchAlgoliaModel) {
                                    listener.searchSuccess(searchAlgoliaModel.getHits());
                                }

                                @Override
                                public void onError(ApiException e) {
                                    listener.searchFailed(e.getMessage());
                                }
                            });

                }
            }
        });
    }

    /**
     * Unlike getOldLabel, this chain has no lifecycle binding, so any Context works.
     */
    @Override
    public Observable<List<InterfaceTagsModel>> setOldLabel(Context context, List<InterfaceTagsModel> list) {

        return Observable.create(new ObservableOnSubscribe<List<InterfaceTagsModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InterfaceTagsModel>> e) throws Exception {
                // The first element is taken as the newest search, and later entries with the same
                // title are removed from the caller's own list, so it must support
                // Iterator.remove; titles [shoes, bag, shoes, hat] become [shoes, bag, hat].
                Iterator<InterfaceTagsModel> it = list.iterator();
                if (it.hasNext()) {
                    tempadd = it.next().getTitle();
                }
                // drop later entries repeating the newest title
                while (it.hasNext()) {
                    tempsModel = it.next();
                    if (tempadd.equals(tempsModel.getTitle())) {
                        it.remove();
                    }
                }
                // Keeps at most the first 20 entries: 25 entries store 20, 3 store 3, and an empty
                // list stores "[]".
                List<InterfaceTagsModel> ret = list.subList(0, list.size() > 20 ? 20 : list.size());
                SharedPreferenceManager.getInstance(context).setValue("oldSearchLabels", new Gson().toJson(ret));
                e.onNext(ret);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
