/*
 * Holds the state of one booking flow in public fields: the task catalogue with per-task selected
 * counts, the chosen date and time, the coupon, locality and consumer, and the booking details
 * returned afterwards. computeTotalCost and getSelectedTaskCount walk the same two task lists in
 * categoriesAndTask, tasks nested under subcategories and tasks held directly on the data, to
 * derive a price and an item count. computeTotalCost also refreshes hasLowUnitCostTask, so that
 * flag is current only after it runs. collectConfigDetails turns answered configuration questions
 * into detail entries, isStepUnchanged compares fresh answers with those kept in stepAnswers, and
 * writeToParcel writes fields in a fixed order for Parcelable transfer.
 */
package com.lannovel.selravo.booknow.controller;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.SharedParcelableCreator;

import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.model.BookNowTaskConfigurationResponse;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.model.CategoriesAndTask;
import com.lannovel.selravo.booknow.model.ConfigQuestionDetails;
import com.lannovel.selravo.booknow.model.ConfigureQuestionAnswer;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.booknow.model.Coupon;
import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.SubCategories;
import com.lannovel.selravo.booknow.model.TaskDetails;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BookNowSession implements Parcelable {
    public boolean isValid;

    public long startTimestamp;

    public BookingModel.BookingDetails bookingDetails;
    /**
     * Source of both the cost and the count; each task's selected count drives the totals, so an
     * unselected task contributes nothing.
     */
    public CategoriesAndTask categoriesAndTask;
    public String sessionId;
    public TimeModel selectedTime;
    public DateModel selectedDate;
    public BookNowTaskConfigurationResponse taskConfigurationResponse;
    public ConsumerDetails consumerDetails;
    public Bundle extras;
    public int sessionStep;
    public BookNowModel bookNowModel;
    public Coupon coupon;
    public LocalityItem locality;
    /**
     * Written only by computeTotalCost, which resets it and sets it again on each run, so it
     * reflects the selections as of the last call.
     */
    public boolean hasLowUnitCostTask;
    public boolean hasPendingChanges;
    /**
     * Outer key is a BOOKING_STEP value from getValue(); the inner map holds that step's answers
     * by key and is what isStepUnchanged compares against.
     */
    public HashMap<String, HashMap<String, String>> stepAnswers;
    public BookNowLauncherActivity launcherActivity;
    /**
     * Parceled by ordinal in writeToParcel, so reordering these constants changes what already
     * written values mean.
     */
    public enum Session_Flow_State {
        IN_PROGRESS,
        FINISH_WITH_SUCCESS,
        FINISH_WITH_FAILURE
    }

    /**
     * May be null; writeToParcel writes -1 in that case.
     */
    public Session_Flow_State flowState;

    // Sums the cost of all selected tasks and flags whether any selected task has a unit cost of at most 1
    public final long computeTotalCost() {
        // The flag is only ever set to true inside the loops, so without this reset a low-cost
        // task from an earlier call would keep it true.
        hasLowUnitCostTask = false;
        long totalCost = 0;
        // With no catalogue or no data the result is 0 and the flag stays false.
        if (categoriesAndTask != null && categoriesAndTask.getData() != null) {
            for (SubCategories getTaskDetailses : categoriesAndTask.getData().getSubCategories()) {
                for (TaskDetails taskDetails : getTaskDetailses.getTaskDetails()) {
                    int taskCount = taskDetails.getSelectedCount();
                    // Example: a task selected twice with unit cost 150 adds 300; a task with
                    // count 0 adds 0.
                    totalCost = totalCost + taskCount * taskDetails.getRateCardDetails().getUnitCost();
                    // Requiring a count above 0 keeps an unselected task with unit cost 0 or 1
                    // from raising the flag.
                    if (taskDetails.getRateCardDetails().getUnitCost() <= 1 && taskDetails.getSelectedCount() > 0) {
                        hasLowUnitCostTask = true;
                    }
                }
            }
            if (categoriesAndTask.getData().getTaskDetails() != null) {
                for (TaskDetails taskDetails : categoriesAndTask.getData().getTaskDetails()) {
                    int taskCount = taskDetails.getSelectedCount();
                    totalCost = totalCost + taskCount * taskDetails.getRateCardDetails().getUnitCost();

                    if (taskDetails.getRateCardDetails().getUnitCost() <= 1 && taskDetails.getSelectedCount() > 0) {
                        hasLowUnitCostTask = true;
                    }
                }
            }
        }
        return totalCost;
    }

    /**
     * Adds the selected counts of every task in both lists, e.g. counts 2 and 1 under
     * subcategories plus 3 at top level give 6; returns 0 when there is no catalogue or data.
     */
    public final int getSelectedTaskCount() {
        int selectedTaskCount = 0;
        if (categoriesAndTask != null && categoriesAndTask.getData() != null) {
            for (SubCategories getTaskDetailses : categoriesAndTask.getData().getSubCategories()) {
                for (TaskDetails taskDetails : getTaskDetailses.getTaskDetails()) {
                    int taskCount = taskDetails.getSelectedCount();
                    selectedTaskCount += taskCount;
                }
            }
            if (categoriesAndTask.getData().getTaskDetails() != null) {
                for (TaskDetails taskDetails : categoriesAndTask.getData().getTaskDetails()) {
                    int taskCount = taskDetails.getSelectedCount();
                    selectedTaskCount += taskCount;
                }
            }
        }
        return selectedTaskCount;
    }

    /**
     * Appends the entries for one question, and recursively for its follow-up questions, to
     * questionDetailsArrayList and returns that same list; a null list is replaced by a new one,
     * and a null question returns the list unchanged.
     */
    public static ArrayList<ConfigQuestionDetails> collectConfigDetails(ConfigureQuestionModel questionModel, ArrayList<ConfigQuestionDetails> questionDetailsArrayList) {
        if (questionDetailsArrayList == null)
            questionDetailsArrayList = new ArrayList<>();
        if (questionModel != null) {
            // A free-text question with text yields one entry carrying its questionId and the
            // typed text; if the text is empty the method falls through to the selected-answer
            // branch.
            if (questionModel.getSelection() == ServicesHelper.ConfigureQuestionSelectionType.FREE_TEXT && !TextUtils.isEmpty(questionModel.getFreeText())) {
                ConfigQuestionDetails configQuestionDetails = new ConfigQuestionDetails();
                configQuestionDetails.setQuestionId(questionModel.getQuestionId());
                configQuestionDetails.setAnswer(questionModel.getFreeText());
                questionDetailsArrayList.add(configQuestionDetails);
            } else if (questionModel.getSelectedAnswer() != null && questionModel.getSelectedAnswer().size() > 0) {
                List<ConfigureQuestionAnswer> questionAnswerList = questionModel.getSelectedAnswer();
                for (ConfigureQuestionAnswer configureQuestionAnswer : questionAnswerList) {
                    ConfigQuestionDetails configQuestionDetails = new ConfigQuestionDetails();
                    configQuestionDetails.setQuestionId(questionModel.getQuestionId());
                    configQuestionDetails.setAnswerId(configureQuestionAnswer.getAnswerId());
                    if (configureQuestionAnswer.getDetails() != null && configureQuestionAnswer.getDetails().size() > 0) {
                        // One list gathers the follow-up entries of every nested question under
                        // this answer; each recursive call appends to it and returns it, so two
                        // nested questions with one answer each leave a details list of two.
                        ArrayList<ConfigQuestionDetails> nestedDetails = new ArrayList<>();
                        for (ConfigureQuestionModel configureQuestionModel : configureQuestionAnswer.getDetails()) {
                            configQuestionDetails.setDetails(collectConfigDetails(configureQuestionModel, nestedDetails));
                        }
                    }
                    // Added only after its nested details are attached.
                    questionDetailsArrayList.add(configQuestionDetails);
                }
            }
        }
        return questionDetailsArrayList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Any reader must consume these in exactly this order and with matching types, or every
        // later field is misread.
        dest.writeParcelable(this.coupon, flags);
        dest.writeParcelable(this.bookNowModel, flags);
        dest.writeInt(this.sessionStep);
        dest.writeBundle(this.extras);
        dest.writeParcelable(this.consumerDetails, flags);
        dest.writeParcelable(this.taskConfigurationResponse, flags);
        dest.writeParcelable(this.selectedDate, flags);
        dest.writeParcelable(this.selectedTime, flags);
        dest.writeString(this.sessionId);
        dest.writeParcelable(this.categoriesAndTask, flags);
        dest.writeParcelable(this.bookingDetails, flags);
        dest.writeLong(this.startTimestamp);
        dest.writeParcelable(this.locality, flags);
        // A null flowState becomes -1, otherwise its ordinal.
        dest.writeInt(this.flowState == null ? -1 : this.flowState.ordinal());
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLowUnitCostTask ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPendingChanges ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<BookNowSession> CREATOR = new SharedParcelableCreator(11);

    // Returns true when the given answers match the ones stored for the step
    public final boolean isStepUnchanged(APIConstants.BOOKING_STEP stepType, HashMap<String, String> answers) {
        // Dereferences stepAnswers and answers without checks, so both must be non-null; a step
        // with nothing stored counts as changed and returns false.
        if (stepAnswers.containsKey(stepType.getValue())) {
            HashMap<String, String> previousAnswers = stepAnswers.get(stepType.getValue());
            // Differing key sets mean an answer was added or removed, e.g. stored keys {a, b}
            // against given {a} returns false before any value is compared.
            if (previousAnswers == null || !previousAnswers.keySet().equals(answers.keySet())) {
                return false;
            }
            boolean isUnChanged = true;
            Set<String> keys = previousAnswers.keySet();
            for (String key : keys) {
                if (key != null) {
                    if (!previousAnswers.containsKey(key))
                        continue;
                    else if ((previousAnswers.get(key) == null && answers.get(key) != null) || (previousAnswers.get(key) != null && answers.get(key) == null)) {
                        isUnChanged = false;
                    } else if (previousAnswers.get(key) != null && answers.get(key) != null && !previousAnswers.get(key).equals(answers.get(key))) {
                        isUnChanged = false;
                    }
                }
            }
            return isUnChanged;
        }
        return false;
    }
}
