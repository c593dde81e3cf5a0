package com.lannovel.verification;

/**
 * Hooks that a verification view fires for show, hide, click, message and reset events.
 */
public interface ViewCallback {
	void onShow();

	void onHide();

	void onClick();

	void onMessage(String message);

	void onReset();
}
