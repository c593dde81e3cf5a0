/*
 * Shows one configurable booking question as a ServicesInputLayout, and nests one child
 * ConfigureQuestionViewGroup per detail question of each selected answer inside detailsContainer,
 * so questions form a tree of these views. setModel stores the model and calls bindModel.
 * bindModel sets the hint and the input mode: free text is typed in, while choice questions open
 * answer selection through the controller on click. It then adds or removes child views keyed by
 * buildViewId. bindQuestion applies a chosen answer to the matching question or passes it down the
 * tree. isAnswered checks the whole subtree and flags each unanswered mandatory question.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.controller.IBooknowQuestionController;
import com.lannovel.selravo.booknow.controller.IConfigureQuestionWidget;
import com.lannovel.selravo.booknow.model.ConfigureQuestionAnswer;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ConfigureQuestionViewGroup extends LinearLayout implements View.OnClickListener, IConfigureQuestionWidget{

    /**
     * Question shown by this view; null until setModel runs. bindModel reads it, not its argument,
     * for the selected-answer text, and bindQuestion dereferences it without a null check.
     */
    public  ConfigureQuestionModel model;
    public final ServicesInputLayout inputLayout;
    /**
     * Holds the child views for detail questions; each child's id comes from buildViewId so
     * bindModel can find it again.
     */
    public final LinearLayout detailsContainer;
    public IBooknowQuestionController questionController;
    public static final int DEFAULT_INDEX = 0;

    static {
        LogUtils.makeLogTag("ConfigureQuestionViewGroup");
    }

    public ConfigureQuestionViewGroup(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout immediately, which lets the two
        // findViewById calls below fill the final fields.
        LayoutInflater.from(getContext()).inflate(2131494285, this);
        inputLayout = (ServicesInputLayout) findViewById(R.id.question_container);
        detailsContainer = (LinearLayout) findViewById(R.id.detail_container);
    }


    // -------------------------------------------------------------------------------------------------------------
    //  IConfigureQuestionWidget
    // -------------------------------------------------------------------------------------------------------------
    @Override
    public final void bindQuestion(final ConfigureQuestionModel sourceModel) {
        Objects.toString(sourceModel);
        // With no selected answers the method returns here, so the model is not forwarded to child
        // widgets either.
        if (sourceModel.getSelectedAnswer() == null || sourceModel.getSelectedAnswer().size() <= 0) {
            return;
        }

        // The first selected answer whose id is listed in this view's model claims the update;
        // setModel must have run before, or model.getAnswerIds() throws.
        for (final ConfigureQuestionAnswer answer : sourceModel.getSelectedAnswer()) {
            if (model.getAnswerIds() == null || !model.getAnswerIds().contains(answer.getAnswerId())) {
                continue;
            }

            // Copying the answer list brings in the per-answer selected flags that bindModel uses
            // to decide which detail children to show.
            model.setAnswers(sourceModel.getAnswers());
            model.setAnswerSelected(true);

            // Finally bind this model
            bindModel(model);
            // Returning stops the search, so children are not visited once this level has matched.
            return;
        }

        Objects.toString(sourceModel);
        // No answer matched this question, so each child widget gets the same model and the match
        // can happen at any depth of the tree.
        if(detailsContainer != null && detailsContainer.getChildCount() > 0){
            for (int i = 0; i < detailsContainer.getChildCount(); i++) {
                final View view = detailsContainer.getChildAt(i);
                if(view instanceof IConfigureQuestionWidget){
                    ((IConfigureQuestionWidget)view).bindQuestion(sourceModel);
                }
            }
        }
    }

    @Override
    public final boolean isAnswered() {
        // Starts true, so a null or non-mandatory model counts as answered and only the children
        // decide the result.
        boolean isAnswered = true;
        if (model != null && model.isMandatory()) {
            // A mandatory question is answered by a selected answer, or, in free-text mode, by
            // non-empty text; for example, free text with an empty string gives false and shows
            // the error.
            isAnswered = model.isAnswerSelected() ||
                    (model.getSelection() == ServicesHelper.ConfigureQuestionSelectionType.FREE_TEXT &&
                    !TextUtils.isEmpty(model.getFreeText()));
            if (!isAnswered) {
                setErrorEnabled(true);
            }
        }

        boolean areDetailsAnswered = true;
        if (detailsContainer!= null && detailsContainer.getChildCount() > 0) {
            for (int i = 0; i < detailsContainer.getChildCount(); i++) {
                final View view = detailsContainer.getChildAt(i);
                if (view instanceof IConfigureQuestionWidget) {
                     // The &= operator still calls isAnswered on every child after one fails, so
                     // each unanswered child shows its own error, not only the first.
                     areDetailsAnswered &= ((IConfigureQuestionWidget) view).isAnswered();
                }
            }
        }

        // The non-short-circuit & keeps both flags already computed; the result is true only if
        // this question and all detail questions pass.
        return isAnswered & areDetailsAnswered;
    }

    // -------------------------------------------------------------------------------------------------------------
    //  Helpers
    // -------------------------------------------------------------------------------------------------------------
    public final long buildViewId(final long questionId, final long answerId) {
        // Joins the digits of this view's id, the answer id and the question id; id 5, answer 12,
        // question 3 gives 5123. Digits past the long range make parseLong throw
        // NumberFormatException.
        return Long.parseLong("" + getId() + answerId + questionId);
    }

    /**
     * Hint, tag, input mode and the child views come from the argument, but the displayed text
     * comes from the model field; setModel passes the same object for both.
     */
    public final void bindModel(final ConfigureQuestionModel sourceModel) {
        if (sourceModel != null) {
            inputLayout.setHint(sourceModel.getQuestionDescription());
            inputLayout.setTag(sourceModel);
            if (sourceModel.getSelection() == ServicesHelper.ConfigureQuestionSelectionType.FREE_TEXT) {
                inputLayout.setEditable(true);
                // A new watcher is created on every bind, and setTextWatcher keeps only the latest
                // one.
                inputLayout.setTextWatcher(new QuestionTextWatcher(this));
                inputLayout.setHintHighlightColor(getResources().getColor(2131100597));
                inputLayout.setDrawableRight(null);
            } else {
                inputLayout.setDrawableRight(getResources().getDrawable(2131231375));
                inputLayout.setEditable(false);
                // The tag set above carries the question, which onClick hands to the controller.
                inputLayout.setOnClickListener(this);
            }

            if (model != null && model.isAnswerSelected()) {
                final ArrayList<ConfigureQuestionAnswer> answer = model.getSelectedAnswer();
                final StringBuilder stringBuilder = new StringBuilder();
                // The separator is added only once text exists, so answers "A" and "B" become "A,
                // B".
                for (final ConfigureQuestionAnswer ans : answer) {
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(ans.getAnswer());
                }
                inputLayout.setText(stringBuilder.toString());
            } else {
                inputLayout.setText("");
            }

            // Clears any error shown before the rebind; setErrorEnabled still clears it for
            // answered mandatory questions whatever the argument.
            setErrorEnabled(false);

            if (sourceModel.getAnswers() != null && sourceModel.getAnswers().size() > 0) {
                for (int i = DEFAULT_INDEX; i < sourceModel.getAnswers().size(); i++) {

                    final ConfigureQuestionAnswer configureQuestionAnswer = sourceModel.getAnswers().get(i);
                    Objects.toString(configureQuestionAnswer);

                    if (configureQuestionAnswer == null || configureQuestionAnswer.getDetails() == null || configureQuestionAnswer.getDetails().size() <= 0) {
                        continue;
                    }

                    if (configureQuestionAnswer.isSelected()) {
                        for (ConfigureQuestionModel question : configureQuestionAnswer.getDetails()) {
                            final long answerId = configureQuestionAnswer.getAnswerId();
                            Objects.toString(question);
                            if (question == null) {
                                continue;
                            }
                            final long questionId = question.getQuestionId();
                            // Deriving the id from the same question and answer pair on every bind
                            // lets a later bind find this child again instead of adding a
                            // duplicate.
                            final long viewId = buildViewId(questionId, answerId);
                            final View findViewById = detailsContainer.findViewById((int) viewId);
                            // An existing child is rebound in place, which keeps its view and its
                            // own nested children; otherwise a new child is created.
                            if (findViewById != null) {
                                ((ConfigureQuestionViewGroup)findViewById).setModel(question);
                            } else {
                                final ConfigureQuestionViewGroup questionViewGroup = new ConfigureQuestionViewGroup(getContext());
                                questionViewGroup.setId((int) viewId);
                                // The child shares this controller, so its clicks open answer
                                // selection in the same place.
                                questionViewGroup.setQuestionController(questionController);
                                questionViewGroup.setModel(question);
                                questionViewGroup.setTag(question);
                                detailsContainer.addView(questionViewGroup);
                            }
                        }
                    } else {
                        // For an answer that is not selected, the child views of its detail
                        // questions are removed, dropping any input they held.
                        for (ConfigureQuestionModel question : configureQuestionAnswer.getDetails()) {
                            final long answerId = configureQuestionAnswer.getAnswerId();
                            Objects.toString(question);
                            if (question == null) {
                                continue;
                            }
                            final long questionId = question.getQuestionId();
                            final long viewId = buildViewId(questionId, answerId);
                            final View findViewById = detailsContainer.findViewById((int) viewId);
                            if (findViewById != null) {
                                detailsContainer.removeView(findViewById);
                            }
                        }
                    }
                }
            }
        }
    }



    // -------------------------------------------------------------------------------------------------------------
    //  Getters / Setters
    // -------------------------------------------------------------------------------------------------------------
    public final void setModel(final ConfigureQuestionModel model) {
        // A null model clears the field but leaves the views as they were last bound.
        this.model = model;
        if (model != null) {
            bindModel(model);
        }
    }

    public void setQuestionController(IBooknowQuestionController questionController) {
        Objects.toString(questionController);
        this.questionController = questionController;
    }


    @Override
    public final void onClick(final View v) {
        // Only a view whose tag is a ConfigureQuestionModel opens selection; bindModel sets that
        // tag on inputLayout.
        final Object tag = v.getTag();

        if (tag != null && tag instanceof ConfigureQuestionModel) {
            ConfigureQuestionModel question = (ConfigureQuestionModel) tag;
            if (questionController != null) {
                questionController.openAnswersSelection(question);
            }
        }
    }

    public void setErrorEnabled(boolean errorEnabled) {
        // Non-mandatory or null models leave the error state unchanged. An answered mandatory
        // question always clears it, and an unanswered one takes the argument.
        if (model != null && model.isMandatory()) {
            final boolean isAnswered = model.isAnswerSelected() ||
                    (model.getSelection() == ServicesHelper.ConfigureQuestionSelectionType.FREE_TEXT &&
                    !TextUtils.isEmpty(model.getFreeText()));
            if (isAnswered) {
                inputLayout.setErrorEnabled(false);
            } else {
                inputLayout.setErrorEnabled(errorEnabled);
            }
        }
    }
}
