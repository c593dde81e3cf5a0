/*
 * Runs the second apply step: it shows screening questions fetched elsewhere as input views,
 * checks them and hands the answers back to the host apply activity. The question response comes
 * from the activity's shared producer, either at once when it has finished or later once this
 * fragment registers as a callback. On destroy the fragment unregisters and cancels the
 * "apply_step_2" requests. onSuccess parses the questions into maps, drops file questions, notes
 * the ones that carry recruiter answers and builds views into questionViews. The submit click
 * collects answers, caches them per role, fills in answer texts, splits them into answered and
 * selected lists and passes both to the activity; the other button skips the step.
 */
package com.lannovel.jobs.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.FieldsEditorFocusChangeListenerGA;
import com.lannovel.jobs.IApplyProfile;
import com.lannovel.jobs.MultiSelectListenerGA;
import com.lannovel.jobs.Parser;
import com.lannovel.jobs.extras.ApplyStep2ResponseProducer;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.rest.models.IdValue;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.rest.models.JobsQuestionResponse;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.jobs.ui.PersistenceViewFactory;
import com.lannovel.jobs.ui.ViewErrorList;
import com.lannovel.jobs.ui.ViewFactory;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreateView reads the arguments and sets applyData, activity and container before
 * onActivityCreated delivers the response, so onSuccess relies on those fields being set.
 */
public class ApplyProfileFragmentB2 extends Fragment implements View.OnClickListener,
        Callback<JobsQuestionResponse>, SpinnerCustom.SpinnerLayoutClickListener
{
    public View rootView;
    public LinearLayout container;

    public Bundle args;

    public JobsApplyData applyData;

    public FragmentActivity activity;

    /**
     * Filled by PersistenceViewFactory in onSuccess, read on submit for validation and answer
     * collection, and cleared in onDestroy.
     */
    public final ArrayList<View> questionViews = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> questionMaps;
    public FieldsEditorFocusChangeListenerGA fieldListener;
    public ViewErrorList errorList;
    /**
     * Keyed by question id, with an entry for each question whose map has a non-empty
     * "recruiterAnswers" list; on submit, a collected answer whose id is here is moved into
     * selectedQuestions.
     */
    public final HashMap<Integer, Question> answeredQuestions = new HashMap<>();
    /**
     * Appended to on each successful submit and passed to the activity along with the remaining
     * answers.
     */
    public final ArrayList<Question> selectedQuestions = new ArrayList<>();

    /**
     * Both come from the arguments, and the expiry banner appears only when both are above zero.
     */
    public long vipEndDate, vipPrice;

    /**
     * Writes "Yes" or "No" under "Step2Submit" in the activity's shared static map: "No" when the
     * view is created and on skip, "Yes" after a successful submit.
     */
    public static void setStep2Submitted(boolean submitted) {
        ActivityNewApplyDetails.stepAnswers.put("Step2Submit", submitted ? "Yes" : "No");
    }

    @Override
    public void onSpinnerClick(String label) {
        // The tracked event label is the spinner label wrapped as "_<label>_click", for example
        // "_Experience_click".
        MultiSelectListenerGA multiSelectListenerGA = new MultiSelectListenerGA("_" + label + "_click");
        GATracker.setCustomDimension(2, "jobs");
        GATracker.trackEvent("lannovelJobs", "lannovelJobs_apply2", multiSelectListenerGA.label);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The spinner stays visible until onSuccess or onError hides it.
        getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        ApplyStep2ResponseProducer responseProducer = ((IApplyProfile) getActivity()).getApplyStep2Response();
        // A finished response is handled at once; otherwise this fragment waits in the producer's
        // callback list until the result arrives, and onDestroy removes it from that list.
        final ApplyStep2ResponseProducer.Status2 status = responseProducer.status;
        if (status == ApplyStep2ResponseProducer.Status2.STATUS_COMPLETED_SUCCESS) {
            onSuccess(responseProducer.response);
        } else if (status == ApplyStep2ResponseProducer.Status2.STATUS_COMPLETED_ERROR) {
            onError(responseProducer.exception);
        } else {
            // Wait for the pending response
            responseProducer.callbacks.add(this);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.career_apply_2:
                // Goes on only when validate returns false and at least one question view exists,
                // so an empty question list never submits.
                final boolean next = !errorList.validate(questionViews, questionMaps) && questionViews.size()>0;
                if(next){
                    ArrayList<Question> questions = ViewFactory.collectAnswers(questionViews);

                    // A multi-answer question produces one Question per chosen answer, so the raw
                    // count is replaced by the number of distinct ids; three ticked boxes on
                    // question 12 count as 1.
                    int size = questions.size();
                    try {
                       ArrayList<Integer> questionIds = new ArrayList<>();

                        for (Question question : questions) {
                            if (!questionIds.contains(question.getQuestionId())) {
                                questionIds.add(question.getQuestionId());
                            }
                        }

                        size = questionIds.size();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(size > 0){
                        PreferenceManager preferenceManager = PreferenceManager.getInstance(activity);
                        String role = applyData.getmRole();
                        // Answers are cached only when a role is known and at least one answer was
                        // collected.
                        if (!TextUtils.isEmpty(role) && questions.size() != 0) {
                            // The shared in-memory cache list is changed in place: older entries
                            // for the same question ids are dropped and the new answers are
                            // appended.
                            ArrayList filledQuestions = preferenceManager.cache;
                            for (Question question : questions) {
                                // Walks backwards so that removing index j doesn't shift the
                                // entries not yet checked.
                                for (int j = filledQuestions.size() - 1; j >= 0; j--) {
                                    Object filled = filledQuestions.get(j);
                                    if (filled instanceof Question && Objects.equals(((Question) filled).getQuestionId(), question.getQuestionId())) {
                                        filledQuestions.remove(j);
                                    }
                                }
                            }
                            for (Question question : questions) {
                                filledQuestions.add(question);
                            }
                            String filledJson = new Gson().toJson(filledQuestions);
                            try {
                                JSONObject filledData = new JSONObject();
                                filledData.put(role, filledJson);
                                // The stored value is a JSON object with a single key, the role,
                                // whose value is the Gson string of the whole cache list; commit
                                // writes it synchronously.
                                preferenceManager.editor.putString("apply_filled_data", filledData.toString()).commit();
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.logError("PreferenceManager");
                            }
                        }

                        ArrayList<HashMap<String, Object>> mMapsList = questionMaps;
                        // Two-level lookup: question id string to (answer id string to Question),
                        // for example "12" to {"4": q}.
                        final HashMap<String, HashMap<String, Question>> questionsMap = new HashMap<>();
                        for (Question mnQuestion : questions) {
                            if(questionsMap.containsKey(Integer.toString(mnQuestion.getQuestionId())))
                            {
                                questionsMap.get(Integer.toString(mnQuestion.getQuestionId()))
                                        .put(Integer.toString(mnQuestion.getAnswerId()), mnQuestion);
                            }
                            else
                            {

                                HashMap<String, Question> qnsMap = new HashMap<>();
                                qnsMap.put(Integer.toString(mnQuestion.getAnswerId()), mnQuestion);
                                questionsMap.put(Integer.toString(mnQuestion.getQuestionId()), qnsMap);
                            }
                        }

                        // Question maps hold their id as a String, so the string keys match; each
                        // offered answer whose id equals a collected answer id sets that
                        // Question's answer text, so option 4 of question 12 gives its value to q.
                        for (HashMap<String, Object> questionMap : mMapsList) {
                            final HashMap<String, Question> mQuestionAnswers = questionsMap.get(questionMap.get("id"));
                            if (mQuestionAnswers != null) {
                                for (IdValue idValue : (List<IdValue>) questionMap.get("answers")) {
                                    if (mQuestionAnswers.containsKey(Integer.toString(idValue.id))) {
                                        mQuestionAnswers.get(Integer.toString(idValue.id)).setAnswer(idValue.value);
                                    }
                                }
                            }
                        }

                        // Only reached once there is at least one answered question, so a failed
                        // validation or an empty selection leaves the flag at "No".
                        setStep2Submitted(true);

                        //Maintaining the selected questions for next step.
                        final ArrayList<Question> questionsForNextStep = new ArrayList<>(questions);
                        // Iterates over a copy because matching entries are removed from questions
                        // inside the loop, which would break iteration over that list itself.
                        for (Question question : questionsForNextStep) {
                            if (answeredQuestions.containsKey(question.getQuestionId())) {
                                // The copy carries only the question id, answer text and answer
                                // id.
                                final Question no_answer = new Question();
                                no_answer.setQuestionId(question.getQuestionId());
                                no_answer.setAnswer(question.getAnswer());
                                no_answer.setAnswerId(question.getAnswerId());

                                //Move the question from the answer list to the selected list.
                                questions.remove(question);
                                selectedQuestions.add(no_answer);
                            }
                        }

                        // The next call passes the remaining answers, the selected list and step
                        // number 2 to the activity.
                        String applyInitiateFrom;
                        ((ActivityNewApplyDetails) this.getActivity()).updateSelection(questions, selectedQuestions,Integer.parseInt("2"));

                        HashMap<String, String> attrs = new HashMap<>();
                        attrs.put(GATracker.CODE.ROLE.toString(), applyData.getmRole());
                        attrs.put("City", UserUtils.getUserCity());
                        attrs.put("step", "2");

                        applyInitiateFrom = ActivityNewApplyDetails.fromSource;
                        if (applyInitiateFrom!=null) {
                            if (applyInitiateFrom.equalsIgnoreCase("JOBS_SNB")) {
                                Objects.toString(GATracker.CODE.CLK_APPLY_SUBMIT_SNB);
                            }
                            else {
                                Objects.toString(GATracker.CODE.CLK_APPLY_SUBMIT_VAP);
                            }
                        }
                        else
                        {
                            Objects.toString(GATracker.CODE.APPLY_SUBMIT);
                        }
                        // The submit click is tracked only on this successful path, not when
                        // validation fails or nothing was selected.
                        GATracker.trackEvent("lannovelJobs", "lannovelJobs_apply2", "_submit_click");
                    }
                    else {
                        // Reached when the distinct question count is zero.
                        Toast.makeText(getActivity(), "You have to select at least 1 screening questions to submit.",
                                Toast.LENGTH_LONG).show();
                    }

                }

                break;

            case R.id.career_apply_not_yet:
                // Skipping leaves the step flag at "No" and lets the activity continue its flow.
                setStep2Submitted(false);

                /* GA */
                HashMap<String, String> screeningAtt = new HashMap<>();
                screeningAtt.put(GATracker.CODE.ROLE.toString(), applyData.getmRole());
                screeningAtt.put("step", "2");
                /* GA end*/
                Objects.toString(GATracker.CODE.APP_PROFILE_NOTHANKS);
                ((ActivityNewApplyDetails) getActivity()).proceedAfterApply();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the activity's container doesn't supply layout params here.
        rootView = inflater.inflate(R.layout.fragment_apply_step_2, null);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.screening_questions);
        actionBar.setDisplayShowCustomEnabled(true);
        // Marks step 2 in the activity's shared static step field.
        ActivityNewApplyDetails.currentStep = 2;
        activity = getActivity();
        errorList = new ViewErrorList(activity);
        args = getArguments();
        this.container = (LinearLayout)rootView.findViewById(R.id.questions_survey_apply);
        rootView.findViewById(R.id.career_apply_2).setOnClickListener(this);
        rootView.findViewById(R.id.career_apply_not_yet).setOnClickListener(this);
        // args is used without a null check, so the fragment must be created with arguments
        // holding a JobsApplyData.
        applyData = (JobsApplyData) args.get("JobsApplyData");
        args.getString("display_title");

        // Track screening submit load

        /* GA */
        HashMap<String, String> applyAtt = new HashMap<>();
        applyAtt.put(GATracker.CODE.ROLE.toString(), applyData.getmRole());
        applyAtt.put("City", UserUtils.getUserCity());
        applyAtt.put("step", "2");

        String applyInitiateFrom = ActivityNewApplyDetails.fromSource;
        if (applyInitiateFrom!=null) {

            if (applyInitiateFrom.equalsIgnoreCase("JOBS_SNB")) {
                Objects.toString(GATracker.CODE.PGLOAD_APPLY_SNB);
            }
            else {
                Objects.toString(GATracker.CODE.PGLOAD_APPLY_VAP);
            }
        }
        else
        {
            Objects.toString(GATracker.CODE.APPLY);
        }

        // Resets the flag each time the view is built, so a rebuilt view counts as not yet
        // submitted.
        setStep2Submitted(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            vipEndDate = bundle.getLong("vipPlanEndDate");
            vipPrice = bundle.getLong("vipPlanPrice");


            // The banner is considered only when both the VIP end date and the price came in the
            // arguments as positive values.
            if (vipEndDate > 0 && vipPrice > 0) {
                final View vipPlanExpiring = rootView.findViewById(R.id.vip_plan_expiring);
                TextView expiringMsgTv = (TextView) rootView.findViewById(R.id.vip_plan_expireing_msg);
                Button renewVipBtn = (Button) rootView.findViewById(R.id.vip_plan_renew);
                long timeDiff = vipEndDate - System.currentTimeMillis();
                // Whole days left, rounded down: 3.5 days (302,400,000 ms) gives 3, and any time
                // left under one day gives 0.
                int expiryDaysCount = (int) (timeDiff / (24 * 60 * 60 * 1000));
                if (expiryDaysCount <= 5) {
                    vipPlanExpiring.setVisibility(View.VISIBLE);

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Your <b>VIP</b> subscription expires");
                    // A count above 1 reads "in N days"; 1, 0 or a negative count (an end date
                    // already passed) shows "tomorrow".
                    if (expiryDaysCount > 1) {
                        stringBuilder.append(" <br>in <b>");
                        stringBuilder.append(expiryDaysCount);
                        stringBuilder.append(" days.</b>");
                    } else {
                        stringBuilder.append(" <br> <b>tomorrow.</b>");
                    }

                    expiringMsgTv.setText(Html.fromHtml(stringBuilder.toString()));
                    renewVipBtn.setText("Renew at just \u20B9" + vipPrice + "!");
                    // The renew button only hides the banner.
                    renewVipBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vipPlanExpiring.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }


        return this.rootView;
    }


    @Override
    public void onDestroy()
    {
        if (questionViews!=null) {
            questionViews.clear();
        }
        ((IApplyProfile) getActivity()).getApplyStep2Response().callbacks.remove(this);
        VolleyManager volleyManager = VolleyManager.getInstance(LannovelApplication.context);
        volleyManager.cancelAll("apply_step_2");
        super.onDestroy();
    }

    @Override
    public void onError(NetworkException exception)
    {
        // Shows the response body text when there is one, otherwise the generic unknown-error
        // string.
        Response response = exception.response;
        Object feedback;
        if(response != null && (feedback = response.body) != null)
            JobsHelper.showErrorToast(activity, feedback.toString());
        else
            JobsHelper.showErrorToast(activity, getString(R.string.error_unknown));
        getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
        // A failed question load ends the whole host activity rather than leaving an empty step.
        getActivity().finish();
    }

    @Override
    public void onSuccess(Response response)
    {
        // Guards against a callback that arrives after the fragment was detached.
        if (isAdded()) {
            JobsQuestionResponse qroot = (JobsQuestionResponse) response.body;
            questionMaps = Parser.parseQuestions(6, qroot.getQuestionSnippetList());

            // File questions are dropped and recruiter answers recorded only for non-default
            // question sets.
            boolean isDefaultQuestions = qroot.getIsDefault();

            if (!isDefaultQuestions) {
                for (int i = 0; i < questionMaps.size(); i++) {
                    HashMap<String, Object> questionMapItem = questionMaps.get(i);

                    //Keep questions that carry recruiter answers for the selected list.
                    if (questionMapItem.get("recruiterAnswers") != null && ((List) questionMapItem.get("recruiterAnswers")).size() > 0) {
                        // Placeholder with answer id 0 and an empty answer; only its key is
                        // checked on submit.
                        final Question no_answer = new Question();
                        no_answer.setQuestionId(Integer.parseInt((String) questionMapItem.get("id")));
                        no_answer.setAnswerId(0);
                        no_answer.setAnswer("");
                        answeredQuestions.put(Integer.parseInt((String) questionMapItem.get("id")), no_answer);
                    }

                    //File questions are not displayed.
                    if (questionMapItem.get("questionType").equals("FILE")) {
                        // Stepping i back keeps the next item, which shifts into index i, from
                        // being skipped.
                        questionMaps.remove(i);
                        i--;
                    }
                }
            }
            // The progress bar is hidden and the screening layout shown even with no questions left.
            getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
            getView().findViewById(R.id.screening_layout).setVisibility(View.VISIBLE);
            // With no questions left, the screening layout is shown empty and questionViews stays
            // empty, so submit won't proceed.
            if (questionMaps.size() > 0) {
                PersistenceViewFactory persistenceViewFactory = new PersistenceViewFactory(getActivity(), questionMaps, questionViews);
                // Pre-fills the views from answers saved under the current role.
                persistenceViewFactory.loadSavedAnswers(applyData.getmRole(), false);
                for (View view : questionViews) {
                    container.addView(view);
                }
                View contRoot = container;
                // The loop label only lets the textbox branch continue to the next question; it
                // behaves like a plain continue.
                findView:
                for (int i = 0; i < questionMaps.size(); i++) {
                    HashMap<String,Object> questionMapItem = questionMaps.get(i);
                    // Each question view is looked up by an id equal to its question id, so a map
                    // whose view wasn't found gets no listeners.
                    View question = contRoot.findViewById(Integer.parseInt(questionMapItem.get("id").toString()));
                    if(question != null && questionMapItem.get("questionType").equals("TEXTBOX"))
                    {
                        EditText temp = (EditText)question.findViewById(R.id.answer_view);
                        // Each textbox gets its own focus and text listener with its label; the
                        // field keeps only the last one created.
                        fieldListener = new FieldsEditorFocusChangeListenerGA("lannovelJobs_apply2", "_" + questionMapItem.get("label").toString() + "_click");
                        if(temp != null)
                        {
                            temp = (EditText)temp.findViewById(R.id.answer_view);temp.setOnFocusChangeListener(fieldListener);
                            temp.addTextChangedListener(fieldListener);
                            continue findView;}
                    }
                    else
                    {
                        // Checkbox and dropdown questions share the custom spinner, which shows
                        // the label and reports clicks to onSpinnerClick.
                        if(question != null && (questionMapItem.get("questionType").equals("CHECKBOX") ||questionMapItem.get("questionType").equals("DROPDOWN")))
                        {
                            SpinnerCustom spinner = (SpinnerCustom)question.findViewById(R.id.answer_view);
                            if(spinner != null)
                            {
                                spinner.setButtonLabel(questionMapItem.get("label").toString());
                                spinner.setSpinnerLayoutClickListener(this);
                            }
                        }
                        else
                        {
                            if(question != null && questionMapItem.get("questionType").equals("RADIOBOX"))
                            {
                                RadioGroup radio = (RadioGroup)question.findViewById(R.id.answer_view);
                                MultiSelectListenerGA radioListener = new MultiSelectListenerGA("_" + questionMapItem.get("label").toString() + "_click");
                                if(radio != null)
                                    radio.setOnCheckedChangeListener(radioListener);
                            }
                        }
                    }
                }
            }
        }
    }
}
