package com.lannovel.escrow.ask_a_question;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer of a "notify me" on an unanswered question: the row's button turns into the grey
 * "you will be notified" label (status -9, as the adapter shows it on later binds).
 */
public class NotifyMeCallback implements Callback<String> {

    public final QuestionAnswerRecyclerAdapter.ViewHolder holder;
    public final int position;
    public final View button;

    public NotifyMeCallback(QuestionAnswerRecyclerAdapter.ViewHolder holder, int position, View button) {
        this.holder = holder;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onSuccess(Response<String> response) {
        QuestionAnswerRecyclerAdapter adapter = (QuestionAnswerRecyclerAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.questionAnswers != null && position < adapter.questionAnswers.size()) {
            ((com.lannovel.models.goods.QuestionAndAnswer) adapter.questionAnswers.get(position)).setStatus(-9);
        }
        TextView label = (TextView) button;
        label.setText(button.getContext().getString(R.string.you_will_be_notified));
        label.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onError(NetworkException e) {
        Toast.makeText(button.getContext(), R.string.escrow_notify_failed, Toast.LENGTH_SHORT).show();
    }
}
