/*
 * Binds featured projects to cards that show a banner, a name, a locality, a type label and a
 * price range. TopProjectsSnB assigns the public fields before attaching the adapter. Each card's
 * root view carries its Project as a tag, so the single onClick handler can open the project's
 * details with that id and the two bundles, and can log an analytics event. formatPrice turns raw
 * amounts into thousand, lakh or crore strings, and the bind step uses them to decide whether a
 * price line is shown.
 */
package com.lannovel.homes.topprojects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.topprojects.Project;
import com.lannovel.homes.models.topprojects.Unit;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;

public class TopProjectsSnBAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * A raw list whose elements are cast to Project; it must be set before the RecyclerView asks
     * for getItemCount.
     */
    public List projects;
    public FragmentActivity activity;
    public Bundle bundleA, bundleB;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_top_projects_snb, parent, false);
        TopProjectsViewHolder holder = new TopProjectsViewHolder(view);

        holder.root = (RelativeLayout) view.findViewById(R.id.root_tp_snb);
        holder.image = (LannovelImageView) view.findViewById(R.id.line_card_top_project_banner);
        holder.name = (TextView) view.findViewById(R.id.line_top_project_name);
        holder.locality = (TextView) view.findViewById(R.id.line_top_project_locality);
        holder.type = (TextView) view.findViewById(R.id.line_top_project_type);
        holder.price = (TextView) view.findViewById(R.id.line_top_project_price);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Project project = (Project) projects.get(position);
        TopProjectsViewHolder topProjectsViewHolder = (TopProjectsViewHolder) holder;

        //click listener
        topProjectsViewHolder.root.setTag(project);
        // This adapter serves as the one listener for every card; the tag set above tells the
        // cards apart.
        topProjectsViewHolder.root.setOnClickListener(this);

        //Banner
        if (!Utils.isEmptyOrNull(project.getBannerImage())) {
            topProjectsViewHolder.image.loadImage(Utils.getResizedImageUrl(1, project.getBannerImage()), null);
        }
        if (!Utils.isEmptyOrNull(project.getName())) {
            topProjectsViewHolder.name.setText(project.getName());
        }
        if (!Utils.isEmptyOrNull(project.getLocalityName())) {
            topProjectsViewHolder.locality.setText(project.getLocalityName());
        }

        // The project type must be non-null. Plot projects show the type as it is, with no bedroom
        // summary.
        if(project.getType().equalsIgnoreCase("plot")){
            topProjectsViewHolder.type.setText((CharSequence) project.getType());
        }else {
            // Holds the bedroom counts already written, so each count appears only once.
            HashSet numbers = new HashSet<>();

            StringBuilder builder = new StringBuilder();
            if(project.getUnits().size() > 0)
            {
                for(int i = 0; i < project.getUnits().size(); i++)
                {
                    Unit unit = project.getUnits().get(i);
                    // Every unit except the last adds its bedroom count followed by ", " if that
                    // count is new.
                    if(i < project.getUnits().size() - 1)
                    {
                        if(!numbers.contains(unit.getBedRooms()))
                        {
                            builder.append(unit.getBedRooms());
                            numbers.add(unit.getBedRooms());
                            builder.append(", ");
                        }
                    }
                    else
                    {
                        // Example: bedrooms 2, 3, 3 give "2, 3, " before the last unit. The last 3
                        // is already seen, so the comma at length-2 is removed, giving "2, 3 BHK
                        // Apartments". If the last count is new, the unit type and the project
                        // type are written instead of the count.
                        if(!numbers.contains(unit.getBedRooms()))
                        {
                            if(unit.getType() != null)
                                builder.append(unit.getType() + " " + project.getType());
                            else
                                builder.append(project.getType());
                        }
                        else
                        {
                            builder.deleteCharAt(builder.length() - 2).append("BHK Apartments");
                        }
                    }
                }
                numbers.clear();
            }
            else
            {
                // With no units at all, the label falls back to "Apartments".
                builder.append("Apartments");
            }

            topProjectsViewHolder.type.setText((CharSequence) builder.toString());
        }

        //Price
        String min = formatPrice(String.valueOf(project.getMinimumPrice()));
        String max = formatPrice(String.valueOf(project.getMaximumPrice()));

        // formatPrice turns 0 into "0 K", so the line is hidden only when both ends format to zero
        // thousands.
        if(min.equalsIgnoreCase("0 K") && max.equalsIgnoreCase("0 K"))
            topProjectsViewHolder.price.setVisibility(View.GONE);
        else {
            topProjectsViewHolder.price.setVisibility(View.VISIBLE);
            // The rupee sign is prefixed to a "min - max" range.
            topProjectsViewHolder.price.setText((CharSequence) ("\u20B9 " + min + " - " + max));
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        switch (id) {
            // Matches the root view that onBindViewHolder tags and registers.
            case R.id.root_tp_snb: {
                Project project = (Project)v.getTag();

                // The id string is parsed as a long; a non-numeric id throws NumberFormatException
                // here.
                REProjectDetailsActivity.launchWithBundles(Long.parseLong(project.getId()), activity, bundleA, bundleB);
                GATracker.trackEvent("lannovel", "real_estate_top_projects", "_project_click");

                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return projects.size();
    }

    public class TopProjectsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public LannovelImageView image;
        public TextView name;
        public TextView locality;
        public TextView type;
        public TextView price;

        public TopProjectsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An unparseable price is treated as 0. Below 100,000 the amount is shown in thousands (75,000
     * gives "75 K"). From 10,000,000 it is shown in crore (25,000,000 / 100,000 = 250, then / 100
     * gives "2.5 Cr"). Anything in between is shown in lakh (4,500,000 gives "45 L").
     */
    public final String formatPrice(String price) {
        double number = 0;

        try {
            number = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        DecimalFormat formatter;
        String magican;
        if (number < 100000) {
            number = number / 1000;
            magican = "K";
        } else if ((number / 100000) >= 100) {
            number = (number / 100000) / 100;
            magican = "Cr";
        } else {
            number = number / 100000;
            magican = "L";
        }

        String[] formatted = {number + "", magican};
        Double newPrice = Double.parseDouble(formatted[0]);
        // Java's DecimalFormat uses only the last grouping interval, so digits group in threes,
        // and at most one decimal is kept (12,345 / 1000 gives "12.3").
        formatter = new DecimalFormat("##,##,##,##,###.#");

        return formatter.format(newPrice) + " " + formatted[1];

    }
}
