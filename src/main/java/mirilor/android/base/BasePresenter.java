package mirilor.android.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view it was made for and the model from obtainModel, and
 * disposes the subscriptions added with addDispose when destroyed.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<M> {

    protected M mModel;
    protected V mView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
        this.mModel = obtainModel();
        onStart();
    }

    public BasePresenter(V view) {
        this.mView = view;
        this.mModel = obtainModel();
        onStart();
    }

    /**
     * Lets a model that observes lifecycles follow the view's lifecycle.
     */
    @Override
    public void onStart() {
        if (mView instanceof LifecycleOwner && mModel instanceof LifecycleObserver) {
            ((LifecycleOwner) mView).getLifecycle().addObserver((LifecycleObserver) mModel);
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
