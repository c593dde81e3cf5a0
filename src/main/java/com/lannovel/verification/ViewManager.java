/*
 * Contract for a verification screen: loading state, OTP and input reset, messages and errors, a
 * result callback, and handling of response data per action.
 */
package com.lannovel.verification;

import android.view.View;

public interface ViewManager {
    void showLoading();

    void hideLoading();

    View getView();

    void resetOtp();

    void destroy();

    void setCallback(ViewCallback callback);

    void handleResponse(Object data, String action);

    void showMessage(String message);

    void clearInput();

    void showResendOption();

    void showError(String message);
}
