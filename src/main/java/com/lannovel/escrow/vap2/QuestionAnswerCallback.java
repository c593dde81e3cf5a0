package com.lannovel.escrow.vap2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.ask_a_question.QuestionAnswerRecyclerAdapter;
import com.lannovel.models.goods.AskQuestion;

import java.util.ArrayList;

/**
 * The questions and answers of an escrow ad for its question section (logged in): the first two
 * show, with "show more" when there are more; the ask button opens the list. A failed load hides
 * the section. With showProgress a progress dialog shows until the answer arrives.
 */
public class QuestionAnswerCallback implements Callback<AskQuestion> {

    public final EscrowQuestionAnswerSection section;
    public final String adId;
    public final boolean showProgress;

    public QuestionAnswerCallback(EscrowQuestionAnswerSection section, String adId, boolean showProgress) {
        this.section = section;
        this.adId = adId;
        this.showProgress = showProgress;
        if (showProgress && section.getActivity() != null) {
            EscrowHelper.showProgressDialog(section.getActivity());
        }
    }

    @Override
    public void onSuccess(Response<AskQuestion> response) {
        if (showProgress) {
            EscrowHelper.dismissProgressDialog();
        }
        if (section.getView() == null) {
            return;
        }
        AskQuestion askQuestion = response.body;
        section.askQuestion = askQuestion;
        ArrayList list = askQuestion != null && askQuestion.getPayload() != null && askQuestion.getPayload().getQuestionAndAnswers() != null
                ? askQuestion.getPayload().getQuestionAndAnswers() : new ArrayList();
        section.questionAnswerList = list;
        section.loggedOutLayout.setVisibility(View.GONE);
        section.loggedInLayout.setVisibility(View.VISIBLE);
        section.askQuestionButton.setVisibility(View.VISIBLE);
        QuestionAnswerRecyclerAdapter adapter = new QuestionAnswerRecyclerAdapter();
        adapter.questionAnswers = list;
        adapter.adId = adId;
        adapter.itemCount = Math.min(2, list.size());
        section.questionAnswerAdapter = adapter;
        section.questionsRecyclerView.setLayoutManager(new LinearLayoutManager(section.getView().getContext()));
        section.questionsRecyclerView.setAdapter(adapter);
        section.questionsRecyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        section.showMoreButton.setText(section.getString(R.string.vap2_show_more));
        section.showMoreButton.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
        section.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException e) {
        if (showProgress) {
            EscrowHelper.dismissProgressDialog();
        }
        if (section.getView() != null) {
            section.getView().setVisibility(View.GONE);
        }
    }
}
