/*
 * Binds one row per question with its answer or waiting state, and sends a notify-me request when
 * the row's action button is tapped. The row count comes from the itemCount field, not from the
 * list, so whoever fills questionAnswers must keep the two in step. In onBindViewHolder, status 9
 * shows an active blue notify button, status -9 shows a grey confirmation, and any other status
 * shows the answer and hides the button. The click handler decides what to do from the button's
 * current text and the position stored in its tag. On a match it POSTs a JSON body with the ad,
 * user and question ids, and the result goes to a NotifyMeCallback.
 */
package com.lannovel.escrow.ask_a_question;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.models.goods.QuestionAndAnswer;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import views.ViewInflater;

public class QuestionAnswerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Raw list whose entries are cast to QuestionAndAnswer on every bind and click.
     */
    public ArrayList questionAnswers;
    /**
     * Set by the caller and returned as-is; a value larger than questionAnswers.size() makes
     * get(position) throw IndexOutOfBoundsException.
     */
    public int itemCount;
    public String adId;


    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        QuestionAndAnswer current = (QuestionAndAnswer) questionAnswers.get(position);

        viewHolder.questionText.setText("Q. " + current.getQuestion().getQuestion());
        int currentStatus = current.getStatus();
        // Status 9 shows the waiting text together with a tappable notify_me button.
        if (currentStatus == 9) {
            viewHolder.statusText.setText(viewHolder.actionButton.getContext().getString(R.string.awaiting_response));
            viewHolder.actionButton.setText(viewHolder.actionButton.getContext().getString(R.string.notify_me));
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setTextColor(Color.parseColor("#007EBE"));

        } else if (current.getStatus() == -9) {
            viewHolder.statusText.setText(viewHolder.actionButton.getContext().getString(R.string.awaiting_response));

            viewHolder.actionButton.setText(viewHolder.actionButton.getContext().getString(R.string.you_will_be_notified));
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setTextColor(Color.parseColor("#999999"));
        } else {
            // Any other status reads getAnswer() for the text and hides the button entirely.
            viewHolder.statusText.setText("A. " + current.getAnswer().getAnswer());
            viewHolder.actionButton.setVisibility(View.GONE);
        }

        // Holders are recycled, so the position tag is rewritten on every bind for onClick to look
        // up the current item.
        viewHolder.actionButton.setTag(position);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.question_answered_row, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView questionText;
        public final TextView statusText;
        public final TextView actionButton;

        public ViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.question_text);
            statusText = itemView.findViewById(R.id.status_text);
            actionButton = itemView.findViewById(R.id.action_button);
            actionButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            String buttonText = ((TextView) v).getText().toString();
            // Only a button currently showing the notify_me string triggers the request; empty
            // text and the -9 label both fall through without acting.
            if (!TextUtils.isEmpty(buttonText) && buttonText.equals(v.getContext().getString(R.string.notify_me))) {
                // The tag holds a boxed Integer written in onBindViewHolder and is unboxed here.
                int position = (int) v.getTag();
                Context context = v.getContext();
                String adId = QuestionAnswerRecyclerAdapter.this.adId;
                String questionId = ((QuestionAndAnswer) QuestionAnswerRecyclerAdapter.this.questionAnswers.get(position)).getQuestion().getQuestionId();
                // The callback is created before the request and receives this holder, the row
                // position and the tapped view.
                NotifyMeCallback listener = new NotifyMeCallback(this, position, v);
                try {
                    JSONObject notifyToObject = new JSONObject();
                    notifyToObject.put("adId", adId);
                    notifyToObject.put("userId", UserUtils.getUserId());
                    // A single question id is sent, even though the key name is plural.
                    notifyToObject.put("askedQuestionsIds", questionId);

                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    builder.requestBuilder.method = Method.POST;
                    builder.requestBuilder.url = "https://api.marketplace.example/escrow/v1/notifyMe";
                    // The body is the JSON object's string form, passed through a plain string
                    // converter.
                    builder.requestBuilder.setBody(String.valueOf(notifyToObject), new ToStringRequestBodyConverter());
                    builder.appendBasicParams = true;
                    // The request is tagged with the view's context.
                    builder.tag = context;
                    builder.requestBuilder.contentType = "application/json";
                    builder.appendBasicHeaders = true;
                    new LannovelRequest(builder).execute(listener, new ToStringResponseBodyConverter());
                } catch (JSONException ignore) {
                }

            }
        }
    }
}
