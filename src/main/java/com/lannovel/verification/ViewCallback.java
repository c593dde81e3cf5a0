package com.lannovel.verification;

/**
 * Hooks that a verification view fires: show (reverify the email), hide (resend the OTP), pause,
 * and message (the OTP entered).
 */
public interface ViewCallback {
	void onShow();

	void onHide();

	void onPause();

	void onMessage(String message);
}
