/*
 * Runs the second step of posting a job ad. It finds the id of the chosen role, asks the server
 * for that role's screening questions, and then lets the user submit one to five answered
 * questions or skip. onCreateView starts the whole flow. It uses the cached role list in
 * Util.roles, or loads roles through JobsHelper with a callback into this fragment. When no user
 * id is stored, it also registers the user from the mobile and email arguments. A successful
 * submit, a skip, and a failed role match all end in openThankYou, which replaces the host
 * activity with ThankYouActivity.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.extras.PostAdStep2ResponseProducer;
import com.lannovel.jobs.rest.models.JobsPostAdStep2Response;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.ui.ViewFactory;
import com.lannovel.jobs.ui.activities.PostAdQuestionDetails;
import com.lannovel.jobs.ui.activities.PostJobCallback;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.old.utils.CryptoUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import callbacks.ResponseCallbackAdapter;
import helpers.MapHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.util.StringUtils;

public class PostAdStep2Fragment extends Fragment implements View.OnClickListener
{
    /**
     * Questions the user picked. submitForm turns them into answers through
     * ViewFactory.collectAnswers, and submit does nothing while this list is empty.
     */
    public final ArrayList selectedQuestions = new ArrayList();
    public final ArrayList questions = new ArrayList();
    public LinearLayout containerLayout;
    /**
     * roleId starts null and is set only by loadScreeningQuestions. userId comes from UserUtils in
     * onCreateView. roleName is read from the "role_name" argument.
     */
    public String roleId, userId, roleName;
    /**
     * Host activity, captured in onCreateView. openThankYou and the toasts use it, so they rely on
     * onCreateView having run.
     */
    public FragmentActivity activity;

    public ArrayList pendingRoles;
    public Bundle arguments;

    /**
     * Created lazily in loadScreeningQuestions. It keeps only a weak reference to the activity, so
     * the question request is skipped once that activity is gone.
     */
    public PostAdStep2ResponseProducer responseProducer;
    public final List defaultCategoryIds = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "10", "100", "153", "155");

    /**
     * Copies every extra of the host activity's intent into the ThankYouActivity intent, then
     * finishes the host so Back does not return to this step.
     */
    public final void openThankYou()
    {
        Intent intent = new Intent(activity, ThankYouActivity.class);
        intent.putExtras(getActivity().getIntent());
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Matches roles by name, ignoring case, and keeps the matching numeric id as a string. For
     * roles [{id 12, name "Driver"}] and roleName "driver", roleId becomes "12". A null roleName
     * never matches, because equalsIgnoreCase(null) is false. When roleId is still null or empty
     * after the loop, the flow jumps to the thank-you screen instead of requesting questions.
     */
    public final void loadScreeningQuestions(ArrayList pendingRoles)
    {
        for (Role role : (ArrayList<Role>) pendingRoles)
        {
            if (role.name.equalsIgnoreCase(this.roleName))
            {
                this.roleId = String.valueOf(role.id);
                break;
            }
        }

        if (StringUtils.isNullOrEmpty(roleId))
        {
            openThankYou();
            return;
        }

        if (responseProducer == null)
        {
            PostAdStep2ResponseProducer producer = new PostAdStep2ResponseProducer();
            producer.activityRef = new WeakReference<>(getActivity());
            responseProducer = producer;
        }
        GATracker.sendEvent("market", "market_app", "post_job_step2");
        // The reply is parsed with Gson into JobsPostAdStep2Response and handed to
        // RoleQuestionsCallback, which holds this fragment.
        RoleQuestionsCallback callback = new RoleQuestionsCallback(this);
        Activity producerActivity = (Activity) responseProducer.activityRef.get();
        // the questions are only requested while the producer's activity is still alive
        if (producerActivity != null && !producerActivity.isFinishing())
        {
            // The role id travels as the "id" query parameter, which Utils.buildUrl appends to the
            // question URL.
            HashMap params = MapHelper.mapOf("id", roleId);
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/jobs/v1/question/role?", params);
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            new LannovelRequest(builder).execute(new ResponseCallbackAdapter(callback, 7),
                    new GsonResponseBodyConverter<>(JobsPostAdStep2Response.class));
        }
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.submit:
                submitForm();
                break;

            case R.id.skip:
                openThankYou();
                GATracker.sendEvent("market", "market_app", "step2_skip");
                break;
        }
    }

    /**
     * Validates the selection and posts the answers as JSON to the job endpoint. It then leaves
     * for the thank-you screen without waiting for the response, which PostJobCallback receives.
     */
    private void submitForm()
    {
        if (selectedQuestions.size() <= 0)
            return;

        // If de-duplication throws, count keeps the raw answer count. Otherwise it is the number
        // of distinct question ids, so answers with ids [7, 7, 9] count as 2.
        int count = 0;
        ArrayList answers = ViewFactory.collectAnswers(selectedQuestions);
        count = answers.size();

        try
        {
            ArrayList temp = new ArrayList();
            for (Question q : (ArrayList<Question>) answers)
            {
                if (!temp.contains(q.getQuestionId()))
                    temp.add(q.getQuestionId());
            }
            count = temp.size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The allowed range is 1 to 5 distinct questions. Each rejection shows a toast and sends
        // nothing.
        if (count <= 0)
        {
            Toast.makeText(activity, "You have to select atleast 1 screening questions to submit.", Toast.LENGTH_LONG).show();
            return;
        }
        else if (count > 5)
        {
            Toast.makeText(activity, "You can only select up to 5 screening questions.", Toast.LENGTH_LONG).show();
            return;
        }

        // roleId is null when the role lookup has not run or matched nothing. userId is null when
        // UserUtils had no id.
        if (this.roleId == null || this.userId == null)
        {
            Toast.makeText(this.activity, "Something went wrong, Please try again!", Toast.LENGTH_LONG).show();
            return;
        }

        // The host must be PostAdQuestionDetails, or this cast throws. Its intent supplies the ad
        // id under "adid".
        PostAdQuestionDetails activity = (PostAdQuestionDetails) getActivity();
        HashMap params = new HashMap();
        params.put("ad_id", activity.getIntent().getStringExtra("adid"));
        params.put("role_id", this.roleId);
        params.put("user_id", this.userId);
        params.put("questions", answers);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = "https://api.marketplace.example/jobs/v1/job";
        builder.appendBasicParams = true;
        requestBuilder.contentType = "application/json";
        requestBuilder.method = Method.POST;
        builder.appendBasicHeaders = true;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        // The JSON string is turned into bytes with the platform default charset, which is UTF-8
        // on Android.
        byte[] body = gsonBuilder.create().toJson(params).getBytes();
        builder.requestBuilder.body = body;
        new LannovelRequest(builder).execute(new PostJobCallback(activity), new ToStringResponseBodyConverter());
        // This hides the progress overlay that onViewCreated shows. openThankYou then finishes the
        // activity while the POST is still in flight.
        getView().findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
        openThankYou();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the container.
        View v = inflater.inflate(R.layout.fragment_post_ad_step2, null);
        this.activity = getActivity();

        View submitButton = v.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        View skipButton = v.findViewById(R.id.skip);
        skipButton.setOnClickListener(this);

        containerLayout = v.findViewById(R.id.container_layout);
        arguments = getArguments();
        roleName = arguments.getString("role_name");

        // A non-empty Util.roles is reused directly. Otherwise roles are fetched, and
        // JobsHelperCallback receives them.
        if (Util.roles.size() > 0)
            loadScreeningQuestions(Util.roles);
        else
            JobsHelper.loadRoles(activity, new JobsHelperCallback(this));

        // With no stored user id, the mobile and email arguments are each passed through
        // CryptoUtils.encrypt. They are then encoded by Utils.encodeParams and POSTed to the user
        // endpoint, and the text reply goes to ApiResponseListener.
        userId = UserUtils.getUserId();
        if (userId == null)
        {
            String mobileNumber = arguments.getString("mobile");
            String email = arguments.getString("email");
            HashMap params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("mobile", CryptoUtils.encrypt(mobileNumber),
                    "email", CryptoUtils.encrypt(email));
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.marketplace.example/mqdp/v1/jobs/v1/user";
            String body = Utils.encodeParams(params);
            ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
            builder.requestBuilder.setBody(body, converter);
            builder.requestBuilder.contentType = "application/json";
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            new LannovelRequest(builder).execute(new ApiResponseListener(this, 2), new ToStringResponseBodyConverter());
        }
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the overlay appears after the requests above
        // have already started. submitForm is where it gets hidden again.
        view.findViewById(R.id.progressbar_layout).setVisibility(View.VISIBLE);
    }
}
