/*
 * Shows cities from a cursor grouped into sections, with one header row before each section, so
 * adapter positions interleave headers and cursor rows. Section sizes and titles arrive at
 * construction. getItemViewType and onBindViewHolder both walk the sizes to decide whether a
 * position is a header and which title or cursor row it maps to. Tapping a city row passes its id,
 * name and holder to a click listener, and check marks are read from an id-keyed state array
 * shared with the caller.
 */
package com.lannovel.education.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.ui.SelectCityFragment;
import com.lannovel.ui.widget.CursorRecyclerView;

import java.util.ArrayList;

public class SelectCityAdapter extends CursorRecyclerView.CursorAdapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final SelectCityFragment.CitySelected citySelectedListener;

    public SparseBooleanArray selectedItems;
    public final ArrayList items;

    /**
     * Row counts per section, in cursor order; the position mapping assumes they add up to the
     * cursor's row count.
     */
    public final int[]    sectionSizes;
    public final String[] sectionTitles;

    public SelectCityAdapter(Context context, int[] sectionSizes, String[] sectionTitles, SparseBooleanArray checkedStates) {
        super(null);

        items = new ArrayList();
        selectedItems = new SparseBooleanArray();

        this.context = context;

        // Sizes and titles pair up by index, so unequal lengths are rejected before any state is
        // kept.
        if (sectionSizes.length != sectionTitles.length) {

            throw new IllegalArgumentException("Mismatch offset and titles");
        }

        // Replaces the array created above with the caller's own, so check states changed
        // elsewhere in that array show on the next bind.
        this.selectedItems = checkedStates;

        this.sectionSizes  = sectionSizes;
        this.sectionTitles = sectionTitles;

        // The context must implement SelectCityFragment.CitySelected, otherwise this cast throws
        // ClassCastException.
        this.citySelectedListener = (SelectCityFragment.CitySelected) context;
    }

    @Override
    public int getItemViewType(int position) {

        if (isHeaderPosition(position)) {

            return R.layout.education_select_city_header;

        } else {

            return R.layout.education_select_city_item2;
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {

        String[] projection = SelectCityFragment.ProviderQuery.PROJECTION;
        // Reads column 0 as the city id and column 1 as its name, by position in the query
        // projection.
        final int cityId = cursor.getInt(0);
        final String cityName = cursor.getString(1);

        final CityViewHolder viewHolder = (CityViewHolder) holder;

        viewHolder.nameView.setText(cityName);

        // Cities absent from the array read as unchecked.
        boolean checked = selectedItems.get(cityId);

        viewHolder.checkBox.setChecked(checked);

        viewHolder.itemView.setOnClickListener(new CityClickListener(this, cityId, viewHolder, cityName));
    }

    @Override
    public int getItemCount() {

        // Adds one row per section header; for example, sizes {2,3} with five cursor rows give
        // seven rows.
        return super.getItemCount() + sectionSizes.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(viewType, parent, false);

        if (viewType == R.layout.education_select_city_header) {

            HeaderViewHolder headerViewHolder = new HeaderViewHolder(itemView);

            headerViewHolder.titleView = (TextView) itemView;

            return headerViewHolder;

        } else {

            CityViewHolder cityViewHolder = new CityViewHolder(itemView);

            cityViewHolder.nameView = (TextView) itemView.findViewById(R.id.city);
            cityViewHolder.checkBox = (CheckBox) itemView.findViewById(android.R.id.checkbox);

            return cityViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // One call gives a section index for a header and a cursor position for a city row; the
        // holder type decides which meaning applies.
        int rawPosition = getRawPosition(position);

        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            headerViewHolder.titleView.setText(sectionTitles[rawPosition]);

        } else {

            // The parent binds using the cursor position, not the adapter position.
            super.onBindViewHolder(holder, rawPosition);
        }
    }

    /**
     * Walks the sections while keeping the number of city rows before each header. For sizes
     * {2,3}, position 3 is a header: section 0 fails (3 != 0) and adds 2; 3 is not below 2; then
     * section 1 matches because 3 - 1 == 2. Position 2 fails both header checks and falls below
     * the running total of 5, so it is a city row.
     */
    public final boolean isHeaderPosition(int position) {

        int headerCounter      = 0;
        int totalElementsCount = 0;

        while (headerCounter < sectionSizes.length) {

            if (position - headerCounter == totalElementsCount) {

                return true;
            }

            totalElementsCount += sectionSizes[headerCounter];

            if (position < totalElementsCount) {

                return false;
            }

            headerCounter++;
        }

        return false;
    }

    // Maps an adapter position to the section index for a header, or to the cursor position for a city row.
    private int getRawPosition(int position) {

        // rawPosition drops by one for each header passed, so a city row's result is its position
        // minus the headers before it. For sizes {2,3}, position 2 gives cursor row 1. Position 3
        // is section 1's header and gives index 1. Position 6 leaves the loop and gives cursor row
        // 4.
        int rawPosition        = position;
        int headerCounter      = 0;
        int totalElementsCount = 0;

        while (headerCounter < sectionSizes.length) {

            rawPosition--;

            if (position - headerCounter == totalElementsCount) {

                return headerCounter;
            }

            totalElementsCount += sectionSizes[headerCounter];

            if (position <= totalElementsCount) {

                return rawPosition;
            }

            headerCounter++;
        }

        return rawPosition;
    }
}
