/*
 * Lists an ad's questions as checkboxes, each showing the question text with an optional coloured
 * HTML note. A question in status 9 or -9, or one that already has a non-empty answer, gets a
 * disabled checkbox and a note. Each checkbox's checked state mirrors the item's isSelected flag,
 * and check changes go to a CheckedChangeListener built around the holder. Taps on the row itself
 * do nothing.
 */
package com.lannovel.escrow.ask_a_question;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.models.goods.QuestionAndAnswer;

import java.util.ArrayList;
import java.util.HashSet;

import views.ViewInflater;

public class QuestionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public ArrayList<QuestionAndAnswer> questions;
    /**
     * Raw set created empty by AskQuestionActivity before the list is shown.
     */
    public HashSet selectedItems;

    @Override
    public final int getItemCount() {
        // questions must be assigned before the RecyclerView asks for a count, or this throws
        // NullPointerException.
        return questions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        QuestionAndAnswer current = questions.get(position);

        String question = current.getQuestion().getQuestion();
        // The status is checked before the answer, so a row in status 9 or -9 is labelled as
        // awaiting even if it also carries an answer.
        if (current.getStatus() == 9
                || current.getStatus() == -9) {
            // The HTML fragment is appended to the plain question text and only parsed when
            // Html.fromHtml runs below, which renders the small text, the line break and the
            // colour.
            question = com.google.android.gms.measurement.internal.CommonHelpers.concat(question, "<small><br><font color='#06AC29'>Awaiting response</font></small>");
            viewHolder.checkBox.setEnabled(false);
        } else if (current.getAnswer() != null && !TextUtils.isEmpty(current.getAnswer().getAnswer())) {
            question = com.google.android.gms.measurement.internal.CommonHelpers.concat(question, "<small><br><font color='#FDAC68'>Already answered</font></small>");
            viewHolder.checkBox.setEnabled(false);
        } else {
            viewHolder.checkBox.setEnabled(true);
        }
        viewHolder.checkBox.setText(Html.fromHtml(question));
        // The position tag lets the check-change listener find the item, and it is refreshed on
        // every bind because holders are reused.
        viewHolder.checkBox.setTag(position);

        // setChecked fires the listener attached in the constructor whenever the state actually
        // changes, so that listener also sees changes made during binding, not only user taps.
        if (!current.isSelected()) {
            viewHolder.checkBox.setChecked(false);
        } else {
            viewHolder.checkBox.setChecked(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.question_row, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.question_checkbox);
            itemView.setOnClickListener(this);
            CompoundButton.OnCheckedChangeListener myCheckChangeList = new CheckedChangeListener(this);
            checkBox.setOnCheckedChangeListener(myCheckChangeList);
        }


        /**
         * Row taps are consumed without action; toggling happens only through the checkbox.
         */
        @Override
        public final void onClick(View v) {

        }
    }
}
