/*
 * Builds a question form for a service, validates the answers and starts OTP validation with the
 * consumer's details. The presenter, built from the intent extras, is attached at the end of
 * onCreate. It then drives the screen through methods that add input or tappable fields, prefill
 * them from stored consumer details, set answers by index, set the header and show content or a
 * dialog. Each field view carries its QuestionAnswerDetail as its tag, and prefill and validation
 * read it back from there. setAnswerText addresses fields by child position, so the order in which
 * fields are added fixes their indexes.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import watchers.AuctionPriceWatcher;

import listeners.AttributeReviewClickListener;
import listeners.TappableFieldClickListener;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.base.ui.MessageDialog;
import com.lannovel.android.selravo.base.widgets.CustomTextInputLayout;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;
import com.lannovel.android.selravo.ul.mvpcontract.TspDetailsActivityContract;
import com.lannovel.android.selravo.ul.presenter.TspDetailsActivityPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.utils.Utils;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TspDetailsCollectionActivity extends BaseActivity implements TspDetailsActivityContract.View,
        View.OnClickListener {

    public final String tag = LogUtils.makeLogTag("TspDetailsCollectionActivity");
    public TextView nextButton;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout questionContainer;
    public RelativeLayout contentLayout;
    public ScrollView scrollView;
    public View rootView;
    public TspDetailsActivityPresenter presenter;
    public MessageDialog messageDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(tag);
        setContentView(2131492982);

        presenter = new TspDetailsActivityPresenter(this, getIntent().getExtras());

        Toolbar toolbar = findViewById(2131301581);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131231476);

        rootView = findViewById(2131300756);
        titleView = findViewById(2131301792);
        subtitleView = findViewById(2131301791);

        nextButton = findViewById(2131301330);
        questionContainer = findViewById(2131297567);

        scrollView = findViewById(2131298220);
        contentLayout = findViewById(2131296880);

        nextButton.setOnClickListener(this);
        findViewById(2131299994).setOnClickListener(this);

        presenter.attachView(this);
    }

    @Override
    public final void addInputField(QuestionAnswerDetail questionAnswerDetail, boolean addCharacterLengthLimit) {
        questionAnswerDetail.isMandatory();
        LogUtils.logDebug(tag);

        View inflateView = LayoutInflater.from(this).inflate(2131493597, questionContainer, false);
        CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) inflateView;

        // A mandatory question gets a trailing asterisk; for example, a mandatory "Email" question
        // is hinted as "Email*".
        String questionText = questionAnswerDetail.isMandatory() ? questionAnswerDetail.getQuestion() + "*" : questionAnswerDetail.getQuestion();
        customTextInputLayout.setHint(questionText);
        // The 500-character limit applies only when the caller asks for it.
        if (addCharacterLengthLimit) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(500);
            customTextInputLayout.editText.setFilters(filterArray);
        }
        // setFilters replaces the whole filter array, so a mobile field ends up limited to 10
        // characters even if the 500 limit was set above. A null validation type matches neither
        // mobile nor email and keeps plain text input.
        if (FieldInputType.MOBILE.getInputType().equalsIgnoreCase(questionAnswerDetail.getValidationType())) {
            customTextInputLayout.editText.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(10);
            customTextInputLayout.editText.setFilters(filterArray);
        } else if (FieldInputType.EMAIL.getInputType().equalsIgnoreCase(questionAnswerDetail.getValidationType())) {
            customTextInputLayout.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        customTextInputLayout.editText.addTextChangedListener(new AuctionPriceWatcher(questionAnswerDetail, 4));

        // The tag is what prefillConsumerDetails and the next-button validation cast back to
        // QuestionAnswerDetail.
        inflateView.setTag(questionAnswerDetail);
        questionContainer.addView(inflateView);
    }

    @Override
    public final void addTappableField(QuestionAnswerDetail questionAnswerDetail) {
        questionAnswerDetail.isMandatory();
        LogUtils.logDebug(tag);

        // Tappable fields use their own layout and a click listener instead of a text watcher, but
        // they carry their question as a tag in the same way as input fields.
        View inflateView = LayoutInflater.from(this).inflate(2131494369, questionContainer, false);
        CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) inflateView;

        String questionText = questionAnswerDetail.isMandatory() ? questionAnswerDetail.getQuestion() + "*" : questionAnswerDetail.getQuestion();
        customTextInputLayout.setHint(questionText);

        inflateView.setTag(questionAnswerDetail);
        inflateView.setOnClickListener(new TappableFieldClickListener(this));
        questionContainer.addView(inflateView);
    }

    @Override
    public final void prefillConsumerDetails() {
        LogUtils.logDebug(tag);

        // If nothing is stored, an empty ConsumerDetails is used, so no field gets prefilled.
        String strConsumerDetails = ServicePreference.getInstance(QsBaseModuleManager.instance.context).getConsumerDetails();
        ConsumerDetails consumerDetails = new ConsumerDetails();
        if (strConsumerDetails != null) consumerDetails = GsonHelper.gson.fromJson(strConsumerDetails, ConsumerDetails.class);

        // The stored details are read before this check, but nothing is written when there is no
        // container.
        if (questionContainer == null) return;

        for (int i = 0; i < questionContainer.getChildCount(); i++) {
            View childView = questionContainer.getChildAt(i);
            QuestionAnswerDetail questionAnswerDetail = (QuestionAnswerDetail) childView.getTag();
            if (questionAnswerDetail != null) {
                if (FieldInputType.MOBILE.getInputType().equalsIgnoreCase(questionAnswerDetail.getValidationType())) {
                    // A mobile number of 0 or less counts as absent. When a value is written, the
                    // cursor is placed at the end of the new text.
                    if (consumerDetails.getMobileNumber() > 0) {
                        ((CustomTextInputLayout) childView).setText(String.valueOf(consumerDetails.getMobileNumber()));
                        ((CustomTextInputLayout) childView).setSelection(((CustomTextInputLayout) childView).getText().length());
                    }
                } else if (FieldInputType.EMAIL.getInputType().equalsIgnoreCase(questionAnswerDetail.getValidationType())) {
                    if (!TextUtils.isEmpty(consumerDetails.getConsumerEmail())) {
                        ((CustomTextInputLayout) childView).setText(consumerDetails.getConsumerEmail());
                        ((CustomTextInputLayout) childView).setSelection(((CustomTextInputLayout) childView).getText().length());
                    }
                } else if ("Name".equalsIgnoreCase(questionAnswerDetail.getQuestion())) {
                    if (!TextUtils.isEmpty(consumerDetails.getConsumerName())) {
                        ((CustomTextInputLayout) childView).setText(consumerDetails.getConsumerName());
                        ((CustomTextInputLayout) childView).setSelection(((CustomTextInputLayout) childView).getText().length());
                    }
                }
            }
        }
    }

    @Override
    public final void setHeader(String serviceName) {
        // Does nothing until both header views are bound; the subtitle always comes from a string
        // resource.
        if (titleView != null && subtitleView != null) {
            titleView.setText(serviceName);
            subtitleView.setText(getString(2131758741));
        }
    }

    @Override
    public final void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public final void setAnswerText(int index, String answerText) {
        LogUtils.logDebug(tag);
        // An index at or past the child count is ignored; for example, with 3 fields, index 3
        // returns without change.
        if (questionContainer == null || questionContainer.getChildCount() <= index) return;
        CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) questionContainer.getChildAt(index);
        customTextInputLayout.setText(answerText);
        // Setting an answer also turns off that field's error, the only place in this class where
        // an error is switched off.
        customTextInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void showMessageDialog() {
        // Each call makes a new dialog and overwrites the field, so dismissDialog reaches only the
        // most recent one.
        messageDialog = new MessageDialog(this);
        messageDialog.clickListener = new AttributeReviewClickListener(this, 4);
        messageDialog.show(getString(2131758742),
                getString(2131757611));
    }

    @Override
    public final void dismissDialog() {
        if (messageDialog != null && messageDialog.isShowing()) messageDialog.dismiss();
    }

    @Override
    public final void handleAuthentication(AuthenticationContext authenticationContext, boolean isNewAccount, String countyCode) {
        // A number to add to the signed-in account goes to the account screen. Otherwise the number is verified by OTP, with a title
        // taken from resources.
        if (isNewAccount) {
            authenticationContext.startAddMobile(this);
        } else {
            String name = getString(2131757241);
            authenticationContext.startMobileLogin(this, countyCode, name);
        }
    }

    @Override
    public final MVPPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public final void showContent() {
        LogUtils.logDebug(tag);
        // Until both layouts are bound, the content stays in its inflated visibility.
        if (scrollView == null || contentLayout == null) return;
        scrollView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View f) {
        // Validation runs in two passes. The first turns errors on for mandatory fields, and the
        // second stops the submission if any field has an error enabled. When questionContainer is
        // null, both passes are skipped and the flow goes straight on to OTP validation.
        if (f.getId() == 2131301330) {
            if (questionContainer != null) {
                View childView;
                CustomTextInputLayout customTextInputLayout;
                QuestionAnswerDetail question;
                for (int i = 0; i < questionContainer.getChildCount(); i++) {
                    childView = questionContainer.getChildAt(i);
                    customTextInputLayout = (CustomTextInputLayout) childView;
                    question = (QuestionAnswerDetail) childView.getTag();
                    // Optional fields are never checked, even when they hold text.
                    if (question.isMandatory()) {
                        if (TextUtils.isEmpty(customTextInputLayout.getText())) {
                            customTextInputLayout.setErrorEnabled(true);
                        } else {
                            String answer = ((CustomTextInputLayout) childView).getText().toString();
                            if (FieldInputType.MOBILE.getInputType().equalsIgnoreCase(question.getValidationType())) {
                                // A mobile answer must be exactly 10 digits and start with 9, 8, 7
                                // or 6; for example, "9123456789" passes, while "5123456789" and
                                // the 9-digit "912345678" both get the error text.
                                Pattern pattern = Pattern.compile("^[9876]\\d{9}$");
                                Matcher matcher = pattern.matcher(answer);
                                if (!matcher.matches()) {
                                    customTextInputLayout.setErrorText(getString(2131758306));
                                    customTextInputLayout.setErrorEnabled(true);
                                }
                            } else if (FieldInputType.EMAIL.getInputType().equalsIgnoreCase(question.getValidationType())) {
                                // Email answers are checked against Android's built-in email
                                // address pattern.
                                if (!Patterns.EMAIL_ADDRESS.matcher(answer).matches()) {
                                    customTextInputLayout.setErrorText(getString(2131758302));
                                    customTextInputLayout.setErrorEnabled(true);
                                }
                            }
                        }
                    }
                }

                // The check covers every field, so an error still enabled from an earlier tap also
                // blocks submission.
                for (int i = 0; i < questionContainer.getChildCount(); i++) {
                    if (((CustomTextInputLayout) questionContainer.getChildAt(i)).getErrorEnabled()) {
                        return;
                    }
                }
            }
            LogUtils.logDebug(TspDetailsActivityPresenter.TAG);
            // With no form loaded in the session, the click only logs.
            if (FilterSession.getInstance().tspFormData == null) {
                LogUtils.logDebug(TspDetailsActivityPresenter.TAG);
            } else {
                // The new auth context reports to the presenter's response listener and is stored
                // on the presenter before validation starts, so the presenter holds it when
                // responses arrive.
                AuthenticationManager authenticationManager =
                        QsBaseModuleManager.instance.createAuthContext(presenter.responseListener);
                presenter.authenticationContext = authenticationManager;
                // The consumer details passed here come from a static presenter method, not from
                // this activity's fields.
                authenticationManager.startOtpValidation(TspDetailsActivityPresenter.buildConsumerDetails());
            }
        } else if (f.getId() == 2131299994) {
            LogUtils.logDebug(tag);
            // Opens the terms page in an in-app web view built by Utils.
            startActivity(Utils.createWebViewIntent(this, "https://www.classifieds.example/html/termsandconditions.php"));
        }
    }
}
