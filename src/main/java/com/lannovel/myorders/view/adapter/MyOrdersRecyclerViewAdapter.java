/*
 * Lists orders in data-bound rows and, when showFooter is set, adds one loading row at the end.
 * getItemCount adds the footer slot, and getItemViewType maps the position equal to items.size()
 * to PAGINATION_PROGRESS. onCreateViewHolder and onBindViewHolder then switch on that type through
 * ITEM_TYPE. Order rows are bound through MyOrdersListItemBinding, which receives the fragment
 * when it is created. MyOrdersDiffCallBack compares two order lists by their attribute maps for
 * DiffUtil.
 */
package com.lannovel.myorders.view.adapter;

import helpers.ViewInflater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.databinding.MyOrdersListItemBinding;
import com.lannovel.myorders.model.MyOrdersModel;
import com.lannovel.myorders.view.ui.MyOrdersFragment;

import java.util.List;

public class MyOrdersRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, getItemCount reports one slot past the orders, and getItemViewType turns that
     * slot into the loading footer.
     */
    public boolean showFooter;
    /**
     * Raw list expected to hold MyOrdersModel.OrderDetails, since onBindViewHolder and the diff
     * callback cast each element.
     */
    public List items;
    public MyOrdersFragment fragment;


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The footer row needs no binding, so only LIST_ITEM is handled.
        switch (ITEM_TYPE.getItemType(getItemViewType(position))) {
            case LIST_ITEM:
                CardFormWatcher cardFormWatcher = (CardFormWatcher) holder;

                cardFormWatcher.binding.setDetails(((MyOrdersModel.OrderDetails) items.get(position)));
                cardFormWatcher.binding.executePendingBindings();
                break;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (ITEM_TYPE.getItemType(viewType)) {
            case LIST_ITEM:
                // attachToParent is false because RecyclerView adds the row view itself.
                MyOrdersListItemBinding myOrdersListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_orders_list_item, parent, false);
                myOrdersListItemBinding.setFragment(fragment);
                return new CardFormWatcher(myOrdersListItemBinding);
            case PAGINATION_PROGRESS:
                return new FooterHolder(ViewInflater.inflate(parent, R.layout.rc_layout_loading_footer, parent, false));
            default:
                return null;
        }
    }


    /**
     * Maps view-type ints to item kinds, and getType and getItemType must stay inverses: 0 goes to
     * PAGINATION_PROGRESS and back, and 1 to LIST_ITEM. Any other int maps to null.
     */
    public enum ITEM_TYPE {
        PAGINATION_PROGRESS(0),
        LIST_ITEM(1);

        int mType;

        ITEM_TYPE(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        public static ITEM_TYPE getItemType(int viewType) {
            switch (viewType) {
                case 0:
                    return PAGINATION_PROGRESS;
                case 1:
                    return LIST_ITEM;
                default:
                    return null;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list shows nothing, not even the footer.
        if (items == null) return 0;
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {

        // Only the slot just past the orders is the footer. For example, with 5 orders and
        // showFooter set, position 5 is the footer and positions 0 to 4 are orders.
        if (position == items.size()) {
            return ITEM_TYPE.PAGINATION_PROGRESS.getType();
        }
        return ITEM_TYPE.LIST_ITEM.getType();
    }

    /**
     * Both lists must be set before DiffUtil runs, and every element must be an OrderDetails with
     * a non-null attribute map.
     */
    public class MyOrdersDiffCallBack extends DiffUtil.Callback {
        public List oldList;
        public List newList;

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity and content use the same test, so an order whose attributes changed is
            // reported as a removal plus an insertion, not as a change.
            return ((MyOrdersModel.OrderDetails) oldList.get(oldItemPosition)).getAttributeMap().equals(((MyOrdersModel.OrderDetails) newList.get(newItemPosition)).getAttributeMap());
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return ((MyOrdersModel.OrderDetails) oldList.get(oldItemPosition)).getAttributeMap().equals(((MyOrdersModel.OrderDetails) newList.get(newItemPosition)).getAttributeMap());
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }
}
