/*
 * Shows a review list and a contact form for name, mobile number and optional email, then runs
 * mobile verification through an AuthenticationContext. initViews pre-fills the form from consumer
 * details stored as JSON in ServicePreference, and fills the safety tips from the FilterSession
 * metadata. As the contract's view, it shows contacts, a message dialog and a customer-care dialog
 * carrying the typed number. Verification uses request codes 6000 and 1004. Their results come
 * back in onActivityResult and go to the auth context, together with details freshly collected
 * from the fields. The auth context is created in onCreate and stopped in onDestroy.
 */
package com.lannovel.android.selravo.ul.ui.fragment;

import dialoghelpers.DialogKeyListener;

import fragmenthelpers.ReviewItemClickListener;
import fragmenthelpers.AuthListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseMvpFragment;
import com.lannovel.android.selravo.base.widgets.CustomTextInputLayout;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.mvpcontract.ReviewAndContactsFragmentContract;
import com.lannovel.android.selravo.ul.presenter.ReviewAndContactsFragmentPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.adapter.AttributeReviewAdapter;
import com.lannovel.android.selravo.ul.ui.components.widget.ReviewComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.SafetyTipsComponent;
import com.lannovel.android.selravo.ul.utils.Utils;
import com.lannovel.selravo.persistence.ServicePreference;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReviewAndContactsFragment extends BaseMvpFragment<ReviewAndContactsFragmentContract.Presenter,
                                            ReviewAndContactsFragmentContract.View>
                                            implements ReviewAndContactsFragmentContract.View,
                                            View.OnClickListener {
    //log tag
    public static final String TAG = LogUtils.makeLogTag("ReviewAndContactsFragment");

    public static final String className = ReviewAndContactsFragment.class.getCanonicalName();

    public ReviewAndContactsFragmentPresenter presenter;

    public ReviewComponent reviewComponent;
    public CustomTextInputLayout nameInput;
    public CustomTextInputLayout mobileInput;
    public CustomTextInputLayout emailInput;
    /**
     * Created in onCreate from QsBaseModuleManager with authListener. It is used for both
     * verification paths and stopped in onDestroy.
     */
    public AuthenticationContext authContext;
    /**
     * Built when the fragment is constructed, before onCreate, so it can be passed to
     * createAuthContext there.
     */
    public final AuthListener authListener = new AuthListener(this);
    /**
     * Holds the dialog built by showErrorDialog. hideLoading dismisses whichever one is stored.
     */
    public Dialog loadingDialog;
    public SafetyTipsComponent safetyTips;

    /**
     * Called to have the fragment instantiate its user interface
     * view. This is optional, and non-graphical fragments
     * can return null (which is the default implementation).
     * This will be called between {@link #onCreate(Bundle)}
     * and {@link #onActivityCreated(Bundle)}.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.logDebug(TAG);
        return inflater.inflate(R.layout.fragment_review, container, false);
    }

    /**
     * {@inheritdoc}
     *
     * @return
     */
    @Override
    public final MVPPresenter getPresenter() {
        return presenter;
    }

    /**
     * Method to initialize view
     *
     * @param rootView
     */
    @Override
    public final void initViews(View rootView) {
        reviewComponent = rootView.findViewById(R.id.layout_recyclerview);
        reviewComponent.setOnItemClickListener(new ReviewItemClickListener(this));

        nameInput = rootView.findViewById(R.id.input_layout_name);
        // Hints go through Html.fromHtml, so the string resources may contain markup.
        nameInput.setHint(Html.fromHtml(getString(R.string.details_name_before_hint)));
        mobileInput = rootView.findViewById(R.id.input_layout_mobile_number);
        mobileInput.setHint(Html.fromHtml(getString(R.string.details_mobile_before_hint)));
        emailInput = rootView.findViewById(R.id.input_layout_email);
        safetyTips = rootView.findViewById(R.id.safety_tips_layout);
        View termsAndConditionView = rootView.findViewById(R.id.termsAndConditionTextView);
        // The fragment itself is the click listener; onClick tells views apart by id.
        termsAndConditionView.setOnClickListener(this);

        LogUtils.logDebug(TAG);

        // Pre-fill the inputs with the stored consumer details, if any
        String consumerDetailsJson = ServicePreference.getInstance(QsBaseModuleManager.instance.context).getConsumerDetails();
        // Starts from an empty ConsumerDetails so the getters below still work when nothing is
        // stored. A stored JSON string replaces it with the parsed object.
        ConsumerDetails consumerDetails = new ConsumerDetails();
        if (consumerDetailsJson != null) {
            consumerDetails = (ConsumerDetails) GsonHelper.instance.parseJson(ConsumerDetails.class, consumerDetailsJson);
        }
        String consumerName = consumerDetails.getConsumerName();
        if (!TextUtils.isEmpty(consumerName)) {
            nameInput.setText(consumerName);
            // Moves the cursor to the end of the pre-filled text.
            nameInput.setSelection(nameInput.getText().length());
        }

        // Zero or a negative value means no stored number, and the field stays empty. A stored
        // 9876543210 is written as the text "9876543210".
        if (consumerDetails.getMobileNumber() > 0) {
            mobileInput.setText(String.valueOf(consumerDetails.getMobileNumber()));
            mobileInput.setSelection(mobileInput.getText().length());
        }
        String emailId = consumerDetails.getConsumerEmail();
        if (!TextUtils.isEmpty(emailId)) {
            emailInput.setText(emailId);
            emailInput.setSelection(emailInput.getText().length());
        }

        MetaData metaData = FilterSession.getInstance().getMetaData();
        // The session metadata or the view may be absent; in either case the tips are left unset.
        if (metaData != null && safetyTips != null) {
            safetyTips.setData(metaData.getTermsAndCondition());
        }
    }
    /**
     * Method to show contacts
     *
     * @param contacts
     */
    @Override
    public final void showContacts(ArrayList contacts) {
        LogUtils.logDebug(TAG);
        AttributeReviewAdapter reviewAdapter = reviewComponent.reviewAdapter;
        // If the review component has no adapter yet, the contacts are dropped. Otherwise the list
        // reference is replaced and every row is redrawn.
        if (reviewAdapter != null) {
            reviewAdapter.items = contacts;
            reviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Method to extract Consumer Details
     */
    public final ConsumerDetails collectConsumerDetails() {

        LogUtils.logDebug(TAG);
        ConsumerDetails consumerDetails = new ConsumerDetails();
        // The trimmed text is parsed as a long, so leading zeros are lost: " 098 " becomes 98. A
        // blank field leaves the number unset.
        if (!TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
            consumerDetails.setMobileNumber(Long.valueOf(mobileInput.getText().toString().trim()));
        }

        // The name is always set, as an empty string when blank. The email is set only when it is
        // not blank.
        consumerDetails.setConsumerName(nameInput.getText().toString().trim());
        if (!TextUtils.isEmpty(emailInput.getText().toString().trim())) {
            consumerDetails.setConsumerEmail(emailInput.getText().toString().trim());
        }
        return consumerDetails;
    }

    /**
     * Method to validate name, mobile number and email
     *
     * @return
     */
    public final boolean validateInputs() {

        // Returns true when something is wrong, not when the form is valid. Every check runs, so
        // each bad field gets its error flag in a single call.
        boolean hasError = false;
        if (TextUtils.isEmpty(nameInput.getText())) {
            nameInput.setErrorEnabled(true);
            hasError = true;
        }
        if (!TextUtils.isEmpty(mobileInput.getText())) {
            String mobile = mobileInput.getText().toString();
            // Exactly ten digits, the first being 6, 7, 8 or 9. "9876543210" passes, while
            // "5876543210" and "987654321" fail. The text is not trimmed first, so a trailing
            // space fails.
            Pattern userPhonePattern = Pattern.compile("^[9876]\\d{9}$");
            Matcher userPhoneMatcher = userPhonePattern.matcher(mobile);
            if (!userPhoneMatcher.matches()) {
                mobileInput.setErrorEnabled(true);
                hasError = true;
            }
        } else {
            // An empty mobile number is an error, while an empty email is allowed.
            mobileInput.setErrorEnabled(true);
            hasError = true;
        }
        if (!TextUtils.isEmpty(emailInput.getText())) {
            String email = emailInput.getText().toString();
            // Uses Android's built-in email pattern, and only when the field is not empty.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                emailInput.setErrorEnabled(true);
                hasError = true;
            }
        }
        return hasError;
    }

    /**
     * directPost adds the number to the signed-in account (request code 1004). Otherwise OTP verification of the trimmed
     * mobile uses 6000. Both codes must match the checks in onActivityResult.
     */
    public static void startVerification(ReviewAndContactsFragment fragment, boolean directPost) {

        LogUtils.logDebug(TAG);
        if (directPost) {
            fragment.mobileInput.getText().toString();
            fragment.getString(R.string.otp_msg);
            fragment.authContext.startAddMobileFromFragment(fragment, 1004);
        } else {
            String phone = fragment.mobileInput.getText().toString().trim();
            // Only the trimmed number is sent, with the OTP message string.
            fragment.authContext.startMobileLoginFromFragment(fragment, phone, fragment.getString(R.string.otp_msg), 6000);
        }
    }


    @Override
    public final void showReviewDetails() {

        // getActivity must be non-null, so this has to run while the fragment is attached.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        String phoneNumber = mobileInput.getText().toString().trim();

        CustomerCareContactDialogFragment dialogFragment = new CustomerCareContactDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone_number",phoneNumber);
        dialogFragment.setArguments(bundle);
        // Not cancelable, so back presses and outside touches leave it open; its own buttons must
        // close it.
        dialogFragment.setCancelable(false);
        dialogFragment.show(fragmentManager, "fragment_edit_name");
    }

    @Override
    public final void hideLoading() {
        LogUtils.logDebug(TAG);
        // Does nothing when no dialog was built or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    @Override
    public final void showErrorDialog(String message){
        LogUtils.logDebug(TAG);


        // Stored in loadingDialog so that hideLoading can close it.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loading_dialog);

        TextView dialogTitle = (TextView) loadingDialog.findViewById(R.id.dialog_text);
        // A null or empty message hides the text view, and the layout shows no text.
        if (TextUtils.isEmpty(message)) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(message);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        // A centred window, a transparent background and wrap-content size leave only the layout's
        // own content visible.
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close it. Key events go to DialogKeyListener with the code 4.
        loadingDialog.setOnKeyListener(new DialogKeyListener(4));
        loadingDialog.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.logDebug(TAG);
        // 6000 (OTP login) counts only on RESULT_OK. 1004 (add mobile) is handled for any result
        // code, including a cancel. Both paths send details read from the fields at this moment,
        // not at request time.
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            LogUtils.logDebug(TAG);
            ConsumerDetails consumerDetails = collectConsumerDetails();
            authContext.onVerificationResult(data, consumerDetails);
        } else if (requestCode == 1004) {
            LogUtils.logDebug(TAG);
            authContext.validateVerifiedMobile(collectConsumerDetails());
        }
        // The base class call runs after the handling above, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onStop() {

        LogUtils.logDebug(TAG);
        String mobile = mobileInput.getText().toString().trim();
        if (!mobile.startsWith("0") && mobile.length() == 10) {
            LogUtils.logDebug(TAG);
        }

        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // authContext is null if onCreate never reached that point. Otherwise it is stopped before
        // the base teardown.
        if (authContext != null) {
            authContext.stop();
        }
        super.onDestroy();
    }

    /**
     * {@inheritdoc}
     *  View.OnClickListener, used to handle the actions on view buttons
     * @param view
     */
    @Override
    public final void onClick(View view) {
        // Only the terms view is handled. It opens the terms page in a web view screen built by
        // Utils.
        if (view.getId() == R.id.termsAndConditionTextView) {
            LogUtils.logDebug(TAG);
            Intent termsAndConditionIntent = Utils.createWebViewIntent(getContext(),"https://www.classifieds.example/html/termsandconditions.php");
            startActivity(termsAndConditionIntent);
        }
    }
    /**
     * {@inheritdoc}
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(TAG);
        presenter = new ReviewAndContactsFragmentPresenter(getContext());
        // Created after the presenter. authListener already exists, since it is a field
        // initialiser.
        authContext = QsBaseModuleManager.instance.createAuthContext(authListener);
    }
}
