/*
 * Collects a mobile number, checks it, and hands the OTP step to a separate verification activity.
 * It then turns the returned result into a success or error call on the shared authentication
 * provider. onCreateView binds the views and can prefill the number. onClick validates the number
 * and launches the verification activity; onActivityResult reads what comes back. On failure, a
 * JSON reply can open a CTA dialog whose choice returns through onCtaSelected, which reuses the
 * number stored by the last send tap. onStart shows the keyboard and onStop hides it.
 */
package com.lannovel.authentication.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import listeners.CategorySelectionListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login page that takes a mobile number, launches VerificationActivity with request code 1, and
 * reports the outcome to LannovelAuthenticationProviderv2.
 */
public class OtpLoginPage extends Fragment implements View.OnClickListener, CTAUtil.CTACallback
{
    /**
     * Assigned in onCreateView, so onStart, onClick and onCtaSelected rely on the view having been
     * created first.
     */
    public EditText mobileNumberInput;
    public TextInputLayout mobileInputLayout;
    public TextView termsTextView;
    /**
     * Written on every send tap before validation, so it may hold an invalid number. The register
     * CTA passes it on as the new page's userId.
     */
    public String mobileNumber;


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be LoginActivity; any other host throws ClassCastException
        // here.
        LoginActivity activity = (LoginActivity) getActivity();
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the layout.
        activity.setSupportActionBar((Toolbar)getView().findViewById(R.id.mytoolbar));
        activity.setTitle(getString(R.string.btnLogin));
        activity.setupToolbar();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Focus must move to the field first, because showSoftInput only opens the keyboard for
        // the view that has focus.
        mobileNumberInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mobileNumberInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the activity's content view, so the keyboard closes whichever
        // view in the window opened it.
        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the startActivityForResult call in onClick. A null data intent is
        // ignored, so the provider then gets neither a completion nor an error call.
        if(requestCode == 1 && data != null)
        {
            String status = data.getStringExtra("verification_result");
            String response = data.getStringExtra("response");

            // Dimension 5 is set from the host intent's "from" extra before either outcome event
            // is tracked.
            GATracker.setCustomDimension(5, getActivity().getIntent().getStringExtra("from"));
            if("success".equals(status))
            {
                GATracker.trackEvent("bazaar", "bazaar_login_response", "_success_OTP");
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);
            }
            else
            {
                GATracker.trackEvent("bazaar", "bazaar_login_response", "_fail");
                // A network-unavailable reply is plain text, not JSON, so it is shown as-is
                // instead of being parsed.
                if(!TextUtils.isEmpty(response) && response.equals(getString(R.string.network_unavailable_error)))
                {
                    Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // If the response is null or not valid JSON this stays null, and no message is
                    // shown at all.
                    JSONObject mobileLoginJSON = null;
                    try
                    {
                        if (response != null) mobileLoginJSON = new JSONObject(response);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    if (mobileLoginJSON != null)
                    {
                        String errorMessage = mobileLoginJSON.optString("message");
                        // optString returns an empty string for a missing key, so a reply without
                        // "message" falls back to the retry text.
                        errorMessage = TextUtils.isEmpty(errorMessage) ? getString(R.string.retry) : errorMessage;

                        JSONArray CTAJSON = mobileLoginJSON.optJSONArray("CTA");
                        // A CTA dialog appears only when the array is present and non-empty. The
                        // user's choice returns through onCtaSelected because this fragment is the
                        // callback.
                        if (CTAJSON != null && CTAJSON.length() > 0)
                        {
                            CTAUtil.showCtaDialog(getActivity(), errorMessage, CTAJSON, this);
                        } else
                        {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs for every non-success status, including the network and unparsable cases,
                // so the provider always leaves its in-flight state after a result arrives.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with a null parent, so layout params on the XML root are not
        // applied against the container.
        View mobileLoginPopUp = inflater.inflate(R.layout.mobile_otp_login, null);
        mobileNumberInput = (EditText) mobileLoginPopUp.findViewById(R.id.mobile_input);
        mobileInputLayout = (TextInputLayout) mobileLoginPopUp.findViewById(R.id.mobile_layout);
        termsTextView = (TextView) mobileLoginPopUp.findViewById(R.id.mobile_bottomText);

        String mobileNumber = null;
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            // Lets a caller prefill the number under the key "userId", the same key onCtaSelected
            // uses when opening RegisterPage.
            mobileNumber = bundle.getString("userId");
        }
        if (!TextUtils.isEmpty(mobileNumber))
        {
            mobileNumberInput.setText(mobileNumber);
            // Moves the cursor to the end of the prefilled text so the user can edit from there.
            mobileNumberInput.setSelection(mobileNumberInput.getText().length());
        }

        mobileLoginPopUp.findViewById(R.id.back_action).setOnClickListener(this);
        mobileLoginPopUp.findViewById(R.id.send_otp).setOnClickListener(this);

        SpannableStringBuilder acceptPolicy = new SpannableStringBuilder(getResources().getString(R.string.register_from));
        acceptPolicy.append(getResources().getString(R.string.register_terms));
        // The span covers only the text just appended: the current end minus that piece's length.
        // For example, a 10-character prefix and a 5-character terms text give a span from 10 to
        // 15.
        acceptPolicy.setSpan(new CategorySelectionListener(this, 0), acceptPolicy.length() - getResources().getString(R.string.register_terms).length(), acceptPolicy.length(), 0);

        acceptPolicy.append(getResources().getString(R.string.comma));
        acceptPolicy.append(getResources().getString(R.string.register_privacy));
        // The same suffix arithmetic marks only the privacy text, after the comma, and tags this
        // span 1 instead of 0.
        acceptPolicy.setSpan(new CategorySelectionListener(this, 1), acceptPolicy.length() - getResources().getString(R.string.register_privacy).length(), acceptPolicy.length(), 0);

        // Without LinkMovementMethod, taps on the clickable spans would not reach their listeners.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTextView.setText(acceptPolicy, TextView.BufferType.SPANNABLE);

        return mobileLoginPopUp;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            AppCompatActivity activity = (LoginActivity) getActivity();
            String title = getString(R.string.verify_mobile);
            // The action bar can be null, so the title is set only when one exists.
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null)
            {
                supportActionBar.setTitle(title);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_action:
                // Tracks the switch back to password login, then leaves this page through the
                // activity's normal back handling.
                GATracker.setCustomDimension(5, getActivity().getIntent().getStringExtra("from"));
                GATracker.trackEvent("bazaar", "bazaar_login", "_password");
                getActivity().onBackPressed();
                break;

            case R.id.send_otp:
                // Connectivity is checked before validation, so an offline tap shows only the
                // network toast.
                if (!UserUtils.isNetworkAvailable(getActivity().getApplicationContext()))
                {
                    Toast.makeText(getActivity(), getString(R.string.NetworkError), Toast.LENGTH_SHORT).show();
                    return;
                }

                mobileNumber = mobileNumberInput.getText() != null ? CommonHelpers.trimmedText(mobileNumberInput) : "";
                // Clearing the error first removes a stale message once the number is corrected.
                mobileInputLayout.setErrorEnabled(false);
                if (mobileNumber.isEmpty() || !FieldManager.isValidMobile(mobileNumber))
                {
                    mobileInputLayout.setErrorEnabled(true);
                    mobileInputLayout.setError(getString(R.string.validationErrorKey) + " " + "valid mobile number");
                    return;
                }

                // The provider is told a login has started before the activity launches;
                // onActivityResult later reports completion or error.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();

                Bundle bundle = new Bundle();
                bundle.putString("from", "login");
                bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
                bundle.putString("mobile", mobileNumber);

                Intent otpIntent = new Intent(getActivity(), VerificationActivity.class);
                otpIntent.putExtra("title", getString(R.string.verify_mobile));
                otpIntent.putExtras(bundle);
                // Starting from the fragment sends the result to this fragment's onActivityResult
                // with request code 1.
                startActivityForResult(otpIntent, 1);
                break;
        }
    }

    /**
     * Opens the in-app web view with the page address and a localized title.
     */
    public void onClickPrivacyPolicy(View view)
    {
        String url = "https://web.marketplace.example/html/termsandconditions.php?source=android";

        Intent intent = new Intent(getActivity(), WebViewForUrls.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getResources().getString(R.string.privacy_policy).toString());
        startActivity(intent);
    }

    /**
     * Same as the privacy handler, but titled with the terms text.
     */
    public void onClickTermsAndConditions(View view)
    {
        String url = "http://www.marketplace.example/html/termsandconditions.php?source=android";
        Intent intent = new Intent(getActivity(), WebViewForUrls.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getResources().getString(R.string.termsAndConditionTopMenu).toString());
        startActivity(intent);
    }



    @Override
    public void onCtaSelected(String cta)
    {
        Bundle bundle;
        // Lower-casing makes the match ignore case, so "Register" and "REGISTER" both choose the
        // first branch. Labels that match no case do nothing.
        switch (cta.toLowerCase())
        {
            case "register":
                bundle = new Bundle();
                bundle.putString("userId", mobileNumber);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Pops the whole back stack inclusively, so RegisterPage becomes the only entry
                // pushed after it.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                RegisterPage registerPage = new RegisterPage();
                registerPage.setArguments(bundle);
                Fragment alreadyExisting = fragmentManager.findFragmentByTag(LoginPage.class.getSimpleName());
                fragmentTransaction.hide(alreadyExisting);
                // RegisterPage is added over the hidden login page and pushed to the back stack,
                // so back returns to login.
                fragmentTransaction.add(R.id.montalbanFrame, registerPage, "RegisterPage");
                fragmentTransaction.addToBackStack("RegisterPage");
                fragmentTransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
                break;

            case "change mobile":
                // Clearing the field lets the user type a different number and send again.
                mobileNumberInput.setText("");
                break;

            case "ok":
                // Only dismisses the dialog
                break;
        }
    }

}
