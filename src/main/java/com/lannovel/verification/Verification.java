/*
 * Defines a verification's lifecycle: VerificationManager calls init, then VerificationActivity
 * calls setCallback, getView, load, start, and finally destroy.
 */
package com.lannovel.verification;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface Verification {
	void setCallback(VerificationCallback activity);

	View getView();

	void load();

	void start();

	void destroy();

	void init(AppCompatActivity activity, Bundle extras);
}
