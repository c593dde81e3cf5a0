package com.lannovel.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.jobs.ui.rangebar.RangeBar;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar of a range filter row ("Seekbar" attributes of a filter form): a two-thumb bar over the
 * attribute's "steps", the picked low and high shown in the row's labels. The attribute's "endpoints" {low, high,
 * infinity} bound it; the pick is kept in "selectedEndPoints" {low, high, infinity} (infinity: the
 * high thumb is on the last step of an open-ended range) and saved to the form session.
 * Subclasses choose the labels (bindValues) and the layout.
 */
public class RangeBarView implements RangeBar.OnRangeBarChangeListener {

    public FormSession session;
    public JsonObject attribute;
    /** The row part holding the labels (start/end, or the subclass's own). */
    public View view;
    public RangeBar rangeBar;
    /** Whether the start/end labels get the plain picked values before bindValues runs. */
    public boolean updateStartLabel = true;
    public boolean updateEndLabel = true;
    /** The values of the bar's ticks, in order. */
    public final List<String> steps = new ArrayList<>();

    /**
     * Builds the bar for the attribute; container holds the labels. The caller adds the bar to its
     * row (and may switch the range off for a single value).
     */
    public RangeBar create(ViewGroup container, JsonObject attribute) {
        this.attribute = attribute;
        view = container;
        rangeBar = new RangeBar(container.getContext());
        rangeBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        readSteps(attribute);
        rangeBar.setTickStart(0);
        rangeBar.setTickInterval(1);
        rangeBar.setTickEnd(Math.max(1, steps.size() - 1));
        bindRangeBar(rangeBar, container);

        JsonObject selected = JsonHelper.getJsonObject(attribute, "selectedEndPoints");
        int last = steps.size() - 1;
        int left = indexOf(JsonHelper.getString(selected, "low", ""), 0);
        int right = indexOf(JsonHelper.getString(selected, "high", ""), last);
        rangeBar.setThumbIndices(left, right);
        showValues(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
        rangeBar.setOnRangeBarChangeListener(this);
        return rangeBar;
    }

    /** Called once the bar exists, with the row holding the labels. */
    public void bindRangeBar(RangeBar rangeBar, View parent) {
    }

    /** Shows the picked values; isLast: the high value is the open end of the range ("+"). */
    public void bindValues(View attribute, JsonObject acceptedList, String selectedStart, String selectedEnd, boolean isLast) {
    }

    @Override
    public void onRangeChanged(String leftPinLabel, int leftPinIndex, int rightPinIndex, String rightPinLabel) {
        showValues(leftPinIndex, rightPinIndex);
        save(leftPinIndex, rightPinIndex);
    }

    public void showValues(int left, int right) {
        String start = stepAt(left);
        String end = stepAt(right);
        if (updateStartLabel) {
            setLabel(R.id.start, start);
        }
        if (updateEndLabel) {
            setLabel(R.id.end, end);
        }
        bindValues(view, attribute, start, end, isOpenEnded(right));
    }

    /** Stores the pick as selectedEndPoints and tells the session. */
    public void save(int left, int right) {
        if (attribute == null || steps.isEmpty()) {
            return;
        }
        JsonObject selected = new JsonObject();
        selected.addProperty("low", stepAt(left));
        selected.addProperty("high", stepAt(right));
        selected.addProperty("infinity", isOpenEnded(right));
        attribute.add("selectedEndPoints", selected);
        if (session != null) {
            session.saveAttributes(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
        }
    }

    /** The tick index nearest to a value (fallback when there is no number). */
    public int indexOf(String value, int fallback) {
        Float number = toNumber(value);
        if (number == null || steps.isEmpty()) {
            return fallback;
        }
        int best = fallback;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < steps.size(); i++) {
            Float step = toNumber(steps.get(i));
            if (step != null && Math.abs(step - number) < bestDistance) {
                bestDistance = Math.abs(step - number);
                best = i;
            }
        }
        return best;
    }

    public String stepAt(int index) {
        if (steps.isEmpty()) {
            return "";
        }
        return steps.get(Math.max(0, Math.min(index, steps.size() - 1)));
    }

    public boolean isOpenEnded(int right) {
        JsonObject endpoints = JsonHelper.getJsonObject(attribute, "endpoints");
        return right >= steps.size() - 1 && JsonHelper.getBoolean(endpoints, "infinity", false);
    }

    public void readSteps(JsonObject attribute) {
        steps.clear();
        JsonArray array = JsonHelper.getJsonArray(attribute, "steps");
        if (array != null) {
            for (JsonElement element : array) {
                if (element != null && element.isJsonPrimitive()) {
                    steps.add(element.getAsString());
                }
            }
        }
        if (steps.isEmpty()) {
            JsonObject endpoints = JsonHelper.getJsonObject(attribute, "endpoints");
            steps.add(JsonHelper.getString(endpoints, "low", "0"));
            steps.add(JsonHelper.getString(endpoints, "high", "0"));
        }
    }

    public void setLabel(int id, String text) {
        View label = view == null ? null : view.findViewById(id);
        if (label instanceof TextView) {
            ((TextView) label).setText(text);
        }
    }

    public static Float toNumber(String value) {
        if (value == null) {
            return null;
        }
        String digits = value.replaceAll("[^0-9.\\-]", "");
        if (digits.isEmpty()) {
            return null;
        }
        try {
            return Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
