package com.lannovel.android.selravo.base.mvp;

import android.content.Intent;

/**
 * The presenter side of a screen: it is attached to its view once the view is ready and detached
 * when the view goes away, and sees the screen's results.
 */
public interface MVPPresenter<V extends MvpView> {

    void attachView(MvpView view);

    void detachView();

    boolean isViewAttached();

    V getView();

    void onDetach();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
