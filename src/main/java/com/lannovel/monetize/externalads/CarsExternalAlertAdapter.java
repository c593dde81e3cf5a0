/*
 * Renders an in-content alert row. It inflates one row layout and shows or hides the row's three
 * blocks from the helper's loggedIn flag. It builds an HTML title from the helper's two labels and
 * its email field, and attaches a click listener that receives this adapter. It reports ad view
 * type 1 and an item count of 0.
 */
package com.lannovel.monetize.externalads;

import adlisteners.AlertAdClickListener;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.snbv2.InContentAlertHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * Adapter responsible to show the in-content alert
 *
 */
public class CarsExternalAlertAdapter extends MixableAdapter {

    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;

    public InContentAlertHelper alertHelper;

    /**
     * The view fields are filled in by onCreateViewHolder after construction, so they stay null
     * until that method assigns them.
     */
    public static class AlertHolder extends RecyclerView.ViewHolder {
        public View primaryBlock;
        public TextViewCustom titleView;
        public LinearLayout linkContainer;
        public View secondaryBlock;
        public View rootView;

        public AlertHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View rowView = inflater.inflate(R.layout.row_alerts_in_content, parent, false);
        AlertHolder holder = new AlertHolder(rowView);
        holder.primaryBlock = rowView.findViewById(R.id.alert_primary_block);
        holder.titleView = rowView.findViewById(R.id.tv_link_header);
        holder.linkContainer = rowView.findViewById(R.id.ll_container);
        holder.secondaryBlock = rowView.findViewById(R.id.alert_secondary_block);
        holder.rootView = rowView;

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        AlertHolder holder = (AlertHolder) holder1;
        // When logged out, all three blocks are GONE but the title is still set below, so the text
        // is ready if the row is rebound after login.
        if (alertHelper.loggedIn) {

            holder.linkContainer.setVisibility(View.VISIBLE);
            holder.primaryBlock.setVisibility(View.VISIBLE);
            holder.secondaryBlock.setVisibility(View.VISIBLE);

        } else {

            holder.primaryBlock.setVisibility(View.GONE);
            holder.secondaryBlock.setVisibility(View.GONE);
            holder.linkContainer.setVisibility(View.GONE);

        }

        String text;
        String loginSnippet = alertHelper.primaryLabel;
        String userSnippet = alertHelper.secondaryLabel;
        String cityName = alertHelper.email;

        // Four title variants come from whether secondaryLabel is non-empty and email is non-null.
        // Example: "Used", "Cars" and "Pune" give "for Used Cars ads in Pune", with "Used Cars" in
        // grey bold and "Pune" in bold.
        if (!TextUtils.isEmpty(userSnippet)) {

            // Only null is tested here, so an empty email still adds the " ads in" suffix with an
            // empty bold part.
            if (cityName != null) {

                text = "for <font color=#666666><b>" + loginSnippet + " " + userSnippet + "</b></font> ads " + "in <b>" + cityName + "</b>";

            } else {

                text = "for <font color=#666666><b>" + loginSnippet + " " + userSnippet + "</b></font>";
            }

        } else if (cityName != null) {

            text = "for <font color=#666666><b>" + loginSnippet + "</b></font> ads " + "in <b>" + cityName + "</b>";

        } else {

            text = "for <font color=#666666><b>" + loginSnippet + "</b></font>";
        }

        // fromHtml turns the font-colour and bold tags into styled spans.
        holder.titleView.setText(Html.fromHtml(text));

        // A new listener is made on every bind and replaces the one left on a recycled row.
        AlertAdClickListener alertAdListener = new AlertAdClickListener(this);

        holder.rootView.setOnClickListener(alertAdListener);
    }

    @Override
    public final int getAdViewType() {

        return 1;
    }

    @Override
    public final int getItemCount() {

        return 0;
    }

    @Override
    public final long getItemId(int i) {

        // The id is the position itself, so ids stay stable only while positions do.
        return i;
    }
}
