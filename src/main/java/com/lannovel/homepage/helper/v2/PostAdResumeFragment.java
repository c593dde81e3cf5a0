/*
 * Shows a post-ad transaction tile by inflating a layout and handing it to a view holder that
 * binds itself. It also offers static helpers: one parses form JSON into FormAttributes, and one
 * scores what share of those attributes are filled.
 */
package com.lannovel.homepage.helper.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.homepage.helper.quikractivities.PostAdTransactionTileViewHolder;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

public class PostAdResumeFragment extends Fragment {

    /**
     * Throws if the string is malformed JSON or not a JSON object. Finding the attributes inside
     * the object is left to BaseTranslator.
     */
    public static FormAttributes parseFormAttributes(String jsonString) {
        JsonObject result = JsonParser.parseString(jsonString).getAsJsonObject();
        return new BaseTranslator().findFormAttributes(result);
    }

    public static int getCompletionPercent(FormAttributes formAttributes) {
        int totalAttributes;
        totalAttributes = formAttributes.getAttributesList() == null ? 0 : formAttributes.getAttributesList().size();
        int filledAttributes = 0;
        JsonArray attributesList = formAttributes.getAttributesList();
        if (attributesList != null && attributesList.size() != 0) {
            for (JsonElement element : attributesList) {
                JsonObject jsonObject = element.getAsJsonObject();
                ArrayList<String> values = JsonHelper.getValues(jsonObject);
                // An attribute counts as filled only when its first value has non-whitespace text.
                // Any later values are ignored.
                if (!values.isEmpty() && !values.get(0).trim().isEmpty()) {
                    filledAttributes += 1;
                }
            }
        }
        if (totalAttributes == 0) {
            return 0;
        }
        // Integer division floors the share, so 2 filled of 3 gives 200 / 3 = 66. A null or empty
        // list returns 0 above instead of dividing by zero.
        return (filledAttributes * 100)/totalAttributes;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.lannovel_activity_transaction, container, false);
        PostAdTransactionTileViewHolder viewHolder = new PostAdTransactionTileViewHolder(v, getActivity());
        viewHolder.bind();
        return v;
    }
}
