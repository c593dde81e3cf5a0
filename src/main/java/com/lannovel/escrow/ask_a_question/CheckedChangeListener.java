package com.lannovel.escrow.ask_a_question;

import android.widget.CompoundButton;

import com.lannovel.models.goods.QuestionAndAnswer;

/**
 * The tick of a question row: marks the question selected (or not) in the list and adds its id to
 * (or removes it from) the adapter's selected ids. The row's position is the checkbox's tag.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final QuestionRecyclerAdapter.ViewHolder holder;

    public CheckedChangeListener(QuestionRecyclerAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        QuestionRecyclerAdapter adapter = (QuestionRecyclerAdapter) holder.getBindingAdapter();
        Object tag = button.getTag();
        if (adapter == null || !(tag instanceof Integer)) {
            return;
        }
        QuestionAndAnswer question = adapter.questions.get((Integer) tag);
        question.setSelected(checked);
        String id = question.getQuestion().getQuestionId();
        if (checked) {
            adapter.selectedItems.add(id);
        } else {
            adapter.selectedItems.remove(id);
        }
    }
}
