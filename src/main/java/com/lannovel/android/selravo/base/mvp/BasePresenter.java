package com.lannovel.android.selravo.base.mvp;

import android.content.Context;
import android.content.Intent;

/**
 * Holds the context and the attached view of a presenter. Subclasses cast the view to their
 * contract before handing it to attachView.
 */
public class BasePresenter<V extends MvpView> implements MVPPresenter<V> {

    public final Context context;

    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpView view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public V getView() {
        return view;
    }

    /** Detaches the view; presenters with requests in flight cancel them first. */
    @Override
    public void onDetach() {
        detachView();
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
