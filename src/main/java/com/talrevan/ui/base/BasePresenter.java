package com.talrevan.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every presenter: holds the view between attachView and detachView, and the
 * subscriptions made for it, which detachView disposes. A detached presenter can be attached again.
 */
public class BasePresenter<V> {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
        compositeDisposable.clear();
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    /**
     * Null when no view is attached.
     */
    public V getMvpView() {
        return mvpView;
    }
}
