/*
 * A registration screen collects a name, a mobile number, an optional email, a password and its
 * confirmation, checks them all and then starts registration along one of two paths. onCreateView
 * picks which of two mobile/email field pairs to bind from the isMobileId argument and prefills
 * the one userId belongs to. When the Truecaller SDK returns a profile, its name, phone and email
 * are copied into the form and the phone is kept in trueCallerMobile. startVerification compares
 * that number with the submitted mobile: a match goes to the provider's Truecaller register call,
 * anything else starts VerificationActivity for result 105. onActivityResult then reports success
 * or failure back to the provider and shows any server errors.
 */
package com.lannovel.authentication.Fragments;

import listeners.ActionClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.GoogleAuthProvider;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.authentication.model.RegisterResponse;
import com.lannovel.monetize.upgradead.fragments.IdentifierClickListener;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.DialogClickListener;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.views.TrueCallerFragment;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.utils.EarnBurnUtils;
import com.lannovel.utils.ShowHidePasswordUtility;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import builders.BundleBuilder;

import callbacks.DetailsClickListener;
import callbacks.EarnBurnCallback;

import java.util.HashMap;
import java.util.List;

public class RegisterPage extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, ITrueCallback
{
	public EditText nameInput;
	public EditText mobileInput;
	public EditText emailInput;
	public EditText passwordInput;
	public EditText confirmPasswordInput;
	public TextInputLayout nameLayout, emailLayout, mobileLayout, passwordLayout, confirmPasswordLayout;
	public RelativeLayout bottomLayout;
	public TextView infoText;
	/**
	 * Picks the mobile-first layout when true, which shows the mobile_id field and prefills it
	 * with userId. It defaults to true when there are no arguments or the key is missing.
	 */
	public boolean isMobileId;
	public TrueClient trueClient;
	/**
	 * Set only by onSuccessProfileShared. startVerification skips OTP verification only when this
	 * equals the submitted mobile exactly.
	 */
	public String trueCallerMobile;
	public EditText referralCodeInput;
	public TextView referralErrorText;
	/**
	 * Reread from referralCodeInput on every submission. It is cleared to "" first, so an older
	 * value never carries over.
	 */
	public String referralCode;
	public String userId;
	/**
	 * Self-reference used as the tag for the earn transaction and for cancelling Volley requests
	 * in onDestroyView.
	 */
	public final RegisterPage fragment = this;
	/**
	 * While false, a typed referral code is ignored, and only a stored download referrer can add
	 * referrerCode to the request.
	 */
	public boolean referralEnabled = false;

	@Override
	public void onSuccessProfileShared(TrueProfile trueProfile) {

		// The init and success events are sent back to back, each after the same custom dimension
		// is set.
		GATracker.setCustomDimension(5, "register");
		GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_init");
		GATracker.setCustomDimension(5, "register");
		GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_success");

		// build the full name from the Truecaller profile
		String payload = null;
		// The name is "first last" when both parts exist, otherwise whichever part is non-empty.
		// When both are empty, payload stays null and the name field keeps its current text.
		if (!TextUtils.isEmpty(trueProfile.firstName) && !TextUtils.isEmpty(trueProfile.lastName))
		{
			payload = trueProfile.firstName + " " + trueProfile.lastName;
		}
		else
		{
			if (!TextUtils.isEmpty(trueProfile.firstName))
			{
				payload = trueProfile.firstName;
			}
			else if (!TextUtils.isEmpty(trueProfile.lastName))
			{
				payload = trueProfile.lastName;
			}
		}

		if (!TextUtils.isEmpty(payload))
			nameInput.setText(payload);

		// Keeps only the text after the first "+91", so "+919876543210" becomes "9876543210" and
		// can match the 10-digit mobile typed later. Numbers without "+91" are kept as they are.
		trueCallerMobile = trueProfile.phoneNumber.contains("+91") ? trueProfile.phoneNumber.substring(trueProfile.phoneNumber.indexOf("+91") + 3) : trueProfile.phoneNumber;
		mobileInput.setText(trueCallerMobile);
		emailInput.setText(trueProfile.email);
	}

	@Override
	public void onFailureProfileShared(TrueError trueError) {
		GATracker.setCustomDimension(5, "register");
		GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_init");
		GATracker.setCustomDimension(5, "register");
		// errorType is used as an index into TrueCallerFragment.errorCodes only when it is 0 to 9.
		// Other codes skip the fail event, but the toast is still shown.
		if (trueError.errorType < 10 && trueError.errorType >= 0) {
			GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_fail_" + TrueCallerFragment.errorCodes[trueError.errorType]);
		}
		Toast.makeText(getActivity(), getString(R.string.internet_error_msg), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Validates every field, marking all failing fields at once rather than stopping at the first,
	 * then builds the request map and hands it to startVerification. It returns early, with
	 * nothing marked, when there is no network.
	 */
	public final void submitRegistration() {

		if(!UserUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
			Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			return;
		}

		boolean error = false;

		// Clears errors left over from the previous submit, so only problems with the current
		// input stay visible.
		nameLayout.setErrorEnabled(false);
		mobileLayout.setErrorEnabled(false);
		emailLayout.setErrorEnabled(false);
		passwordLayout.setErrorEnabled(false);
		confirmPasswordLayout.setErrorEnabled(false);

		String name = "";

		if(nameInput.getText() != null) {
			name = CommonHelpers.trimmedText(nameInput);
		}

		String mobileNo = "";
		if(mobileInput.getText() != null) {
			mobileNo = CommonHelpers.trimmedText(mobileInput);
		}

		String emailId = "";
		if(emailInput.getText() != null) {
			emailId = CommonHelpers.trimmedText(emailInput);
		}

		String password = "";
		if(passwordInput.getText() != null) {
			password = CommonHelpers.trimmedText(passwordInput);
		}

		//add password confirm
		String confirmPassword = "";
		if(confirmPasswordInput.getText() != null) {
			confirmPassword = CommonHelpers.trimmedText(confirmPasswordInput);
		}

		// check if the name contain alphabets only and not empty
		if (!TextUtils.isEmpty(name)) {
			// Each character must be a letter or whitespace, so "Ann Lee" passes and "Ann3" stops
			// at '3'. An empty name gets a different message instead.
			for (int i = 0; i < name.length(); i++) {
				char c = name.charAt(i);
				if (!Character.isLetter(c) && !Character.isWhitespace(c)) {
					nameLayout.setErrorEnabled(true);
					nameLayout.setError(getString(R.string.enterButton) + " valid name");
					error = true;
					break;
				}
			}
			if (!error)
				nameLayout.setError(null);
		} else {
			nameLayout.setErrorEnabled(true);
			nameLayout.setError(getString(R.string.your_name_will_be_visible_to_buyers));
			error = true;
		}

		//mobile no validation
		if (mobileNo.isEmpty()) {
			mobileLayout.setErrorEnabled(true);
			mobileLayout.setError(getString(R.string.please_enter_mobile_number));
			error = true;
		}
		else
		{
			if (!FieldManager.isValidMobileNumber(mobileNo)) {
				mobileLayout.setErrorEnabled(true);
				mobileLayout.setError(getString(R.string.enterButton) + " valid mobile number");
				error = true;
			}
			else
			{
				mobileLayout.setError(null);
			}
		}

		//email id validation
		if (!emailId.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailId).matches()){
			emailLayout.setErrorEnabled(true);
			emailLayout.setError(getString(R.string.enterButton) + " valid email");
			error = true;
		}
		else
		{
			emailLayout.setError(null);
		}

		//password
		if(password.isEmpty())
		{
			passwordLayout.setErrorEnabled(true);
			passwordLayout.setError(getString(R.string.enterButton) + " password");
			error = true;
		}
		else
		{
			passwordLayout.setError(null);
		}

		//password confirm
		if(confirmPassword.isEmpty())
		{
			confirmPasswordLayout.setErrorEnabled(true);
			confirmPasswordLayout.setError(getString(R.string.enterButton) + " password again");
			error = true;
		}
		else
		{
			confirmPasswordLayout.setError(null);
		}

		//if password is less than 6 character
		if(password.length() < 6)
		{
			passwordLayout.setErrorEnabled(true);
			passwordLayout.setError(getString(R.string.password_error));
			error = true;
		}
		else
		{
			passwordLayout.setError(null);
		}

		//confirm password is less than 6 character
		if(confirmPassword.length() < 6)
		{
			confirmPasswordLayout.setErrorEnabled(true);
			confirmPasswordLayout.setError(getString(R.string.password_error));
			error = true;
		}
		else
		{
			confirmPasswordLayout.setError(null);
		}

		//if password and confirm password doesnot match
		if((password.isEmpty() && confirmPassword.isEmpty()) || (password.length() < 6 || confirmPassword.length() < 6) || !password.equals(confirmPassword))
		{
			String error1 = null;
			if(password.length() < 6)
				error1 = getString(R.string.password_error);
			passwordLayout.setErrorEnabled(true);
			passwordLayout.setError(error1);

			if(confirmPassword.length() < 6)
				error1 = getString(R.string.password_error);
			else
				error1 = getString(R.string.password_doesnot_match);
			confirmPasswordLayout.setErrorEnabled(true);
			confirmPasswordLayout.setError(error1);

			error = true;
		}
		else
		{
			passwordLayout.setError(null);
			confirmPasswordLayout.setError(null);
		}

		if(error)
		{
			// Focuses the first field, in form order, whose layout still has an error text.
			if(nameLayout.getError() != null)
				nameInput.requestFocus();
			else if(mobileLayout.getError() != null)
				mobileInput.requestFocus();
			else if(emailLayout.getError() != null)
				emailInput.requestFocus();
			else if(passwordLayout.getError() != null)
				passwordInput.requestFocus();
			else if(confirmPasswordLayout.getError() != null)
				confirmPasswordInput.requestFocus();
			return;
		}

		GATracker.setCustomDimension(5, getActivity().getIntent().getStringExtra("from"));
		// The event name depends on which identifiers are present. When both email and mobile are
		// empty, no event is sent.
		if(!TextUtils.isEmpty(emailId) && TextUtils.isEmpty(mobileNo)) {
			GATracker.trackEvent("lannovel", "lannovel_registration", "_email");
		} else if(TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(mobileNo)) {
			GATracker.trackEvent("lannovel", "lannovel_registration", "_mobile");
		} else if(!TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(mobileNo)) {
			GATracker.trackEvent("lannovel", "lannovel_registration", "_email_mobile");
		}

		//setting request params to pass to activity on completion
		final HashMap<String, String> requestParams = BundleBuilder.mapOf("name", name);

		if (!emailId.isEmpty()) {
			requestParams.put("email", emailId);
		}
		requestParams.put("mobile", mobileNo);
		requestParams.put("password", password);

		String referrerCode = SharedPreferenceManager.getStringPreference(getActivity(), "app_download_referrer_key", "");
		referralCode = "";
		if(referralCodeInput.getText() != null) {
			referralCode = CommonHelpers.trimmedText(referralCodeInput);
		}
		// A typed code wins and is upper-cased. Otherwise, if a download referrer key is stored, a
		// fixed code is sent in its place.
		if(referralEnabled && !TextUtils.isEmpty(referralCode))
			requestParams.put("referrerCode", referralCode.toUpperCase());
		else if (!TextUtils.isEmpty(referrerCode))
			requestParams.put("referrerCode", "quikrwebappqcash");

		// An absent email reaches startVerification as an empty string.
		if(!emailId.isEmpty())
		{
			startVerification(mobileNo, emailId, requestParams);
		}
		else
		{
			startVerification(mobileNo, "", requestParams);
		}
	}

	/**
	 * The Truecaller branch sends requestParams straight to the provider. The other branch first
	 * tells the provider a mobile login started, then opens VerificationActivity with the mobile,
	 * email and params. Its request code 105 must match the check in onActivityResult.
	 */
	public final void startVerification(String mobileNo, String emailId, HashMap<String, String> requestParams) {
		if (!TextUtils.isEmpty(trueCallerMobile) && trueCallerMobile.equals(mobileNo)) {
			GATracker.setCustomDimension(5, "register");
			GATracker.trackEvent("lannovel", "lannovel_truecaller", "_submit");
			LannovelAuthenticationProviderv2.INSTANCE.performTrueCallerLoginForRegister(getActivity(), requestParams);
		} else {
			LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
			Intent intent = new Intent(getActivity(), VerificationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("from", "register");
			bundle.putSerializable("type", VerificationManager.VerificationType.Register);
			bundle.putString("mobile", mobileNo);
			bundle.putString("email", emailId);
			bundle.putSerializable("requestParams", requestParams);
			intent.putExtra("title", getString(R.string.action_register));
			intent.putExtras(bundle);
			startActivityForResult(intent, 105);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host activity to be LoginActivity; any other host throws
		// ClassCastException.
		LoginActivity loginActivity =(LoginActivity)getActivity();
		Toolbar toolbar = (Toolbar) getView().findViewById(R.id.lannovel_toolbar);
		loginActivity.setSupportActionBar(toolbar);
		loginActivity.setTitle(getString(R.string.action_register));
		loginActivity.setupToolbar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment to take part in the host's options menu.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_page_free, null);

		if(getArguments() != null)
		{
			isMobileId = getArguments().getBoolean("isMobileId", true);
			userId = getArguments().getString("userId");
		}
		else
		{
			isMobileId = true;
			userId = "";
		}

		// The container is emptied before the Google login view is added, so repeated view
		// creation never stacks buttons. Width 0 with weight 1 lets the button fill the row at
		// 50dp high.
		LinearLayout loginContainer = (LinearLayout) view.findViewById(R.id.loginContainer);
		loginContainer.removeAllViews();
		View googleLoginButton = GoogleAuthProvider.INSTANCE.getLoginView(getActivity(), this, getArguments());

		LinearLayout.LayoutParams gParam = new LinearLayout.LayoutParams(0, UserUtils.dpToPx(50), 1);
		gParam.setMargins(UserUtils.dpToPx(1), 0, 0, 0);

		loginContainer.addView(googleLoginButton, gParam);


		// Each identifier has two alternative layouts, and these calls show exactly one of each
		// pair based on isMobileId.
		view.findViewById(R.id.email).setVisibility(isMobileId ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.mobile).setVisibility(isMobileId ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.mobile_label).setVisibility(isMobileId ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.email_label).setVisibility(isMobileId ? View.VISIBLE : View.GONE);

		// The bound input and layout ids follow the same flag, so later reads in
		// submitRegistration always use the visible fields.
		mobileInput = (EditText)view.findViewById(isMobileId ? R.id.mobile_id : R.id.mobile_no);
		emailInput = (EditText)view.findViewById(isMobileId ? R.id.email_id : R.id.email_input);
		emailLayout = (TextInputLayout) view.findViewById(isMobileId ? R.id.email_label : R.id.email);
		mobileLayout = (TextInputLayout) view.findViewById(isMobileId ? R.id.mobile : R.id.mobile_label);

		if(isMobileId)
			mobileInput.setText(userId);
		else
			emailInput.setText(userId);

		nameInput = (EditText)view.findViewById(R.id.name);
		nameLayout = (TextInputLayout) view.findViewById(R.id.name_label);
		passwordInput = (EditText)view.findViewById(R.id.password);
		confirmPasswordInput = (EditText)view.findViewById(R.id.confirm_password);

		// Lets the keyboard's Done key on the confirm field submit through onEditorAction.
		confirmPasswordInput.setOnEditorActionListener(this);

		passwordLayout = (TextInputLayout) view.findViewById(R.id.password_label);
		confirmPasswordLayout = (TextInputLayout) view.findViewById(R.id.confirm_password_label);

		infoText = (TextView)view.findViewById(R.id.info_text);

		TextView save = (TextView)view.findViewById(R.id.save);
		save.setOnClickListener(this);

		CheckBox choose = (CheckBox)view.findViewById(R.id.choose);
		choose.setOnCheckedChangeListener(new IdentifierClickListener(this, 1));

		bottomLayout = (RelativeLayout)view.findViewById(R.id.bottom_layout);

		referralCodeInput = (EditText)view.findViewById(R.id.refer_code);
		referralErrorText = (TextView)view.findViewById(R.id.refer_error_text);

		TextView tandCaText = (TextView) view.findViewById(R.id.termstv);
		SpannableStringBuilder sb = new SpannableStringBuilder(getResources().getString(R.string.by_registering_on));
		sb.append(getResources().getString(R.string.lannovel));
		// Each span starts at the current length minus the length of the text just appended, so it
		// covers exactly the "lannovel" string (listener 0) and later the terms text (listener 1).
		sb.setSpan(new DetailsClickListener(this, 0), sb.length() - getResources().getString(R.string.lannovel).length(), sb.length(), 0);
		sb.append(getResources().getString(R.string.You_agree_to_quikrs));
		sb.append(getResources().getString(R.string.terms_and_conditions_text));
		sb.setSpan(new DetailsClickListener(this, 1), sb.length() - getResources().getString(R.string.terms_and_conditions_text).length(), sb.length(), 0);
		// LinkMovementMethod is needed for the clickable spans to receive taps.
		tandCaText.setMovementMethod(LinkMovementMethod.getInstance());
		tandCaText.setText(sb, TextView.BufferType.SPANNABLE);
		TrueButton trueButton = (TrueButton) view.findViewById(R.id.tcAuthImageView);
		String trueCallerEnabled = KeyValue.getString(LannovelApplication.context, "true_caller", "");

		// A TrueClient is created only when the button is usable and the remote "true_caller"
		// value is exactly "TC". In the other case the whole Truecaller layout is hidden.
		if (trueButton.isUsable() && trueCallerEnabled.equals("TC"))
		{
			trueClient = new TrueClient(LannovelApplication.context, this);
			trueButton.setTrueClient(trueClient);
			trueButton.setVisibility(View.GONE);
			GATracker.setCustomDimension(5, "register");
			GATracker.trackEvent("lannovel", "lannovel_truecaller", "_displayed");
		}
		else
		{
			trueButton.setVisibility(View.GONE);
			view.findViewById(R.id.truecallerLayout).setVisibility(View.GONE);
		}

		// The click listener is attached in both cases, including when the layout is hidden.
		view.findViewById(R.id.truecallerLayout).setOnClickListener(new ActionClickListener(this, 28));
		new ShowHidePasswordUtility((TextView) view.findViewById(R.id.password_toggle), passwordInput).setupToggle();
		GATracker.setCustomDimension(5, getActivity().getIntent().getStringExtra("from"));
		GATracker.trackScreenView("register");

		// Posts an earn transaction tagged with this fragment, so onDestroyView can cancel it if
		// the view goes away first.
		EarnBurnCallback earnBurnCallback = new EarnBurnCallback(this);
		EarnBurnUtils.postEarnTransaction(fragment, 9999L, "UserRegistration", earnBurnCallback);
		return view;
	}

	/**
	 * Gives the name field focus and asks for the soft keyboard. nameInput must already be bound
	 * by onCreateView.
	 */
	@Override
	public void onStart() {
		super.onStart();
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		nameInput.requestFocus();
		imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onStop() {
		// Hides the keyboard using the activity content view's window token, so it works whichever
		// field had focus.
		super.onStop();
		((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels pending Volley requests tagged with this fragment, such as the earn transaction,
		// once the view is gone.
		VolleyManager.getInstance(LannovelApplication.context).cancelRequests(fragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.save:
				submitRegistration();
				break;

			default:
				break;
		}
	}

	/**
	 * Only Done on the confirm password field submits. Returning false leaves the default IME
	 * handling in place.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			switch (v.getId()) {
				case R.id.confirm_password:
					submitRegistration();
					break;
			}
		}

		return false;
	}

	/**
	 * Opens the in-app web view activity, passing the page address and a localized title as
	 * extras.
	 */
	public void onClickPrivacyPolicy(View v){
		final Intent resetIntent = new Intent(getActivity(), WebViewForUrls.class);
		resetIntent.putExtra("url", "https://staging.classifieds.example/html/termsandconditions.php?source=android");
		resetIntent.putExtra("title",getResources().getString(R.string.privacy_policy));
		startActivity(resetIntent);
	}

	public void onClickTermsAndConditions(View v){
		final Intent resetIntent = new Intent(getActivity(), WebViewForUrls.class);
		resetIntent.putExtra("url","http://www.classifieds.example/html/termsandconditions.php?source=android");
		resetIntent.putExtra("title",getResources().getString(R.string.terms_and_conditions));
		startActivity(resetIntent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only the verification result is handled here. A null intent, for example after back is
		// pressed, returns without notifying the provider.
		if(requestCode == 105)
		{
			if (data == null)
			{
				return;
			}

			String verificationResult = data.getStringExtra("verification_result");
			GATracker.setCustomDimension(5, getActivity().getIntent().getStringExtra("from"));
			// A missing verification_result counts as a failure.
			if("success".equals(verificationResult)) {
				// Removing the stored referrer means later submissions no longer add the fallback
				// referrerCode.
				if(getActivity() != null)
					SharedPreferenceManager.removePreference(getActivity(), "app_download_referrer_key");
				GATracker.trackEvent("lannovel", "lannovel_registration_response", "_success_mobile");
				LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(data.getStringExtra("response"));
				Toast.makeText(getActivity(), getString(R.string.registered_successfully), Toast.LENGTH_SHORT).show();
			}
			else
			{
				GATracker.trackEvent("lannovel", "lannovel_registration_response", "_fail");
				String error = data.getStringExtra("response");
				boolean referralError = false;
				// A response without "registeruserresponse" (case-insensitive) is plain text:
				// exactly "Invalid referral code." (any case) becomes a referral error, and any
				// other text goes to the dialog as it is. Otherwise the JSON is parsed and each
				// error message is joined with "\n", so errors "A" and "B" give "A\nB\n". A parse
				// failure leaves an empty message.
				if(TextUtils.isEmpty(error) || !error.toLowerCase().contains("registeruserresponse"))
				{
					if(!TextUtils.isEmpty(error) && error.equalsIgnoreCase("Invalid referral code."))
					{
						referralError = true;
						error = "";
					}
				} else {
					error = "";
					RegisterResponse response = null;
					try {
						response = new Gson().fromJson(data.getStringExtra("response"), RegisterResponse.class);
					} catch (Exception e1) {
					}
					if (response != null) {
						List<RegisterResponse.Error> errors = response.RegisterUserResponse.errors;
						if (errors != null && !errors.isEmpty()) {
							for (RegisterResponse.Error e : errors) {
								error += e.message + "\n";
							}
						}
					}
				}

				// A referral error is shown inline under the referral field instead of in a
				// dialog.
				if(referralError)
				{
					referralErrorText.setVisibility(View.VISIBLE);
					referralCodeInput.setCursorVisible(true);
					referralErrorText.setText(getResources().getText(R.string.invalid_referral));
					referralErrorText.setTextColor(getResources().getColor(R.color.red));
				} else {
					DialogRepo.showMessageDialog(getActivity(), error, getString(android.R.string.ok), new DialogClickListener(4));
				}

				// Runs for both failure kinds, after the user-facing message has been shown.
				LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();

			}
		}
	}
}
