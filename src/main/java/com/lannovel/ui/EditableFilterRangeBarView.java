/*
 * A range filter whose start and end values are edited in two text fields rather than shown in
 * labels. bindRangeBar records the bar and the fields and widens minTick and maxTick to the bar's
 * tick range. bindValues then cancels pending handler work and writes each selected value through
 * a ValueUpdateRunnable while that field's FilterTextWatcher is detached. Afterwards it stores the
 * parsed values as minValue and maxValue. The static prefix is refreshed on each bind and used by
 * applyPrefix.
 */
package com.lannovel.ui;

import android.os.Handler;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.jobs.ui.rangebar.RangeBar;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.OnFilterSaveListener;

public class EditableFilterRangeBarView extends FilterRangeBarView implements OnFilterSaveListener {

    public RangeBar rangeBar;
    public AppCompatEditText minInput;
    public AppCompatEditText maxInput;

    public Float minTick;
    public Float minValue;

    public Float maxTick;
    public Float maxValue;

    // Prefix read from R.string.rs, put in front of the typed values
    public static String prefix = "";

    /**
     * Keyed by the EditText view id, so the two fields need distinct ids to keep separate counts.
     */
    public final SparseIntArray watcherCounts = new SparseIntArray();
    public final FilterTextWatcher minWatcher = new FilterTextWatcher(this, 1);
    public final FilterTextWatcher maxWatcher = new FilterTextWatcher(this, 0);
    /**
     * Created without a looper argument, so it is bound to the thread that constructs this view.
     * bindValues drops all of its callbacks and messages before rebinding.
     */
    public final Handler handler = new Handler();

    /**
     * Turns off the start and end label updates, since the values appear in the editable fields
     * instead.
     */
    public EditableFilterRangeBarView() {
        updateStartLabel = false;
        updateEndLabel = false;
    }

    @Override
    public final void bindRangeBar(RangeBar rangeBar, View parent) {
        // The prefix is static, so the most recently bound bar's resources decide the prefix for
        // every instance.
        prefix = rangeBar.getContext().getResources().getString(R.string.rs);
        this.rangeBar = rangeBar;
        minInput = (AppCompatEditText) parent.findViewById(R.id.start);
        maxInput = (AppCompatEditText) parent.findViewById(R.id.end);
        // Ticks only widen. Binding a bar with ticks 0 to 100 and then one with 10 to 200 leaves
        // minTick at 0 and maxTick at 200.
        if (minTick == null || this.rangeBar.getTickStart() < this.minTick) {
            minTick = this.rangeBar.getTickStart();
        }
        if (maxTick == null || this.rangeBar.getTickEnd() > this.maxTick) {
            maxTick = this.rangeBar.getTickEnd();
        }
    }

    @Override
    public final void bindValues(View attribute, JsonObject acceptedList, String selectedStart, String selectedEnd, boolean last) {
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // The fields are looked up from the attribute view only when bindRangeBar has not supplied
        // them.
        if (minInput == null || maxInput == null) {
            minInput = (AppCompatEditText) attribute.findViewById(R.id.start);
            maxInput = (AppCompatEditText) attribute.findViewById(R.id.end);
        }

        setWatchedText(minInput, minWatcher, new ValueUpdateRunnable(this, selectedStart, acceptedList, 0));
        setWatchedText(maxInput, maxWatcher, new ValueUpdateRunnable(this, selectedEnd, acceptedList, 1));

        // These are assigned after both runnables have run, so any read of minValue or maxValue
        // during those runs sees the previous values.
        minValue = Utils.toFloat(selectedStart);
        maxValue = Utils.toFloat(selectedEnd);
    }

    // Counts attached watchers per field so the watcher is detached while the text is set and attached only once
    public final void setWatchedText(AppCompatEditText editText, TextWatcher watcher, Runnable valueUpdateRunnable) {


       int count =  watcherCounts.get(editText.getId(), 0);
       if(count > 0) {
           for (int i = 0; i < count; i++) {
               watcherCounts.put(editText.getId(), --count);
               editText.removeTextChangedListener(watcher);
           }
       }

        // The update runs synchronously on the calling thread between detach and reattach, so text
        // it sets does not reach the detached watcher.
        valueUpdateRunnable.run();

        count =  watcherCounts.get(editText.getId(), 0);
        // The watcher is reattached only when the count is back at 0, which keeps this method from
        // adding it to a field twice.
        if( count == 0) {
            watcherCounts.put(editText.getId(), ++count);
            editText.addTextChangedListener(watcher);
        }
        // Moves the cursor to the end of whatever text the update left in the field.
        editText.setSelection(editText.getText().length());
    }


    /**
     * Text already starting with prefix is left as is. Otherwise the result is prefix, a space and
     * the trimmed text; for example, prefix "X" with text " 50 " becomes "X 50".
     */
    public static void applyPrefix(@NonNull AppCompatEditText appCompatEditText) {
        String text = appCompatEditText.getText().toString();
        if (!text.startsWith(prefix)) {
            text = prefix + " " + text.trim();
            appCompatEditText.setText(text);
        }
    }
}
