package com.lannelix.moeet.baselib.mvpbase.baseImpl;

import com.google.gson.Gson;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view it reports to and the requests it has started, so that
 * they can all be disposed together when the screen goes away.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    protected V view;
    protected Gson gson = new Gson();
    /**
     * unDisposable clears rather than disposes: a cleared CompositeDisposable still takes new
     * requests, so the presenter can start requests again after its view is made again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /**
     * Disposes the running requests. The view is kept: a fragment's view can be made again later
     * with the same presenter.
     */
    @Override
    public void detach() {
        unDisposable();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void unDisposable() {
        disposables.clear();
    }
}
