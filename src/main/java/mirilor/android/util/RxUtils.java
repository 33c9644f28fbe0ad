package mirilor.android.util;

import android.content.Context;

import mirilor.android.http.base.BaseModel;
import mirilor.android.http.base.DataBean;
import mirilor.android.http.exception.ApiException;
import mirilor.android.http.ParamsWebServices;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers of the request chains.
 */
public class RxUtils {

    private static final String FAIL = "fail";

    private RxUtils() {
    }

    /**
     * Requests run on the io threads and answer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps BaseModel and DataBean: a failed envelope becomes an ApiException carrying its code,
     * message and res.
     */
    public static <T> ObservableTransformer<BaseModel<DataBean<T>>, T> handleResult(Context context) {
        return upstream -> upstream.flatMap(model -> {
            DataBean<T> bean = model.getResult();
            if (model.getCode() != ParamsWebServices.ErrorMessageWS.KEY_SUCCESS_WS
                    || (bean != null && FAIL.equals(bean.getRsp()))) {
                return Observable.error(new ApiException(model.getCode(), model.getMessage(), bean == null ? null : bean.getRes()));
            }
            return data(model, bean == null ? null : bean.getData());
        });
    }

    /**
     * Unwraps BaseModel: a code other than 0 becomes an ApiException with its code and message.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleOriginalResult(Context context) {
        return upstream -> upstream.flatMap(model -> {
            if (model.getCode() != ParamsWebServices.ErrorMessageWS.KEY_SUCCESS_WS) {
                return Observable.error(new ApiException(model.getCode(), model.getMessage()));
            }
            return data(model, model.getResult());
        });
    }

    private static <T> Observable<T> data(BaseModel<?> model, T data) {
        if (data == null) {
            return Observable.error(new ApiException(model.getCode(), model.getMessage()));
        }
        return Observable.just(data);
    }
}
