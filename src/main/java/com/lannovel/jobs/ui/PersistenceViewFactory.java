/*
 * Restores answers saved in shared preferences and uses them to pre-fill the text fields that the
 * parent ViewFactory builds. The "apply_filled_data" preference holds a JSON object keyed by id,
 * and each value is a JSON array of Question. loadSavedAnswers parses the array for one id into
 * answersById, joining repeated answers to the same question with "|", and then calls buildViews.
 * buildViews reaches the overridden addQuestionView, which fills each text field with the last
 * joined piece.
 */
package com.lannovel.jobs.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.rest.models.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistenceViewFactory extends ViewFactory {
    public final PreferenceManager preferenceManager;
    /**
     * Maps a question id, as a String, to its merged Question. It stays null until
     * loadSavedAnswers runs, so addQuestionView only works when reached through loadSavedAnswers.
     */
    public HashMap answersById;

    public PersistenceViewFactory(FragmentActivity pActivity, List items, ArrayList jobCustomDynamicViews) {
        super(pActivity, items, jobCustomDynamicViews);
        preferenceManager = PreferenceManager.getInstance(pActivity);
    }

    @Override
    public final void addQuestionView(HashMap item,String data) {

        // The keys are built as Strings from getQuestionId, so a lookup only finds an entry when
        // the item's "id" value equals that String.
        Question pAnswer = (Question) answersById.get(item.get("id"));
        String answer = pAnswer == null ? null : pAnswer.getAnswer();
        // Only the last of the saved answers is filled in
        data = answer != null ? answer.split("\\|")[answer.split("\\|").length-1] : null;
        // Whatever data buildViews passed in is replaced. A merged answer "a|b" fills the field
        // with "b", and a question with no saved answer passes null, which the parent leaves
        // empty.
        super.addQuestionView(item,data);
    }

    public final void loadSavedAnswers(String id, boolean showRemove) {
        List<Question> savedAnswers = null;
        if (!TextUtils.isEmpty(id)) {
            try {
                String savedData = preferenceManager.preferences.getString("apply_filled_data", null);
                JSONObject savedJson;
                if (TextUtils.isEmpty(savedData)) {
                    savedJson = new JSONObject();
                } else {
                    try {
                        savedJson = new JSONObject(savedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        savedJson = new JSONObject();
                    }
                }
                // If the id is absent, get throws JSONException, and the catch below turns that
                // into an empty list. Unparseable stored JSON was already replaced by an empty
                // object above.
                String answersJson = (String) savedJson.get(id);
                if (TextUtils.isEmpty(answersJson)) {
                    savedAnswers = new ArrayList<>();
                } else {
                    savedAnswers = Arrays.asList(new Gson().fromJson(answersJson, Question[].class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                savedAnswers = new ArrayList<>();
            }
        }
        // Rebuilt on every call. It stays empty when id is empty, because savedAnswers is then
        // still null.
        answersById = new HashMap();
        if (savedAnswers != null) {
            for (Question data : savedAnswers) {
                Question pQuestion = (Question) answersById.get(data.getQuestionId() + "");
                if (pQuestion == null) {
                    answersById.put(data.getQuestionId() + "", data);
                } else {
                    // Duplicates are folded into the first Question stored for that id. For
                    // example, answers "a" then "b" to question 7 leave key "7" with answer "a|b".
                    pQuestion.setAnswer(pQuestion.getAnswer() + "|" + data.getAnswer());
                }
            }
        }
        // Views are built only after the map is ready, because addQuestionView reads it.
        buildViews(showRemove);
    }
}
