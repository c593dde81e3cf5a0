package com.lannovel.android.selravo.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

/**
 * A fragment driven by a presenter: once its view exists, initViews finds the views and the
 * presenter is attached; the presenter is detached with the view and sees the fragment's results.
 */
public abstract class BaseMvpFragment<P extends MVPPresenter, V extends MvpView> extends BaseFragment implements MvpView {

    public ProgressDialog progressDialog;

    public abstract MVPPresenter getPresenter();

    public abstract void initViews(View rootView);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        MVPPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        MVPPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MVPPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading(String message) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(TextUtils.isEmpty(message) ? null : message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showProgress(String message) {
        showLoading(message);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
        }
    }

    @Override
    public void finishWithResult(Bundle extras) {
        Intent data = new Intent();
        if (extras != null) {
            data.putExtras(extras);
        }
        setActivityResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void launchActivityForResult(Bundle extras, Class<?> cls, int requestCode) {
        Intent intent = new Intent(requireContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchIntentForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }
}
