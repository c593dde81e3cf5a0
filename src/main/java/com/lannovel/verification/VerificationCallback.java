/*
 * Lets a running Verification report its outcome to the hosting activity.
 */
package com.lannovel.verification;

public interface VerificationCallback {
	void onSuccess(String responseData);

	void onError(String toastMessage);

	void onCancel();

}
