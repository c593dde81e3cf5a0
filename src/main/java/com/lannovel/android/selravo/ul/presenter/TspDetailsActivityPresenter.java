/*
 * Drives the screen that collects a consumer's details for a form. On attach it reads the form id
 * and title from the launch arguments, shows progress and issues a GET for the form, which goes to
 * an ErrorRetryListener. Answers live in the shared FilterSession's tspFormData, and
 * buildConsumerDetails, startAuthentication and saveTspNeed all read from it, so that data must be
 * loaded before they run. The static helpers take the presenter as ref and work through its view,
 * authenticationContext and request fields. onActivityResult hands verification results to
 * authenticationContext and refreshes one question's answer text, and onDetach cancels requests
 * and pending work.
 */
package com.lannovel.android.selravo.ul.presenter;

import tasks.PostRunnable;

import callbacks.ErrorRetryListener;
import callbacks.ViewHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.base.network.NetworkUtils;
import com.lannovel.android.selravo.ul.helpers.ApiRequestHelper;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse;
import com.lannovel.android.selravo.ul.models.remote.savetspform.request.SaveTspNeedRequest;
import com.lannovel.android.selravo.ul.models.remote.savetspform.request.UserDetails;
import com.lannovel.android.selravo.ul.models.remote.savetspform.request.UserQuesAnsDetail;
import com.lannovel.android.selravo.ul.models.remote.tspform.AnswerValuesList;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;
import com.lannovel.android.selravo.ul.models.remote.tspform.TspFormResponse;
import com.lannovel.android.selravo.ul.mvpcontract.TspDetailsActivityContract;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.TspDetailsCollectionActivity;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.utils.ModelHelper;
import com.lannovel.android.selravo.ul.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type Tsp details activity presenter.
 */
public class TspDetailsActivityPresenter extends BasePresenter<TspDetailsActivityContract.View>
        implements TspDetailsActivityContract.Presenter {

    public static final String TAG = LogUtils.makeLogTag("TspDetailsActivityPresenter");

    /**
     * Launch bundle, expected to hold a long "formId" and a string "tspTitle"; Bundle.getLong
     * yields 0 when the key is absent.
     */
    public final Bundle arguments;
    public Handler handler;
    /**
     * Removed from handler on detach so it cannot run against a finished screen; both fields must
     * be non-null for that removal.
     */
    public PostRunnable pendingRunnable;
    /**
     * Shared by onActivityResult and startAuthentication, and stopped on detach when set.
     */
    public AuthenticationContext authenticationContext;
    // Network Requests
    public LannovelRequest formRequest;
    /**
     * Holds the save request built by saveTspNeed, kept here so onDetach can cancel it.
     */
    public LannovelRequest filterRequest;

    /**
     * Built once with this presenter and passed as the listener for the save request's response.
     */
    public final ViewHandler responseListener = new ViewHandler(this);

    public TspDetailsActivityPresenter(TspDetailsCollectionActivity view, Bundle arguments) {
        super(view);
        this.arguments = arguments;
    }

    /**
     * Each cleanup step is null-checked because any request or helper may never have been created;
     * all of it runs before the base detach so no callback lands on a detached view.
     */
    @Override
    public final void onDetach() {
        LogUtils.debug(TAG);
        if (formRequest != null) {
            formRequest.cancel();
        }

        if (filterRequest != null) {
            filterRequest.cancel();
        }

        if (authenticationContext != null) {
            authenticationContext.stop();
        }

        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        super.onDetach();
    }

    @Override
    public final void attachView(MvpView view) {
        // The base attach must come first, because getView below depends on it.
        super.attachView((TspDetailsActivityContract.View) view);
        LogUtils.debug(TAG);

        final long parentCategory = arguments.getLong("formId");

        LogUtils.debug(TAG);

        // Called without an isViewAttached check, relying on the attach just made.
        getView().setHeader(arguments.getString("tspTitle"));

        final long formId = arguments.getLong("formId");

        LogUtils.debug(TAG);


        if (isViewAttached()) {
            getView().showProgress("");
        }

        // The form id goes in as a query parameter, for example formId 42 becomes the string "42"
        // appended to the formById URL.
        final HashMap<String, String> params = new HashMap<>();
        params.put("formId", String.valueOf(formId));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.request.method = Method.GET;
        builder.request.url = NetworkUtils.appendParams(params, ApiManager.buildUrl("/services/v1/formById"));
        builder.addHeaders = true;
        builder.addParams = true;
        formRequest = new LannovelRequest(builder);
        // The response is parsed into a TspFormResponse and delivered to an ErrorRetryListener
        // bound to this presenter.
        formRequest.execute(new ErrorRetryListener(this), new GsonResponseBodyConverter<>(TspFormResponse.class));
    }

    /**
     * Once the number is verified, posts the form's answers: the consumer's name, mobile and email
     * as user details, and for each other question the options picked (SINGLE, MULTIPLE) or the
     * text typed (TEXT_AREA). The answer goes to the presenter's responseListener.
     */
    public static void saveTspNeed(TspDetailsActivityPresenter ref) {
        LogUtils.debug(TAG);
        // Pulls name, mobile and email from the session's form answers, so tspFormData must
        // already be set.
        ConsumerDetails consumerDetails = buildConsumerDetails();
        UserDetails userDetails = new UserDetails();
        userDetails.setName(consumerDetails.getConsumerName());
        userDetails.setMobile(String.valueOf(consumerDetails.getMobileNumber()));
        userDetails.setEmail(consumerDetails.getConsumerEmail());

        List<UserQuesAnsDetail> answers = new ArrayList<>();
        // A TEXT_AREA question adds one entry only when its text is non-empty; any other type adds
        // one entry per selected option, so a question with three picked options yields three
        // entries with the same question id and one with none picked yields nothing.
        for (QuestionAnswerDetail question : FilterSession.getInstance().tspFormData.getQuestionAnswerDetails()) {
            String type = question.getControlType();
            if (ControlType.TEXT_AREA.getType().equals(type)) {
                if (!TextUtils.isEmpty(question.getAnswer())) {
                    answers.add(ApiRequestHelper.buildUserAnswer(question.getQuesId(), null, type, question.getAnswer()));
                }
            } else if (question.getAnswerValuesList() != null) {
                for (AnswerValuesList value : question.getAnswerValuesList()) {
                    if (value.isSelected()) {
                        answers.add(ApiRequestHelper.buildUserAnswer(question.getQuesId(), value, type, null));
                    }
                }
            }
        }
        SaveTspNeedRequest request = new SaveTspNeedRequest();
        request.setUserDetails(userDetails);
        request.setUserQuesAnsDetails(answers);

        // Progress is shown only with an attached view, but the request is sent either way.
        if (ref.isViewAttached()) {
            ref.getView().showProgress("");
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.request.method = Method.POST;
        builder.request.contentType = "application/json";
        builder.request.url = ApiManager.buildUrl("/services/v1/saveTspNeed");
        builder.addHeaders = true;
        builder.addParams = true;
        // The request object is serialised to JSON with the shared Gson instance and sent as a
        // string body.
        builder.setBody(GsonHelper.gson.toJson(request), new ToStringRequestBodyConverter<>());
        ref.filterRequest = new LannovelRequest(builder);
        ref.filterRequest.execute(ref.responseListener, new GsonResponseBodyConverter<>(NeedDetailsResponse.class));
    }


    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        LogUtils.debug(TAG);
        // Code 6000 is acted on only with RESULT_OK, while 1004 is handled whatever the response
        // code.
        if (requestCode == 6000 && responseCode == Activity.RESULT_OK) {
            LogUtils.debug(TAG);
            authenticationContext.onVerificationResult(intent, buildConsumerDetails());
        } else if (requestCode == 1004) {
            LogUtils.debug(TAG);
            authenticationContext.validateVerifiedMobile(buildConsumerDetails());
        } else if (requestCode == 1005) {
            LogUtils.debug(TAG);
            if (responseCode == Activity.RESULT_OK) {
                if (isViewAttached() && intent.getExtras() != null) {
                    // getInt returns 0 when the key is missing, so a missing index targets the
                    // first question.
                    int qutindex = intent.getExtras().getInt("questionIndex");
                    // Reading the tag initialises FilterHelper
                    String filterTag = FilterHelper.TAG;
                    QuestionAnswerDetail obj;
                    // Guards the lookup; with five questions an index of 5 leaves obj null and
                    // nothing is updated.
                    if (FilterSession.getInstance().tspFormData != null
                            && FilterSession.getInstance().tspFormData.getQuestionAnswerDetails() != null
                            && FilterSession.getInstance().tspFormData.getQuestionAnswerDetails().size() > qutindex) {
                        obj = FilterSession.getInstance().tspFormData.getQuestionAnswerDetails().get(qutindex);
                    } else {
                        obj = null;
                    }
                    if (obj != null && qutindex > -1) {
                        TspDetailsActivityContract.View view = getView();
                        List<AnswerValuesList> answerValuesList = obj.getAnswerValuesList();
                        String answerText;
                        // Titles of all selected options are joined by ModelHelper; a question
                        // without an options list gets its shown answer set to an empty string.
                        if (answerValuesList != null) {
                            ArrayList<String> selectedTitles = new ArrayList<>();
                            for (SelectionItem item : answerValuesList) {
                                if (item.isSelected()) {
                                    selectedTitles.add(item.getTitle());
                                }
                            }
                            answerText = ModelHelper.joinWithOverflowCount(selectedTitles);
                        } else {
                            answerText = "";
                        }
                        view.setAnswerText(qutindex, answerText);
                    }
                }
            }
        }
        // The base handler runs for every request code, after the cases above.
        super.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * Does nothing unless the URL is non-empty and the view is attached; otherwise sets result
     * code 1234 with a web-view intent for the URL, then dismisses the dialog before finishing.
     */
    public static void setResultAndFinish(TspDetailsActivityPresenter ref, String url) {
        if (!TextUtils.isEmpty(url) && ref.isViewAttached()) {
            Intent intent = Utils.createWebViewIntent(ref.context, url);
            ref.getView().setActivityResult(1234, intent);
            ref.getView().dismissDialog();
            ref.getView().finish();
        }
    }

    public static void startAuthentication(TspDetailsActivityPresenter ref, boolean isMandatory) {
        LogUtils.debug(TAG);
        // The mobile number is the answer given to the question matched by "Mobile", passed with
        // isMandatory to the view, which drives authentication.
        String mobileNumberVal = ApiRequestHelper.getAnswerForQuestion("Mobile", FilterSession.getInstance().tspFormData.getQuestionAnswerDetails());
        if (ref.isViewAttached()) {
            ref.getView().handleAuthentication(ref.authenticationContext, isMandatory, mobileNumberVal);
        }
    }


    public static ConsumerDetails buildConsumerDetails() {
        LogUtils.debug(TAG);
        // Each field is the answer to the question matched by that label in the session's form
        // data.
        String strMobile = ApiRequestHelper.getAnswerForQuestion("Mobile", FilterSession.getInstance().tspFormData.getQuestionAnswerDetails());
        String strName = ApiRequestHelper.getAnswerForQuestion("Name", FilterSession.getInstance().tspFormData.getQuestionAnswerDetails());
        String strEmail = ApiRequestHelper.getAnswerForQuestion("Email", FilterSession.getInstance().tspFormData.getQuestionAnswerDetails());

        ConsumerDetails consumerDetails = new ConsumerDetails();
        if (!TextUtils.isEmpty(strMobile)) {
            // The mobile is trimmed and parsed as a long, so " 9876543210 " becomes 9876543210,
            // while text that is not a valid long makes Long.valueOf throw NumberFormatException;
            // an empty answer leaves the mobile unset.
            consumerDetails.setMobileNumber(Long.valueOf(strMobile.trim()));
        }
        // The name is stored as given, empty or null included, whereas the email is trimmed and
        // set only when non-empty.
        consumerDetails.setConsumerName(strName);
        if (!TextUtils.isEmpty(strEmail)) {
            consumerDetails.setConsumerEmail(strEmail.trim());
        }
        return consumerDetails;
    }

}
