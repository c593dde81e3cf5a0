package vapsections;

import android.text.Layout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.ui.vapv2.sections.AttributesSection;

import java.util.ArrayList;

/**
 * 0 - once an attribute value of the ad page is laid out: when it does not fit its lines, a
 * "Show More" link under it lists all the value's parts (comma separated) in a dialog.
 */
public class ValueExpandListener implements Runnable {

    public final AttributesSection section;
    public final TextView valueView;
    public final String value;
    public final String key;
    public final LinearLayout layout;
    public final int type;

    public ValueExpandListener(AttributesSection section, TextView valueView, String value, String key, LinearLayout layout, int type) {
        this.section = section;
        this.valueView = valueView;
        this.value = value;
        this.key = key;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void run() {
        if (!isEllipsized(valueView)) {
            return;
        }
        TextView showMore = section.createShowMoreView();
        if (showMore == null) {
            return;
        }
        final ArrayList<String> options = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                options.add(part.trim());
            }
        }
        showMore.setVisibility(View.VISIBLE);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                section.showOptionsDialog(key, options);
            }
        });
        layout.addView(showMore);
    }

    /** True when the text view cuts its text short. */
    public static boolean isEllipsized(TextView textView) {
        Layout textLayout = textView.getLayout();
        if (textLayout == null || textLayout.getLineCount() == 0) {
            return false;
        }
        return textLayout.getEllipsisCount(textLayout.getLineCount() - 1) > 0;
    }
}
