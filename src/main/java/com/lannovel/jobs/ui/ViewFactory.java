/*
 * Turns question descriptions, HashMaps with keys such as "questionType", "id", "label",
 * "answerType" and "answers", into inflated field views. The views are appended to the caller's
 * list in item order. Each container view gets the question id as its view id and holds its input
 * widget under val_job_custom_field; choice fields also carry their IdValue options as the
 * container tag. collectAnswers later reads those ids, widgets and tags back into Question
 * objects. Subclasses can override addQuestionView to change how text fields are filled.
 */
package com.lannovel.jobs.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.jobs.rest.models.IdValue;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewFactory {

    public final FragmentActivity activity;
    /**
     * Question descriptions, each a HashMap, walked in order by buildViews.
     */
    public final List items;
    /**
     * The caller's list, which buildViews and addQuestionView append to. When it is null,
     * buildViews builds nothing.
     */
    public final ArrayList views;

    /**
     * Produces Question objects from the views that have an answer, with questionId taken from
     * each container's view id. Text fields give answerId 0. Choice fields give the id of the
     * option whose display text matches, or -1 when no option matches. Views with no answer are
     * skipped.
     */
    static public ArrayList collectAnswers(ArrayList views) {
        ArrayList arrayList = new ArrayList();
        if (views == null)
            return arrayList;

        try {
            for (View pView : (ArrayList<View>) views) {
                View viewById = pView.findViewById(R.id.val_job_custom_field);
                int id = pView.getId();
                if (viewById instanceof EditText) {
                    // Blank input is skipped, but a non-blank answer is stored with its whitespace
                    // untouched.
                    if (((EditText) viewById).getText().toString().trim().length() > 0) {
                        Question question = new Question();
                        question.setQuestionId(id);
                        question.setAnswerId(0);
                        question.setAnswer(((EditText) viewById).getText().toString());
                        arrayList.add(question);
                    }
                } else if (viewById instanceof SpinnerCustom) {
                    String answer = ((SpinnerCustom) viewById).getSelectedItemString();
                    if (answer != null && answer.length() > 0) {
                        /*
                         * Find the answer id among the question's options
                         * and send its corresponding value
                         */
                        int ID = -1;
                        // The IdValue options that buildViews stored as the container's tag.
                        ArrayList<IdValue> idManager = (ArrayList) pView.getTag();
                        // A DataAdapter means one selected string, which becomes one Question.
                        if (((SpinnerCustom) viewById).getAdapter() instanceof DataAdapter) {
                            for (IdValue manager : idManager) {
                                // An option matches on translatedValue when it has one and on
                                // value otherwise, ignoring case. These are the same texts
                                // buildViews displays.
                                if ((manager.translatedValue == null) ? manager.value.equalsIgnoreCase(answer) : manager.translatedValue.equalsIgnoreCase(answer)) {
                                    ID = manager.id;
                                    break;
                                }
                            }
                            Question question = new Question();
                            question.setQuestionId(id);
                            question.setAnswerId(ID);
                            question.setAnswer(answer);
                            arrayList.add(question);
                        } else {
                            // A multi-choice selection is split on "|" into one Question per part.
                            // For example, "Red|Blue" with options id 3 "red" and id 9 "blue"
                            // gives answerIds 3 and 9.
                            String[] parts = answer.split("\\|");
                            for (String str : parts) {
                                ID = -1;
                                for (IdValue manager : idManager) {
                                    if ((manager.translatedValue == null) ? manager.value.equalsIgnoreCase(str) : manager.translatedValue.equalsIgnoreCase(str)) {
                                        ID = manager.id;
                                        break;
                                    }
                                }
                                Question question = new Question();
                                question.setQuestionId(id);
                                question.setAnswerId(ID);
                                question.setAnswer(str);
                                arrayList.add(question);
                            }
                        }
                    }

                } else if (viewById instanceof RadioGroup) {

                    if (((RadioGroup) viewById).getCheckedRadioButtonId() != -1) {
                        String answer = ((RadioButton) viewById.findViewById(((RadioGroup) viewById).getCheckedRadioButtonId())).getText().toString();
                        Question question = new Question();
                        question.setQuestionId(id);
                        // The checked button's view id equals the IdValue.id that buildViews
                        // assigned, so it serves as the answer id.
                        question.setAnswerId(((RadioGroup) viewById).getCheckedRadioButtonId());
                        question.setAnswer(answer);
                        arrayList.add(question);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    public ViewFactory(FragmentActivity pActivity, List items, ArrayList pFields) {
        this.activity = pActivity;
        this.items = items;
        // The list is kept as passed, so views added later show up in the caller's list.
        this.views = pFields;
    }

    /**
     * Adds a text input view for the question
     */
    public void addQuestionView(HashMap item, String data) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the caller attaches the views taken from the list.
        TextInputLayout fieldView = (TextInputLayout) inflater.inflate(R.layout.jobs_layout_additional_field_textbox, null);
        EditText addView = (EditText) fieldView.findViewById(R.id.val_job_custom_field);
        fieldView.setPadding(0, 20, 0, 20);
        // The item's "id" must parse as an int; collectAnswers reads it back as the question id.
        fieldView.setId(Integer.parseInt(item.get("id").toString()));

        String title = item.get("label").toString();
        // Only the first character is upper-cased, so "email address" becomes "Email address".
        title = title.isEmpty() ? title : title.substring(0, 1).toUpperCase() + title.substring(1);
        fieldView.setHint(title);
        // The answerType is also stored as the EditText's tag. Types not matched here keep the
        // layout's input type and get no tag.
        if (item.get("answerType").equals("NUMBER")) {
            addView.setInputType(InputType.TYPE_CLASS_NUMBER);
            addView.setTag("NUMBER");
        }
        if (item.get("answerType").equals("MOBILE")) {
            addView.setInputType(InputType.TYPE_CLASS_PHONE);
            addView.setTag("MOBILE");
        }
        if (item.get("answerType").equals("TEXT")) {
            addView.setInputType(InputType.TYPE_CLASS_TEXT);
            addView.setTag("TEXT");
        }
        if (item.get("answerType").equals("EMAIL")) {
            addView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            addView.setTag("EMAIL");
        }

        // Pre-filled only with non-empty data; buildViews itself always passes null.
        if (!TextUtils.isEmpty(data)) {
            addView.setText(data);
        }
        views.add(fieldView);
    }


    public final void buildViews(boolean showRemove) {
        // Nothing is built while the activity is finishing, when there are no items or when there
        // is no list to add to.
        if (activity.isFinishing() || items.size() == 0 || views == null)
            return;

        for (int i = 0; i < items.size(); i++) {
            HashMap item = (HashMap) items.get(i);

            // Items with an unmatched questionType add no view.
            if (item.get("questionType").equals("TEXTBOX")) {
                // Goes through the overridable addQuestionView, so a subclass can supply saved
                // data.
                addQuestionView(item, null);
            } else if (item.get("questionType").equals("CHECKBOX")) {
                View fieldView;
                // showRemove picks the layout variant with a remove button, and the button is made
                // visible further down.
                if (showRemove) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    fieldView = inflater.inflate(R.layout.jobs_layout_additional_field_multi_choice_spinner, null);
                } else {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    fieldView = inflater.inflate(R.layout.jobs_layout_additional_field_multi_choice_spinner_no_remove, null);
                }
                SpinnerCustom multichoiceView = (SpinnerCustom) fieldView.findViewById(R.id.val_job_custom_field);
                fieldView.setId(Integer.parseInt(item.get("id").toString()));
                TextView title = (TextView) fieldView.findViewById(R.id.additional_field_title);
                Button removeButton = (Button) fieldView.findViewById(R.id.additional_field_delete);
                fieldView.setPadding(0, 20, 0, 20);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(item.get("label").toString());
                title.setVisibility(View.VISIBLE);

                if (showRemove) {
                    removeButton.setVisibility(View.VISIBLE);
                }

                multichoiceView.setMode(2);
                multichoiceView.setDefaultText("Select");
                ArrayList<String> optionList = new ArrayList<>();


                // Each option shows translatedValue when present and value otherwise, the same
                // rule collectAnswers uses to map a selection back to an id.
                ArrayList<IdValue> ArrayList = (ArrayList) item.get("answers");
                for (IdValue idValue : ArrayList) {
                    String word = idValue.translatedValue;
                    if (word == null) {
                        optionList.add(idValue.value);
                    } else {
                        optionList.add(word);
                    }
                }
                // Stored for collectAnswers, which reads the IdValue list from the container's
                // tag.
                fieldView.setTag((ArrayList) item.get("answers"));
                multichoiceView.setMultiChoiceItems(0, optionList);
                multichoiceView.setOnClickListener(multichoiceView);
                if (!TextUtils.isEmpty(null)) {
                    multichoiceView.setMultiChoiceItemsAsSelected(null);
                }

                views.add(fieldView);
                // A field with no options is hidden but stays in views, so positions still line up
                // with the added items.
                if (optionList.size() == 0) {
                    fieldView.setVisibility(View.GONE);
                }

            } else if (item.get("questionType").equals("DROPDOWN")) {
                // DROPDOWN items with id 4 or 5 add no view, so from then on views no longer line
                // up position by position with items.
                if ((4 == Integer.parseInt(item.get("id").toString()) || 5 == Integer.parseInt(item.get("id").toString()))) {
                    continue;
                }
                View fieldView;
                if (showRemove) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    fieldView = inflater.inflate(R.layout.jobs_layout_additional_field_spinner, null);
                } else {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    fieldView = inflater.inflate(R.layout.jobs_layout_additional_field_spinner_no_remove, null);
                }


                SpinnerCustom multichoiceView = (SpinnerCustom) fieldView.findViewById(R.id.val_job_custom_field);
                fieldView.setId(Integer.parseInt(item.get("id").toString()));
                TextView title = (TextView) fieldView.findViewById(R.id.additional_field_title);
                Button removeButton = (Button) fieldView.findViewById(R.id.additional_field_delete);
                if (showRemove) {
                    removeButton.setVisibility(View.VISIBLE);
                }
                fieldView.setPadding(0, 20, 0, 20);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(item.get("label").toString());
                title.setVisibility(View.VISIBLE);
                multichoiceView.setDefaultText("Select");
                multichoiceView.setMode(1);
                ArrayList<String> optionList = new ArrayList<>();


                ArrayList<IdValue> ArrayList = (ArrayList) item.get("answers");
                for (IdValue idValue : ArrayList) {
                    String word = idValue.translatedValue;
                    if (word == null) {
                        optionList.add(idValue.value);
                    } else {
                        optionList.add(word);
                    }
                }
                // Same tag contract as the CHECKBOX branch.
                fieldView.setTag((ArrayList) item.get("answers"));
                views.add(fieldView);
                multichoiceView.setOnClickListener(multichoiceView);
                multichoiceView.setSingleDataAdapter(FieldManager.createSingleDataAdapter(activity, optionList));
                if (!TextUtils.isEmpty(null)) {
                    multichoiceView.setSelectedByItem(null);
                }
                if (optionList.size() == 0) {
                    fieldView.setVisibility(View.GONE);
                }

            } else if (item.get("questionType").equals("RADIOBOX")) {

                View fieldView;
                if (showRemove) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    fieldView = inflater.inflate(R.layout.jobs_layout_additional_field_radio_group, null);
                } else {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    fieldView = inflater.inflate(R.layout.jobs_layout_additional_field_radio_group_no_remove, null);
                }
                RadioGroup group = (RadioGroup) fieldView.findViewById(R.id.val_job_custom_field);
                fieldView.setPadding(0, 20, 0, 20);
                fieldView.setId(Integer.parseInt(item.get("id").toString()));
                TextViewCustom title = (TextViewCustom) fieldView.findViewById(R.id.additional_field_title);
                Button removeButton = (Button) fieldView.findViewById(R.id.additional_field_delete);
                if (showRemove) {
                    removeButton.setVisibility(View.VISIBLE);
                }
                title.setTypeface(Typeface.BOLD);
                // The title comes from "translatedQuestion" when present and from "question"
                // otherwise, not from "label" as in the other branches.
                if (item.get("translatedQuestion") == null) {
                    title.setText("" + item.get("question").toString());
                } else {
                    title.setText("" + item.get("translatedQuestion").toString());
                }


                ArrayList<IdValue> ArrayList = (ArrayList) item.get("answers");
                // Adds one RadioButton per option, labelled with translatedValue when present and
                // value otherwise.
                for (IdValue idValue : ArrayList) {
                    RadioButton button = new RadioButton(activity);
                    if (idValue.translatedValue == null) {
                        button.setText("" + idValue.value);
                    } else {
                        button.setText("" + idValue.translatedValue);
                    }
                    // The button id is the option id, which collectAnswers reports as the
                    // answerId.
                    button.setId(idValue.id);
                    group.addView(button);
                }

                views.add(fieldView);
            }
        }
    }


}
