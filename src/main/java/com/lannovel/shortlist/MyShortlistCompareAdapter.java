/*
 * Cursor-backed list adapter for comparing shortlisted ads. ShortListCommonUI builds each row at a
 * square size derived from the screen width. The adapter then gives the row a checkbox whose
 * visibility, checked state and text color follow the shared checkedStates array and choiceMode.
 * While binding, it records the ad id and status for the row's position in two maps. Each checkbox
 * gets a CompareCheckboxClickListener bound to this adapter and that position.
 */
package com.lannovel.shortlist;

import android.content.Context;
import android.database.Cursor;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.shortlist.ui.ShortListCommonUI;

import java.util.ArrayList;
import java.util.HashMap;

public class MyShortlistCompareAdapter extends SimpleCursorAdapter
{
    /**
     * In modes 0 and 1 every checkbox is visible; in any other mode unchecked boxes are hidden.
     */
    public int choiceMode;
    public final Context context;

    // grid size
    public final FrameLayout.LayoutParams itemLayoutParams;

    // We keep the cursor around
    public final Cursor cursor;
    public final ArrayList<ShortListAdapterModel> pendingItems = new ArrayList<>();
    public String sortOrder;
    public final LayoutInflater inflater;
    public final FragmentActivity activity;

    /**
     * Both maps are filled in getView for each position bound: the ad id from projection column 12
     * and the status from column 15.
     */
    public final HashMap<Integer, String> adIdsByPosition = new HashMap<>();
    public final HashMap<Integer, String> valuesByPosition = new HashMap<>();

    /**
     * One checked flag per list position, sized to the cursor's row count at construction.
     */
    public final boolean[] checkedStates;

    public MyShortlistCompareAdapter(Context context, Cursor cursor, String[] from, int[] to, FragmentActivity fragment)
    {
        super(context, R.layout.lay_fav_compare_item, cursor, from, to, 0);
        this.cursor = cursor;
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // set width to 35 % id screen width
        width = (int) (0.35 * width);
        int height = width; // height = width
        // For example, a 1080 px wide display gives 378 x 378 items.
        itemLayoutParams = new FrameLayout.LayoutParams(width, height);

        checkedStates = new boolean[cursor.getCount()];
        this.choiceMode = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = fragment;

    }

    public listeners.ShortlistItemListener listener;
    public listeners.ShortlistItemListener favoriteListener;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {

        // The column reads below use the shared cursor's current row, so they depend on the cursor
        // sitting at this position after createItemView.
        ShortListCommonUI shortListCommonUI = new ShortListCommonUI(context, activity, favoriteListener);
        View returnView = shortListCommonUI.createItemView(context, this.cursor, convertView, itemLayoutParams, inflater, position,
                true);

        String[] columnNames = ShortlistAdModel.SHORTLIST_PROJECTION;
        Cursor cur = this.cursor;
        String id = String.valueOf(cur.getLong(cur.getColumnIndex(columnNames[12])));
        String email_id = String.valueOf(cur.getLong(cur.getColumnIndex(columnNames[11])));
        String status = cur.getString(cur.getColumnIndex(columnNames[15]));
        adIdsByPosition.put(position, id);
        valuesByPosition.put(position, status);
        CheckBox cb = ((CheckBox) returnView.findViewById(R.id.fav_list_checkbox));
        cb.setVisibility(View.VISIBLE);
        // The checkbox is tagged with the value of projection column 0.
        cb.setTag(cur.getLong(cur.getColumnIndex(columnNames[0])));

        // outside choice modes 0 and 1, unchecked boxes are hidden
        if (choiceMode != 1 && choiceMode != 0)
        {
            if (checkedStates[position])
            {
                cb.setVisibility(View.VISIBLE);
                cb.setChecked(checkedStates[position]);
                cb.setTextColor(returnView.getResources().getColor(R.color.reg_color));
            } else
            {
                cb.setVisibility(View.INVISIBLE);
                cb.setChecked(checkedStates[position]);
                cb.setTextColor(returnView.getResources().getColor(R.color.grey_for_login_signup));
            }
        } else if (checkedStates[position])
        {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(checkedStates[position]);
            cb.setTextColor(returnView.getResources().getColor(R.color.reg_color));
        } else
        {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(checkedStates[position]);
            cb.setTextColor(returnView.getResources().getColor(R.color.grey_for_login_signup));
        }

        // A new listener is made on each bind, so a recycled view always refers to the position it
        // now shows.
        cb.setOnClickListener(new listeners.CompareCheckboxClickListener(this, position));

        return returnView;
    }
}
