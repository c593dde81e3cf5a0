/*
 * Shows localities in a RecyclerView with a select toggle per row. Selection state lives in the
 * selectedLocalities map of the shared RELocalities widget, keyed by locality id. Binding reads
 * that map to pick the icon, and a click on the icon adds or removes the entry and changes that
 * icon directly.
 */
package com.lannovel.homes.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.models.localities.LocalityInfo;
import com.lannovel.homes.widget.RELocalities;

import java.util.ArrayList;

public class RELocalitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Raw list whose elements are cast to LocalityInfo when bound; it must be set before the
     * adapter is counted.
     */
    public ArrayList localities;
    public FragmentActivity activity;
    /**
     * Owner of selectedLocalities, which this adapter both reads and changes.
     */
    public RELocalities localitiesWidget;

    public class RELocalitiesViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView title;
        public ImageView selectIcon;

        public RELocalitiesViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return localities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RELocalitiesViewHolder viewHolder = (RELocalitiesViewHolder) holder;

        LocalityInfo localityInfo = (LocalityInfo) localities.get(position);
        // Both the row and the icon carry the LocalityInfo as tag, so the click handler can find
        // the item without a position.
        viewHolder.container.setTag(localityInfo);
        String title = localityInfo.getTitle();
        viewHolder.title.setText(title);

        viewHolder.selectIcon.setTag(localityInfo);
        // The icon is set on every bind, in both states, because recycled holders keep the
        // previous row's image.
        if(!localitiesWidget.selectedLocalities.containsKey(localityInfo.getId())) {
            viewHolder.selectIcon.setImageResource(R.drawable.ic_unselected);
        }else{
            viewHolder.selectIcon.setImageResource(R.drawable.ic_select);
        }
        viewHolder.selectIcon.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.re_locality_item, parent, false);
        RELocalitiesViewHolder holder = new RELocalitiesViewHolder(view);
        holder.container = (RelativeLayout) view.findViewById(R.id.locality_item);
        holder.title = (TextView) view.findViewById(R.id.locality_name);
        holder.selectIcon = (ImageView) view.findViewById(R.id.locality_select);

        return holder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locality_select: {
                LocalityInfo localityInfo = (LocalityInfo) v.getTag();
                // An id already in the map is removed and shows ic_unselected; otherwise it is
                // added and shows ic_select. No notify call is made, and only the clicked icon is
                // updated in place.
                if (localitiesWidget.selectedLocalities.containsKey(localityInfo.getId())) {
                    localitiesWidget.selectedLocalities.remove(localityInfo.getId());
                    ((ImageView) v).setImageResource(R.drawable.ic_unselected);
                } else {
                    localitiesWidget.selectedLocalities.put(localityInfo.getId(), localityInfo);
                    ((ImageView) v).setImageResource(R.drawable.ic_select);
                }
                break;
            }
        }
    }
}
