/*
 * Fragment for a login screen with two modes, chosen by the "isMobileId" argument. When that
 * argument is true, the main button checks a mobile number and starts VerificationActivity for an
 * OTP. When it is false, a password section is shown, the button logs in with the typed id and
 * password, and an options menu offers OTP login. The verification result returns to
 * onActivityResult under request code 1 and is passed to LannovelAuthenticationProviderv2; a
 * failure is shown as a toast or as a CTA dialog whose choice comes back through onCtaSelected.
 * The fragment relies on shared state: fromSource picks the analytics event names, and
 * enteredMobile carries the last number into the register page.
 */
package com.lannovel.authentication.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.authentication.GoogleAuthProvider;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.userv2.login.LoginActivityNavigationManager;
import com.lannovel.utils.ShowHidePasswordUtility;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import listeners.CheckedChangeListener;
import listeners.ScrollListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting activity must implement LoginActivityNavigationManager, or onActivityCreated throws.
 * Each page change hides this fragment by its class-name tag and adds the next page to
 * containerFrame on the back stack.
 */
public class LoginPage extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, CTAUtil.CTACallback {
    /**
     * Holds either an email or a mobile number, depending on the mode and on what the user types.
     */
    public EditText loginInput;
    /**
     * Set on each send-OTP attempt before validation, so it can hold invalid text. onCtaSelected
     * passes it to the register page.
     */
    public String enteredMobile;
    public EditText passwordInput;
    /**
     * Copied from the "isMobileId" argument in onCreateView. True means the OTP flow, where the
     * send button tag stays false and the password section stays hidden.
     */
    public boolean isMobileLogin;
    public RelativeLayout mobileSection;
    public TextView termsText;
    public Button sendOtpButton;
    public TextInputLayout loginInputLayout;
    /**
     * Starts empty and is replaced by the intent's "from" extra whenever the intent has extras, so
     * it can become null. The silentlogin checks guard it with TextUtils.isEmpty.
     */
    public String fromSource = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The OTP menu item exists only in password mode.
        if(!isMobileLogin) inflater.inflate(R.menu.login_options_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_login_otp){
            // Reads "from" from the hosting activity's intent, which may carry no extras.
            GATracker.setDimension(5, getActivity().getIntent().getStringExtra("from"));
            // equalsIgnoreCase lets "SilentLogin" and similar spellings also choose the
            // silent-login event name.
            if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                GATracker.trackEvent("marketplace", "marketplace_silent_login_chat", "_OTP");
            } else {
                GATracker.trackEvent("marketplace", "marketplace_login", "_OTP");
            }
            if(!isMobileLogin){
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                OtpLoginPage otpLoginPage = new OtpLoginPage();
                Bundle bundle = new Bundle();
                // The typed id is prefilled only if it is a valid mobile number; for example, a
                // typed email is not carried over to the OTP page.
                String userName = loginInput.getText() == null ? "" : CommonHelpers.trimmedText(loginInput );
                if(!TextUtils.isEmpty(userName) && FieldManager.isValidMobile(userName)){
                    bundle.putString("userId", userName);
                }
                otpLoginPage.setArguments(bundle);
                // Hiding instead of replacing keeps this fragment and its typed text alive.
                // Popping the back-stack entry shows it again. This assumes the fragment was added
                // with its simple class name as the tag.
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(getClass().getSimpleName()));
                fragmentTransaction.add(R.id.containerFrame, otpLoginPage, "OtpLoginPage");
                fragmentTransaction.addToBackStack("OtpLoginPage");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }
            // The item counts as handled even in mobile mode, where no page is opened.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token of the activity's content view is used, so the keyboard closes whichever field
        // has focus.
        inputMethodManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentLayout = inflater.inflate(R.layout.login, null);
        // getArguments() must be non-null here, because every mode flag and the prefilled id are
        // read from it.
        isMobileLogin = getArguments().getBoolean("isMobileId");
        String userId = getArguments().getString("userId");
        LinearLayout authLayout = (LinearLayout) parentLayout.findViewById(R.id.llsocial);
        // Clears the container's existing views so that only the Google login view sits in the
        // social row.
        authLayout.removeAllViews();
        GoogleAuthProvider googleAuthProvider = GoogleAuthProvider.INSTANCE;
        View googleAuthView = googleAuthProvider.getLoginView(getActivity(), this, getArguments());
        // A width of 0 with weight 1 lets the Google view fill the row. Its height is 50dp and it
        // has a 1dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, UserUtils.dpToPx(50), 1);
        params.setMargins(UserUtils.dpToPx(1), 0, 0, 0);
        authLayout.addView(googleAuthView, params);
        CheckBox showPasswordCheckBox = (CheckBox) parentLayout.findViewById(R.id.show_pass_checkbox);
        boolean showPassword = getArguments().getBoolean("key_login_with_pwd", true);
        if (!showPassword) {
            showPasswordCheckBox.setVisibility(View.GONE);
        }
        View cta = parentLayout.findViewById(R.id.forgot_pwd_text);
        cta.setOnClickListener(this);
        loginInputLayout = (TextInputLayout) parentLayout.findViewById(R.id.username);
        termsText = (TextView) parentLayout.findViewById(R.id.terms_toolbar_text);
        sendOtpButton = (Button) parentLayout.findViewById(R.id.send_otp_btn);
        sendOtpButton.setTag(false);
        sendOtpButton.setOnClickListener(this);
        loginInput = (EditText) parentLayout.findViewById(R.id.login_editText);
        // A missing "userId" leaves the field empty.
        loginInput.setText(userId);
        mobileSection = (RelativeLayout) parentLayout.findViewById(R.id.mobile_section);
        mobileSection.setVisibility(View.GONE);
        passwordInput =(EditText) parentLayout.findViewById(R.id.password_editText);
        // The Done key on the password field calls performLogin through onEditorAction.
        passwordInput.setOnEditorActionListener(this);
        TextView showHidePwdTextView = (TextView) parentLayout.findViewById(R.id.show_hide_pwd);
        new ShowHidePasswordUtility(showHidePwdTextView, passwordInput).setupToggle();

        // Password mode shows the password section and turns the OTP button into a Login button.
        if (!isMobileLogin) {
            showPasswordCheckBox.setVisibility(View.GONE);
            mobileSection.setVisibility(View.VISIBLE);
            sendOtpButton.setTag(true);
            sendOtpButton.setText(getResources().getString(R.string.Login));
        }


        showPasswordCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

        // With no extras, fromSource stays "" and dimension 33 is not set.
        if(getActivity().getIntent().getExtras() != null) {
            fromSource = getActivity().getIntent().getExtras().getString("from");
            GATracker.setDimension(5, fromSource);
            // When the source is chat, the hint moves onto the EditText itself, and the
            // forgot-password link and the "or" text become INVISIBLE. They are not GONE, so the
            // layout keeps their space.
            if ("chat".equals(fromSource)) {
                GATracker.setDimension(33, "true");
                loginInputLayout.setHintEnabled(false);
                loginInput.setHint(getString(R.string.mobile_no));
                cta.setVisibility(View.INVISIBLE);
                parentLayout.findViewById(R.id.reg_or_text).setVisibility(View.INVISIBLE);
            } else {
                GATracker.setDimension(33, "false");
            }
        }

        if(isMobileLogin){
            GATracker.trackScreen("login_mobile");
        } else {
            if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                GATracker.trackScreen("silent_login_chat_email");
            } else {
                GATracker.trackScreen("login_email");
            }
        }

        // 'terms and conditions' and 'privacy policy' links at the bottom of the screen
        SpannableStringBuilder linksText = new SpannableStringBuilder(getResources().getString(R.string.register_terms_toolbar_text));
        linksText.append(getResources().getString(R.string.register_terms_and_conditions));
        // Each span covers only the text just appended: its start is the current length minus that
        // text's length. For example, a 12-character prefix plus a 20-character link gives a span
        // from 12 to 32.
        linksText.setSpan(new ScrollListener(this, 0), linksText.length()
                - getResources().getString(R.string.register_terms_and_conditions).length(), linksText.length(), 0);
        linksText.append(getResources().getString(R.string.register_terms_and));
        linksText.append(getResources().getString(R.string.register_privacy_policy));
        linksText.setSpan(new ScrollListener(this, 1), linksText.length()
                - getResources().getString(R.string.register_privacy_policy).length(), linksText.length(), 0);
        // A LinkMovementMethod is required for the clickable spans to receive taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(linksText, TextView.BufferType.SPANNABLE);

        return parentLayout;
    }

    /**
     * Reads both fields, rejects an empty value, logs an event for the id type, then hands the
     * credentials to the provider.
     */
    public final void performLogin() {
        final String email, password;
        email = loginInput.getText() == null ? "" : CommonHelpers.trimmedText(loginInput );
        password = passwordInput.getText() == null ? "" : CommonHelpers.trimmedText(passwordInput );

        // Either field being empty only shows a toast; the provider is not called.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.invalid_email_password_msg), Toast.LENGTH_SHORT).show();

        } else {
            GATracker.setDimension(5, getActivity().getIntent().getStringExtra("from"));
            // The email pattern is checked before the mobile check. An id matching neither still
            // reaches the provider, just with no marketplace event.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                    GATracker.trackEvent("marketplace", "marketplace_silent_login_chat", "_email");
                } else {
                    GATracker.trackEvent("marketplace", "marketplace_login", "_email");
                }
            } else if (FieldManager.isValidMobile(email)) {
                if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                    GATracker.trackEvent("marketplace", "marketplace_silent_login_chat", "_mobile");
                } else {
                    GATracker.trackEvent("marketplace", "marketplace_login", "_mobile");
                }
            }

            // The provider gets the raw "from" extra from the intent, not fromSource.
            LannovelAuthenticationProviderv2.INSTANCE.performLogin(email, password, getActivity().getIntent().getStringExtra("from"));
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_pwd_text:

                GATracker.setDimension(5, getActivity().getIntent().getStringExtra("from"));
                if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                    GATracker.trackEvent("marketplace", "marketplace_silent_login_chat", "_forgotpassword");
                } else {
                    GATracker.trackEvent("marketplace", "marketplace_login", "_forgotpassword");
                }
               FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                ForgotPasswordPage forgotPasswordPage = new ForgotPasswordPage();


                Bundle bundle = new Bundle();
                String userName = loginInput.getText() == null ? "" : CommonHelpers.trimmedText(loginInput );
                // Unlike the OTP page, the forgot-password page also accepts a valid email as the
                // prefilled id.
                if(!TextUtils.isEmpty(userName) && (FieldManager.isValidEmail(userName) || FieldManager.isValidMobile(userName))){
                    bundle.putString("userId", userName);
                }
                forgotPasswordPage.setArguments(bundle);


                fragmentTransaction.hide(fragmentManager.findFragmentByTag(getClass().getSimpleName()));
                fragmentTransaction.add(R.id.containerFrame,forgotPasswordPage, "ForgotPasswordPage");
                fragmentTransaction.addToBackStack("ForgotPasswordPage");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
                break;
            case R.id.send_otp_btn:
                hideKeyboard();
                // A FALSE tag marks the mobile OTP flow, TRUE the password login
                if (v.getTag() != null && v.getTag().equals(false)) {
                    if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                        GATracker.trackEvent("marketplace", "marketplace_silent_login_chat", "_sendotp");
                    } else {
                        GATracker.trackEvent("marketplace", "marketplace_login", "_sendotp");
                    }
                    // Connectivity is checked before the number is validated, so an offline user
                    // sees the internet toast first.
                    if (!UserUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                        Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                    } else {
                        enteredMobile = loginInput.getText() == null ? "" : CommonHelpers.trimmedText(loginInput );
                        // Clears any earlier error so that a corrected number does not keep the
                        // old message.
                        loginInputLayout.setErrorEnabled(false);
                        if (enteredMobile.isEmpty() || !FieldManager.isValidMobile(enteredMobile)) {
                            loginInputLayout.setErrorEnabled(true);
                            loginInputLayout.setError(getString(R.string.register_wront_value) + " valid mobile number");
                        } else {

                            // Marks the start of a mobile login. onActivityResult then calls
                            // onMobileLoginComplete or onMobileLoginError.
                            LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();

                            Bundle verificationBundle = new Bundle();
                            verificationBundle.putString("from", "login");
                            verificationBundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);

                            verificationBundle.putString("mobile", enteredMobile);
                            Intent intent = new Intent(getActivity(), VerificationActivity.class);

                            intent.putExtra("title", getString(R.string.Login));
                            // putExtras merges the bundle into the intent, next to the "title"
                            // extra set above.
                            intent.putExtras(verificationBundle);
                            // Request code 1 is the only code that onActivityResult handles.
                            startActivityForResult(intent, 1);
                        }
                    }
                } else {
                    if (!UserUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                        // An offline password attempt is logged as a failed login response, with
                        // the connection message appended to the label.
                        GATracker.trackEvent("marketplace", "marketplace_login_response", "_fail_" + getString(R.string.check_internet_connection));
                        Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                    } else {
                        performLogin();
                    }
                }
                break;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Focusing the password field and then hiding the keyboard stops the soft keyboard from
        // appearing when the page starts.
        passwordInput.requestFocus();
        hideKeyboard();
    }

    @Override
    public final void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        passwordInput.requestFocus();
        hideKeyboard();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            if (getActivity() instanceof LoginActivityNavigationManager) {
                LoginActivityNavigationManager loginActivityNavigationManager = (LoginActivityNavigationManager) getActivity();
                // getView() is non-null here because the view was built in onCreateView. The
                // layout's toolbar becomes the activity's action bar, titled Login.
                loginActivityNavigationManager.setSupportActionBar((Toolbar) getView().findViewById(R.id.toolbar));
                loginActivityNavigationManager.setTitle(getString(R.string.Login));
                loginActivityNavigationManager.setupToolbar();
            } else {
                throw new RuntimeException(getClass().getSimpleName() + " should implement LoginActivityNavigationManager");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A result with no intent is ignored, so neither provider callback runs.
                if(null != data){
                    String result = data.getStringExtra("verification_result");
                    String response = data.getStringExtra("response");
                    GATracker.setDimension(5, getActivity().getIntent().getStringExtra("from"));
                    // A missing "verification_result" counts as a failure.
                    if("success".equals(result)) {

                        if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                            GATracker.trackEvent("marketplace", "marketplace_silent_login_chat_response", "_success_OTP");
                        } else {
                            GATracker.trackEvent("marketplace", "marketplace_login_response", "_success_OTP");
                        }

                        LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);

                    } else {
                        if (!TextUtils.isEmpty(fromSource) && "silentlogin".equalsIgnoreCase(fromSource)) {
                            GATracker.trackEvent("marketplace", "marketplace_silent_login_chat_response", "_fail");
                        } else {
                            GATracker.trackEvent("marketplace", "marketplace_login_response", "_fail");
                        }
                        // A response equal to the login_fail string is shown as is. Any other
                        // response is parsed as JSON.
                        if (!TextUtils.isEmpty(response) && response.equals(getString(R.string.login_fail))) {
                            Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                        } else {
                            String displayMsg = null;

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject != null) {
                                // optString returns an empty string for a missing key, which falls
                                // back to the generic error text.
                                displayMsg = jsonObject.optString("message");

                                if (TextUtils.isEmpty(displayMsg)) {
                                    displayMsg = getString(R.string.something_went_wrong);
                                }
                                JSONArray cta = jsonObject.optJSONArray("CTA");

                                // A non-empty CTA array opens a dialog with this fragment as the
                                // callback; the chosen action arrives in onCtaSelected.
                                if(null != cta && cta.length() > 0) {
                                    CTAUtil.showCtaDialog(getActivity(), displayMsg, cta, this);

                                } else {
                                    Toast.makeText(getActivity(), displayMsg, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        // Runs on every failed result with an intent, after any message is shown.
                        LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();


                    }
                }
                break;
            default:break;
        }
    }


    public void onClickPrivacyPolicy(View view) {
        // Starts WebViewForUrls with a fixed url and the privacy policy title.
        Intent intent = new Intent(getActivity(), WebViewForUrls.class);
        intent.putExtra("url", "https://dev.marketplace.example/html/termsandconditions.php?source=android");
        intent.putExtra("title", getResources().getString(R.string.privacy_policy));
        startActivity(intent);
    }

    public void onClickTermsAndConditions(View view) {
        // Starts WebViewForUrls with a fixed url and the terms and conditions title.
        Intent intent = new Intent(getActivity(), WebViewForUrls.class);
        intent.putExtra("url", "http://www.marketplace.example/html/termsandconditions.php?source=android");
        intent.putExtra("title", getResources().getString(R.string.terms_and_conditions));
        startActivity(intent);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE triggers a login. Returning false leaves the event unconsumed, so
        // the editor's default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                performLogin();
                break;
        }
        return false;
    }


    @Override
    public final void onCtaSelected(String action) {
        // The action is lowercased, so "Register" and "REGISTER" both match. "ok" does nothing
        // here.
        switch (action.toLowerCase()) {
            case "ok" :
                break;
            case "register" :

                Bundle bundle = new Bundle();
                // Prefills the register page with the number from the last send-OTP attempt.
                bundle.putString("userId", enteredMobile);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Popping every back-stack entry first means the register page is stacked directly
                // over this login page.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                RegisterPage registerPage = new RegisterPage();
                registerPage.setArguments(bundle);
                // Hides this page, found by its class-name tag as in the other transactions.
                fragmentTransaction.hide(fragmentManager.findFragmentByTag(getClass().getSimpleName()));
                fragmentTransaction.add(R.id.containerFrame, registerPage, "RegisterPage");
                fragmentTransaction.addToBackStack("RegisterPage");
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
                break;
            case "change mobile" :
                // Clears the field so the user can type a different number and send again.
                loginInput.setText("");
                break;
            default:break;
        }
    }

}
