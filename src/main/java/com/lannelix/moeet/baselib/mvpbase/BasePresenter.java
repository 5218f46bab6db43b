/*
 * Lifecycle contract for presenters: start work, detach from the view, and collect RxJava
 * disposables so they can be disposed together.
 */
package com.lannelix.moeet.baselib.mvpbase;

import io.reactivex.disposables.Disposable;

/**
 * Presenter base
 */
public interface BasePresenter {
    void start();
    void detach();
    void addDisposable(Disposable disposable);
    void unDisposable();
}
