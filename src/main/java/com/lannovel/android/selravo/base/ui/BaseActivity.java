package com.lannovel.android.selravo.base.ui;

import com.lannovel.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

/**
 * Base of the services screens: the shared MvpView calls (progress dialog, results, starting
 * screens for a result), the toolbar's up button, and activity results handed to the screen's
 * presenter.
 */
public class BaseActivity extends AppCompatActivity implements MvpView {

    public ProgressDialog progressDialog;

    /** The screen's presenter, if it has one; it gets the activity results. */
    public MVPPresenter getMvpPresenter() {
        return null;
    }

    public MVPPresenter getPresenter() {
        return getMvpPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MVPPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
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
    public void setActivityResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void finishWithResult(Bundle extras) {
        Intent data = new Intent();
        if (extras != null) {
            data.putExtras(extras);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void launchActivityForResult(Bundle extras, Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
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
