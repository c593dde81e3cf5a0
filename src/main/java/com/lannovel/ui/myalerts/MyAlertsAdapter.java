/*
 * Shows the user's saved alerts in a RecyclerView, with one inserted "create alert" card and an
 * optional loading footer. setItems builds the adapter's own list and puts an empty placeholder at
 * index 2 when there are more than two alerts. getItemViewType maps positions to footer, create
 * card or alert row, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * only alert rows. It tags their clickable views with the row's AlertData and attaches the
 * listeners that act on it.
 */
package com.lannovel.ui.myalerts;

import views.ViewInflater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.ui.myads.AdListAdapter;
import com.lannovel.ui.myads.MyAdsListAdapter;

import alerts.AlertEditClickListener;
import alerts.AlertFooterClickListener;
import alerts.AlertNewMarkListener;
import alerts.AlertOpenClickListener;
import alerts.CreateAlertHolder;

import java.util.ArrayList;

/**
 * Paging state (mRequestNextPage) comes from AdListAdapter, and the alerts list here replaces
 * whatever list the base class keeps.
 */
public class MyAlertsAdapter extends AdListAdapter<MyAlertsResponse.AlertData>
{
    /**
     * Attached to the root view of every alert row, so a tap on the row body goes here with the
     * row's AlertData as the view tag.
     */
    public AlertFooterClickListener footerClickListener;

    public Activity activity;
    /**
     * Plain holder whose view fields are filled in by onCreateViewHolder rather than by its
     * constructor, so it is only usable when built there.
     */
    public class CustomListHolder extends RecyclerView.ViewHolder
    {
        public View rootView;
        public TextView titleText;
        public TextView createdText;
        public TextView matchingAdsText;
        public ImageView thumbnail;
        public CheckBox selectionBox;
        public ImageButton editButton;
        public ImageButton newMarkButton;

        public CustomListHolder(View itemView)
        {
            super(itemView);
        }
    }

    public MyAlertsMenuHelperFactory menuHelperFactory;

    public MyAlertsUseCaseHandlerFactory useCaseHandlerFactory;

    /**
     * The adapter's own copy of the items, including the create-card placeholder; it stays null
     * until setItems gets a non-null list.
     */
    public ArrayList<MyAlertsResponse.AlertData> alerts;

    /**
     * A null argument leaves the current list unchanged. Otherwise the input is copied, so later
     * changes to the caller's list do not reach the adapter.
     */
    @Override
    public void setItems(ArrayList<MyAlertsResponse.AlertData> alerts)
    {
        if (alerts != null)
        {
            this.alerts = new ArrayList<>(alerts);

            // the create-alert card takes the third slot
            if (this.alerts.size() > 2)
            {
                // With 5 alerts the list becomes 6 entries: the empty AlertData sits at index 2
                // and the old third alert moves to index 3. With 2 or fewer alerts no card is
                // inserted.
                this.alerts.add(2, new MyAlertsResponse.AlertData());
            }
        }
    }
    /**
     * Counts the placeholder and adds one slot for the loading footer while another page is
     * wanted. For example, 6 entries with mRequestNextPage set gives 7 rows.
     */
    @Override
    public final int getItemCount()
    {
        return alerts == null ? 0 : alerts.size() + (mRequestNextPage ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position)
    {
        // The row just past the list is the footer. Checking it first means that with exactly 2
        // entries, position 2 becomes the footer and not the create card.
        if (position == alerts.size())
        {
            return AdListAdapter.ITEM_TYPE.PAGINATION_PROGRESS.getType();
        }
        else if (position == 2)
        {
            return AdListAdapter.ITEM_TYPE.CREATE_ALERT.getType();
        }

        return AdListAdapter.ITEM_TYPE.LIST_ITEM.getType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The int view type is mapped back to the ITEM_TYPE enum, so each type returned by
        // getItemViewType needs a case here.
        switch (AdListAdapter.ITEM_TYPE.getItemType(viewType))
        {
            case LIST_ITEM :
            {
                View view  = ViewInflater.inflate(parent, R.layout.my_alerts_list_item, parent, false);
                CustomListHolder viewHolder = new CustomListHolder(view);
                viewHolder.rootView = view;
                viewHolder.titleText = (TextView) view.findViewById(R.id.alert_header_text);
                viewHolder.createdText = (TextView) view.findViewById(R.id.alert_created_text);
                viewHolder.matchingAdsText = (TextView) view.findViewById(R.id.view_matching_ads);
                viewHolder.thumbnail = (ImageView) view.findViewById(R.id.background_image);
                viewHolder.selectionBox = (CheckBox) view.findViewById(R.id.alert_selection_box);
                viewHolder.editButton = (ImageButton) view.findViewById(R.id.alert_edit_btn);
                viewHolder.newMarkButton = (ImageButton) view.findViewById(R.id.new_flag);

                return viewHolder;
            }
            case CREATE_ALERT :
            {
                View view = ViewInflater.inflate(parent, R.layout.create_alert_button, parent, false);
                // The create card's holder gets the adapter itself, unlike alert rows, which are
                // wired in onBindViewHolder.
                CreateAlertHolder viewHolder = new CreateAlertHolder(this, view);
                return viewHolder;
              }
            case PAGINATION_PROGRESS:
            {
                View view = ViewInflater.inflate(parent, R.layout.ad_list_footer_progress, parent, false);
                MyAdsListAdapter.FooterHolder viewHolder = new MyAdsListAdapter.FooterHolder(view);
                return viewHolder;
            }
        }
        // Reached only for a view type with no case above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only alert rows are bound here. The create card and the footer get nothing from this
        // method.
        switch (AdListAdapter.ITEM_TYPE.getItemType(getItemViewType(position)))
        {
            case LIST_ITEM:
                ((CustomListHolder) holder).titleText.setText(alerts.get(position).getTitle());
                StringBuilder builder = new StringBuilder();
                builder.append("Created ");
                // getCreatedTime must hold a decimal long string, or Long.parseLong throws while
                // the row binds.
                builder.append(FieldManager.formatTime(Long.parseLong(alerts.get(position).getCreatedTime()),LannovelApplication.context));
                ((CustomListHolder) holder).createdText.setText(builder.toString());
                ((CustomListHolder) holder).thumbnail.setTag(alerts.get(position));
                ((CustomListHolder) holder).thumbnail.setOnClickListener(new AlertOpenClickListener(this, position));
                ((CustomListHolder) holder).editButton.setTag(alerts.get(position));
                ((CustomListHolder) holder).editButton.setOnClickListener(new AlertEditClickListener(this));
                // The new-mark button is hidden when newValue() is true and shown when it is
                // false.
                if (alerts.get(position).newValue()) {
                    ((CustomListHolder) holder).newMarkButton.setVisibility(View.GONE);
                } else {
                    ((CustomListHolder) holder).newMarkButton.setVisibility(View.VISIBLE);
                }
                ((CustomListHolder) holder).newMarkButton.setTag(alerts.get(position));
                ((CustomListHolder) holder).newMarkButton.setOnClickListener(new AlertNewMarkListener(this));
                ((CustomListHolder) holder).rootView.setTag(alerts.get(position));
                ((CustomListHolder) holder).rootView.setOnClickListener(footerClickListener);

                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(LannovelApplication.context.getResources().getString(R.string.view_matching_ads));

                // A count of 0 adds nothing. A count of 4 appends " (4) " to the label.
                strBuilder.append(alerts.get(position).getMatchingAdsCount() != 0?" ("+alerts.get(position).getMatchingAdsCount()+") ":"");

                ((CustomListHolder) holder).matchingAdsText.setText(strBuilder.toString());

                break;
        }

    }

}
