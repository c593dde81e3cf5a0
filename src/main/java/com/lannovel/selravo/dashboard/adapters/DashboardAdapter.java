package com.lannovel.selravo.dashboard.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.selravo.dashboard.widgets.BooknowItemWidget;
import com.lannovel.selravo.dashboard.widgets.InstaconnectItemWidget;

import java.util.ArrayList;

/**
 * The rows of a dashboard tab: an InstaConnect search or a booking each, tagged with its model
 * for the tab's tap handler (effectHandler).
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ItemHolder> {

    public static final int TYPE_INSTACONNECT = 0;
    public static final int TYPE_BOOKNOW = 1;

    public final ArrayList<DashBoardCoreModel> items;
    public final HomeDashboardController controller;
    public View.OnClickListener effectHandler;

    public DashboardAdapter(ArrayList<DashBoardCoreModel> items, HomeDashboardController controller) {
        this.items = items;
        this.controller = controller;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getModel() instanceof DashboardBooknowModel ? TYPE_BOOKNOW : TYPE_INSTACONNECT;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_BOOKNOW) {
            BooknowItemWidget widget = new BooknowItemWidget(parent.getContext());
            widget.layoutResId = R.layout.svc_booknow_item_widget_item;
            widget.compact = false;
            widget.inflateLayout(parent.getContext());
            widget.bindViews();
            view = widget;
        } else {
            view = new InstaconnectItemWidget(parent.getContext(), controller, false);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object model = items.get(position).getModel();
        if (holder.itemView instanceof BooknowItemWidget) {
            ((BooknowItemWidget) holder.itemView).bindModel((DashboardBooknowModel) model);
        } else {
            ((InstaconnectItemWidget) holder.itemView).bindModel((DashboardInstaconnectModel) model);
        }
        holder.itemView.setTag(model);
        holder.itemView.setOnClickListener(effectHandler);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
