package com.lannovel.selravo.booknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.model.ConfigureQuestionAnswer;

import java.util.List;

/**
 * The answers of a booking question, one row each, checked when picked: with check boxes when
 * several may be picked, with radio buttons when only one.
 */
public class BooknowAnswerAdapter extends ArrayAdapter<ConfigureQuestionAnswer> {

    public final boolean multipleSelection;

    public BooknowAnswerAdapter(Context context, List<ConfigureQuestionAnswer> answers, boolean multipleSelection) {
        super(context, 0, answers);
        this.multipleSelection = multipleSelection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(multipleSelection
                    ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, parent, false);
        }
        ConfigureQuestionAnswer answer = getItem(position);
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(answer.getAnswer());
        text.setChecked(answer.isSelected());
        return convertView;
    }
}
