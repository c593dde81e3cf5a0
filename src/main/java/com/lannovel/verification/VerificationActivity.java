/*
 * Hosts one verification flow, chosen by the serializable "type" extra. VerificationManager builds
 * and initializes the flow, and this activity shows its view, starts it, then waits for a
 * VerificationCallback. Success, error and back press each destroy the verification and clear the
 * manager, then pass through finishWithResult, which returns the outcome, the response and all
 * incoming extras to the caller. A successful verification also adds the "mobile" number to a
 * logged-in user's verified list. When the "successcode" extra is 2019, the result is also handed
 * to the authentication manager, the requirement dialog and the mobile login provider before
 * finishing.
 */
package com.lannovel.verification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homes.requirement.PostRequirementDialogBuilder;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends AppCompatActivity implements VerificationCallback {

	public VerificationManager verificationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		VerificationManager.VerificationType type = (VerificationManager.VerificationType) getIntent().getExtras().getSerializable("type");

		// The intent must carry extras with a "type" entry, or this throws. The callback is set
		// before start so that a result reported by the running verification reaches this
		// activity.
		verificationManager = new VerificationManager(this, (VerificationManager.VerificationType) getIntent().getExtras().getSerializable("type"), getIntent().getExtras());

		verificationManager.verification.setCallback(this);

		setContentView(verificationManager.verification.getView());

		verificationManager.verification.load();

		verificationManager.verification.start();
		GATracker.setCustomDimension(5, getIntent().getStringExtra("from"));
		GATracker.trackEvent("lannovel", "lannovel_OTP", "_triggered");
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(2131231476);
			String title = getIntent().getStringExtra("title");
			// Without a "title" extra the action bar falls back to a string resource.
			if (title == null) {
				title = getString(2131758866);
			}

			actionBar.setTitle(title);
		}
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
	public void onSuccess(String responseData) {
		GATracker.setCustomDimension(5, getIntent().getExtras().getString("from"));
		GATracker.trackEvent("lannovel", "lannovel_verification_response", "_success_mobile");

		// Nulling the field after destroy means a later callback or back press does not destroy
		// the same verification twice.
		if (verificationManager != null) {
			verificationManager.verification.destroy();
			verificationManager = null;
		}
		// A missing "mobile" extra becomes an empty string here.
		Object mobileExtra = getIntent().getExtras().get("mobile");
		String mobileNumber = mobileExtra == null ? "" : String.valueOf(mobileExtra);
		// Only a non-empty number for a logged-in user is saved, and a number already in the list
		// is not added again. For example, a "mobile" extra stored as the long 9876543210 is
		// compared and saved as the string "9876543210".
		if (!mobileNumber.isEmpty() && UserUtils.isLoggedIn()) {
			if (!((ArrayList) UserUtils.getVerifiedMobiles()).contains(mobileNumber)) {
				ArrayList listStrInt = (ArrayList) UserUtils.getVerifiedMobiles();
				listStrInt.add(mobileNumber);
				// The whole list, with the new number appended, is written back under the
				// "verifiedMobiles" key of "user_preferences".
				SharedPreferenceManager.putStringList("user_preferences", "verifiedMobiles", listStrInt);
			}
		}
		finishWithResult("success", responseData);
	}

	@Override
	public void onError(String toastMessage) {
		GATracker.setCustomDimension(5, getIntent().getExtras().getString("from"));
		GATracker.trackEvent("lannovel", "lannovel_verification_response", "_fail");

		if (verificationManager != null) {
			verificationManager.verification.destroy();
			verificationManager = null;
		}

		// The verification's error text becomes the "response" extra.
		finishWithResult("error", toastMessage);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onBackPressed() {
		if (verificationManager != null) {
			verificationManager.verification.destroy();
			verificationManager = null;
		}
		// The result is set before super.onBackPressed, so the caller receives "error" with a
		// string resource message instead of a response from the server.
		finishWithResult("error", getString(2131758867));
		super.onBackPressed();
	}

	public void finishWithResult(String verificationResult, String responseData) {
		Intent result = new Intent();
		result.putExtra("verification_result", verificationResult);
		result.putExtra("response", responseData);
		// Incoming extras are copied after the two result keys, so an incoming extra with the same
		// key replaces them.
		result.putExtras(getIntent().getExtras());
		// RESULT_OK is used for both outcomes, and callers tell them apart by the
		// "verification_result" extra.
		setResult(RESULT_OK, result);

		int successCode = getIntent().getIntExtra("successcode", 0);
		if (successCode == 2019) {
			// Started from the requirement post dialog: hand the verification result over to it
			PostRequirementDialogBuilder builder = new PostRequirementDialogBuilder(this);
			JSONObject jsonObject = null;
			int requestCode = getIntent().getIntExtra("successcode", 0);
			int resultCode = getIntent().getIntExtra("resultcode", 0);
			// The authentication manager sees the result first, with request and result codes read
			// from the extras and not from a real activity result.
			AuthenticationManager.INSTANCE.onActivityResult(requestCode, resultCode, result);
			if (requestCode == 1 && resultCode == 1) {
				builder.dismiss();
			} else if (requestCode == 2019) {
				String resultExtra = result.getStringExtra("verification_result");
				String responseExtra = result.getStringExtra("response");
				GATracker.setCustomDimension(5, "REPostRequirementDialog");
				// resultExtra is the verificationResult passed in, which is "success" only when
				// called from onSuccess.
				if (resultExtra.equals("success")) {
					GATracker.trackEvent("lannovel", "lannovel_login_response", "_success_OTP");
					LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(responseExtra);
					builder.onLoginSuccess();
				} else {
					GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail");
					try {
						// A response that is not valid JSON leaves jsonObject null, so no toast is
						// shown, but the login error is still reported.
						jsonObject = new JSONObject(responseExtra);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (jsonObject != null) {
						String message = jsonObject.optString(builder.getContext().getString(2131757883));
						// The toast shows the JSON field whose key comes from a string resource,
						// or a fallback string resource when that field is missing or empty.
						String toastMessage = TextUtils.isEmpty(message) ? builder.getContext().getString(2131756297) : message;
						Toast.makeText((Activity) PostRequirementDialogBuilder.context, toastMessage, Toast.LENGTH_SHORT).show();
					}
					LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
				}
			}
		}


		// Runs whether or not the dialog branch above ran.
		finish();
	}


	/** The requirement dialog that sent the user to mobile login hears that the login succeeded. */
	public interface onActivityresult {
		void onLoginSuccess();
	}

}
