package com.lannovel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;

import java.util.List;

/**
 * A section of MessagesAndNotificationsActivity (messages, request updates, notifications): its
 * layout inflated into the section's container, with a title, a "New" badge, a subtitle and a few
 * rows. ready is set once the section's data arrived; shown once its badge was applied.
 */
public abstract class NotificationSectionHelper
{
    /** Rows a section lists at most. */
    public static final int MAX_ROWS = 3;

    public final FragmentActivity activity;
    public final View container;
    public final View badgeView;
    public final ImageView badgeIcon;
    public final TextView subtitle;
    public final LinearLayout rows;
    public final TextView emptyView;
    public boolean ready;
    public boolean shown;

    public NotificationSectionHelper(FragmentActivity activity, View container, int layoutRes)
    {
        this.activity = activity;
        this.container = container;
        View section = LayoutInflater.from(activity).inflate(layoutRes, (ViewGroup) container, false);
        ((ViewGroup) container).addView(section);
        badgeView = section.findViewById(R.id.section_badge);
        badgeIcon = section.findViewById(R.id.section_icon);
        subtitle = section.findViewById(R.id.section_subtitle);
        rows = section.findViewById(R.id.section_rows);
        emptyView = section.findViewById(R.id.section_empty);
    }

    /** Lists the texts (at most MAX_ROWS), or the empty text when there are none. */
    public void showRows(List<String> texts)
    {
        rows.removeAllViews();
        for (int i = 0; i < texts.size() && i < MAX_ROWS; i++)
        {
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.section_row, rows, false);
            row.setText(texts.get(i));
            rows.addView(row);
        }
        emptyView.setVisibility(texts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
