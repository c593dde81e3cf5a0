/*
 * Static helpers for form answers: one looks up an answer by its question text, and the other
 * builds the UserQuesAnsDetail sent for a single question.
 */
package com.lannovel.android.selravo.ul.helpers;

import android.text.TextUtils;

import com.lannovel.android.selravo.ul.models.remote.savetspform.request.UserQuesAnsDetail;
import com.lannovel.android.selravo.ul.models.remote.tspform.AnswerValuesList;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;
import com.lannovel.android.selravo.ul.mvpcontract.TspDetailsActivityContract;

import java.util.List;

/**
 * helper class that help you make api request
 */
public class ApiRequestHelper {
    /**
     * Matches question text case-insensitively and returns the answer of the first match. Returns
     * null when the list is null, the question is null or empty, or nothing matches. Example:
     * "City" matches a detail whose question is "city".
     */
    public static String getAnswerForQuestion(final String question, final List<QuestionAnswerDetail> answerDetails) {
        if (answerDetails != null && !TextUtils.isEmpty(question)) {
            for (QuestionAnswerDetail detail : answerDetails) {
                if (question.equalsIgnoreCase(detail.getQuestion())) {
                    return detail.getAnswer();
                }
            }
        }
        return null;
    }

    /**
     * parentId is fixed at 0. Text-area questions store the free text as the answer value, and
     * every other type stores the chosen value id as a string. For those other types, answerValue
     * must be non-null or getValueId throws.
     */
    public static UserQuesAnsDetail buildUserAnswer(long quesId, final AnswerValuesList answerValue, String type, String answerString) {
        UserQuesAnsDetail detail = new UserQuesAnsDetail();
        detail.setParentId(0L);
        detail.setQuesId(quesId);
        // equals is called on the constant's type, so a null type falls to the value-id branch.
        if (TspDetailsActivityContract.Presenter.ControlType.TEXT_AREA.getType().equals(type)) {
            detail.setAnsValue(answerString);
        } else {
            detail.setAnsValue(String.valueOf(answerValue.getValueId()));
        }
        detail.setType(type);
        return detail;
    }
}
