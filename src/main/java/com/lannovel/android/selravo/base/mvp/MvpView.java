package com.lannovel.android.selravo.base.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen that a presenter drives. BaseActivity and BaseMvpFragment implement the navigation
 * and progress calls that every screen shares; the contracts add each screen's own calls.
 */
public interface MvpView {

    /** Shows a modal progress dialog with message (none when empty). */
    void showLoading(String message);

    /** Same as showLoading. */
    void showProgress(String message);

    /** Dismisses the dialog of showLoading/showProgress, if it is showing. */
    void hideLoading();

    void finish();

    /** Sets the result the screen returns to its caller. */
    void setActivityResult(int resultCode, Intent data);

    /** Returns RESULT_OK with extras to the caller and closes the screen. */
    void finishWithResult(Bundle extras);

    /** Starts cls with extras, for a result under requestCode. */
    void launchActivityForResult(Bundle extras, Class<?> cls, int requestCode);

    void launchIntentForResult(int requestCode, Intent intent);
}
