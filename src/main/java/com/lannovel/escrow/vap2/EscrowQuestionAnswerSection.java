/*
 * Shows the question-and-answer block on an ad view page for escrow listings. bindData finds the
 * views and wires both buttons to onClick. It then either shows a static logged-out panel or posts
 * the ad id through loadQuestionsAndAnswers, whose QuestionAnswerCallback receives the parsed
 * AskQuestion. openAskQuestion logs analytics and starts AskQuestionActivity with request code
 * 1001, and onActivityResult reloads after a successful return or rechecks login after code 2016.
 * bindData must run before the other methods, because they use the view fields it assigns.
 */
package com.lannovel.escrow.vap2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.constant.AppUrls;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.ask_a_question.AskQuestionActivity;
import com.lannovel.escrow.ask_a_question.QuestionAnswerRecyclerAdapter;
import com.lannovel.models.goods.AskQuestion;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are public and stay null until bindData assigns them; askQuestion and
 * questionAnswerList are only read in this class, never assigned here.
 */
public class EscrowQuestionAnswerSection extends VapSection implements View.OnClickListener {
    public View loggedInLayout;
    public View loggedOutLayout;
    public TextView questionsHeaderView;
    public TextView askQuestionButton;
    public TextView showMoreButton;
    public RecyclerView questionsRecyclerView;
    public QuestionAnswerRecyclerAdapter questionAnswerAdapter;
    public ArrayList questionAnswerList;
    public AskQuestion askQuestion;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root returns the layout's own root, unattached; bindData later
        // casts getView() to LinearLayout, so the root of question_answer_section must be a
        // LinearLayout.
        return inflater.inflate(R.layout.question_answer_section, null);
    }

    @Override
    public final void bindData() {
        super.bindData();
        LinearLayout layout = (LinearLayout) getView();
        loggedOutLayout = layout.findViewById(R.id.logged_out_layout);
        loggedInLayout = layout.findViewById(R.id.logged_in_layout);
        questionsRecyclerView = (RecyclerView) layout.findViewById(R.id.questions_recycler_view);
        showMoreButton = (TextView) layout.findViewById(R.id.show_more_button);
        showMoreButton.setOnClickListener(this);
        questionsHeaderView = (TextView) layout.findViewById(R.id.tv_ask_question_header);
        askQuestionButton = (TextView) layout.findViewById(R.id.ask_question_button);
        askQuestionButton.setOnClickListener(this);
        // Logged-out users get the static panel and no network call; logged-in users fetch the
        // list without a progress indicator.
        if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
            showLoggedOutState();
        } else {
            loadQuestionsAndAnswers(layout.getContext(), false);
        }
    }

    /**
     * Hides the ask button and the logged-in block, then fills three rows that reuse the same
     * question_text_view id, each with its own logged-out string. Strings come from
     * askQuestionButton's context, so bindData must have run first.
     */
    public final void showLoggedOutState() {
        askQuestionButton.setVisibility(View.GONE);
        loggedOutLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);
        LinearLayout assuredView = (LinearLayout) loggedOutLayout.findViewById(R.id.what_is_assured_view);
        TextView assuredViewText = (TextView) assuredView.findViewById(R.id.question_text_view);
        assuredViewText.setText(askQuestionButton.getContext().getString(R.string.what_is_assured_text_logged_out));
        LinearLayout loveyourphoneView = (LinearLayout) loggedOutLayout.findViewById(R.id.what_is_loveyourphone_view);
        TextView loveyourphoneViewText = (TextView) loveyourphoneView.findViewById(R.id.question_text_view);
        loveyourphoneViewText.setText(askQuestionButton.getContext().getString(R.string.what_is_love_your_phone_text_logged_out));
        LinearLayout freeForMembersView = (LinearLayout) loggedOutLayout.findViewById(R.id.free_for_members_view);
        TextView freeForMembersViewText = (TextView) freeForMembersView.findViewById(R.id.question_text_view);
        freeForMembersViewText.setText(askQuestionButton.getContext().getString(R.string.free_for_members_text_logged_out));
        TextView loginAction = (TextView) loggedOutLayout.findViewById(R.id.warranty_login_action);
        loginAction.setOnClickListener(new EscrowVapClickListener(this, 0));
    }

    /**
     * Sends a POST whose JSON body is the ad id as a string, for example {"adId":"123"}, with
     * content type application/json. Gson parses the reply into AskQuestion and hands it to a
     * callback that also holds the ad id and the showProgress flag.
     */
    public final void loadQuestionsAndAnswers(Context context, boolean showProgress) {
        String adId = adHolder.getAd().getId();
        QuestionAnswerCallback callback = new QuestionAnswerCallback(this, adId, showProgress);
        try {
            JSONObject object = new JSONObject();
            object.put("adId", adId);
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Method method = Method.POST;
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = method;
            String baseUrl = AppUrls.baseUrl;
            requestBuilder.url = "https://api.marketplace.example/escrow/v1/getQuestionsAndAnswers";
            String body = String.valueOf(object);
            ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
            builder.requestBuilder.setBody(body, converter);
            builder.cancelOnDestroy = true;
            builder.context = context;
            builder.requestBuilder.contentType = "application/json";
            builder.deviceDependent = true;
            new LannovelRequest(builder).execute(callback, new GsonResponseBodyConverter<>(AskQuestion.class));
        } catch (JSONException e) {
            // the request is not sent when the body cannot be built
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code openAskQuestion uses. The outcome is read from the returned intent's
        // data URI; a missing intent or URI counts as failure, and any result other than the
        // success string returns without doing anything.
        if (requestCode == 1001) {
            String result = data != null && data.getData() != null ? data.getData().toString() : "finishIntentWithoutSuccess";
            if (result.equals("finishIntentWithSuccess")) {
                loggedOutLayout.setVisibility(View.GONE);
                loadQuestionsAndAnswers(loggedOutLayout.getContext(), false);
            } else return;
        }
        if (requestCode == 2016)
        {
            // For code 2016 the login state is checked again: when logged in, the logged-out panel
            // is hidden and the list reloads with progress shown; otherwise the logged-out panel
            // is drawn again.
            if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                loggedOutLayout.setVisibility(View.GONE);
                loadQuestionsAndAnswers(loggedOutLayout.getContext(), true);
            } else {
                showLoggedOutState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_question_button: {
                openAskQuestion();
                break;
            }
            case R.id.show_more_button: {
                // The button's own text holds the toggle state. If it reads show more, the adapter
                // shows every item (0 when the list is null) and the text becomes show less;
                // otherwise the adapter is cut back to 2 items. With 5 questions, taps alternate
                // between 5 rows and 2.
                if ((showMoreButton.getText().toString().equals(v.getContext().getString(R.string.vap2_show_more)))) {
                    showMoreButton.setText(v.getContext().getString(R.string.vap2_show_less));
                    questionAnswerAdapter.itemCount = questionAnswerList != null ? questionAnswerList.size() : 0;
                    questionAnswerAdapter.notifyDataSetChanged();
                } else {
                    showMoreButton.setText(v.getContext().getString(R.string.vap2_show_more));
                    questionAnswerAdapter.itemCount = 2;
                    questionAnswerAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public final void openAskQuestion() {
        // Taps are ignored while askQuestion, its payload or its question list is null, because
        // the list is passed on to the next screen.
        if (askQuestion == null || askQuestion.getPayload() == null || askQuestion.getPayload().getQuestionAndAnswers() == null) {
            return;
        }
        HashMap attribs = new HashMap<>();
        attribs.put("adTitle", adHolder.getAd().getTitle());
        attribs.put("adPrice", adHolder.getAd().getOtherAttributes().get("Price"));
        loggedInLayout.getContext();
        // The analytics event carries the ad title and the Price value from otherAttributes, along
        // with the subcategory and metacategory gids and the ad id, and is tagged VAP.
        LannovelBBAnalyticsProvider.saveEvent(EscrowHelper.buildBBAnalyticsEvent("ask_question_init", adHolder.getAd().getSubcategory().getGid(), adHolder.getAd().getMetacategory().getGid(), adHolder.getAd().getId(), "VAP", attribs));

        // Long.valueOf needs a numeric metacategory gid; a non-numeric gid throws
        // NumberFormatException before the activity is started.
        EscrowHelper.trackCategoryEvent(getContext(), Long.valueOf(adHolder.getAd().getMetacategory().getGid()), EscrowVAPAnalyticsHelper.getAdTypeSuffix(adHolder), "vap_", "_askaquestion", "_init");
        Intent intent = new Intent(this.loggedInLayout.getContext(), AskQuestionActivity.class)
                .putParcelableArrayListExtra("question_and_answer", askQuestion.getPayload().getQuestionAndAnswers())
                .putExtra("adid", adHolder.getAd().getId());
        intent.putExtra("Category", adHolder.getAd().getMetacategory().getGid());
        intent.putExtra("Ad_Type", EscrowVAPAnalyticsHelper.getAdTypeSuffix(adHolder));
        // onActivityResult matches request code 1001 and reloads the list only when the activity
        // returns the success string.
        startActivityForResult(intent, 1001);
    }



}
