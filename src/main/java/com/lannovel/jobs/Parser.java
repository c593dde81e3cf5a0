/*
 * Converts a list of QuestionSnippetList objects into a list of string-keyed maps, one per
 * question, capped at size entries.
 */
package com.lannovel.jobs;

import com.lannovel.jobs.rest.models.QuestionSnippetList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Parser
{
    /**
     * Returns null when the input list is null, and an empty list when size is 0 or less.
     */
    public static ArrayList parseQuestions(int size, List siftingQuestionResultQuestionsList) {
        ArrayList arrayList = null;
        if (siftingQuestionResultQuestionsList != null) {
            arrayList = new ArrayList();
            // Stops at the list end or after size items, whichever comes first. Example: 5
            // questions with size 3 yields maps for the first three only.
            for (int i = 0; i < siftingQuestionResultQuestionsList.size() && i < size; ++i) {
                final QuestionSnippetList questionSnippetList = (QuestionSnippetList) siftingQuestionResultQuestionsList.get(i);
                // Null entries are skipped but still use up one of the size slots, so the result
                // can hold fewer than size maps.
                if (questionSnippetList != null) {
                    final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    // Prefixing "" turns each value into a String, so a null getter result becomes
                    // the text "null" rather than a null entry.
                    hashMap.put("id", "" + questionSnippetList.getId());
                    hashMap.put("answerType", "" + questionSnippetList.getAnswerType());
                    // Prefers the translated label and falls back to the plain label when none is
                    // set.
                    if (questionSnippetList.getTranslatedLabel() == null) {
                        hashMap.put("label", "" + questionSnippetList.getLabel());
                    } else {
                        hashMap.put("label", "" + questionSnippetList.getTranslatedLabel());
                    }
                    hashMap.put("question", "" + questionSnippetList.getQuestion());
                    hashMap.put("questionType", "" + questionSnippetList.getQuestionType());
                    hashMap.put("status", "" + questionSnippetList.getStatus());
                    // answers, required, translatedQuestion and recruiterAnswers are stored as
                    // their own objects, not converted to strings.
                    hashMap.put("answers", questionSnippetList.getAnswers());
                    hashMap.put("required", questionSnippetList.getRequired());
                    hashMap.put("sequence", "" + questionSnippetList.getSequence());
                    hashMap.put("step", "" + questionSnippetList.getStep());
                    hashMap.put("skip", "" + questionSnippetList.getSkip());
                    hashMap.put("translatedQuestion", questionSnippetList.translatedQuestion);
                    hashMap.put("recruiterAnswers", questionSnippetList.getRecruiterAnswers());
                    arrayList.add(hashMap);
                }
            }
        }
        return arrayList;
    }
}
