package com.lannovel.ui.searchandbrowse.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * The action bar of a listing screen (Sort, Filter, Create alert ...): one view per item, side
 * by side by their weights. A tap on an item opens the item's dialog when it has one, else it is
 * handed to the screen's MenuClickListener.
 */
public class Menu {

    /**
     * The screen that acts on taps on the menu's items.
     */
    public interface MenuClickListener {
        void onMenuItemClick(MenuItem menuItem);

        /** An option of a sort item was chosen, at position in its list. */
        void selectSortItem(MenuItem menuItem, int position);
    }

    /**
     * Collects the items of a menu, in the order they are shown.
     */
    public static class MenuBuilder {
        public Menu menu;

        public MenuBuilder(Context context) {
            menu = new Menu();
            menu.init(context);
        }

        public MenuBuilder add(MenuItem item) {
            menu.items.add(item);
            item.setMenu(menu);
            return this;
        }

        public MenuBuilder addMenuItem(MenuItem item) {
            return add(item);
        }

        public MenuBuilder addItem(MenuItem item) {
            return add(item);
        }
    }

    public final ArrayList<MenuItem> items = new ArrayList<>();
    /**
     * The same list as items.
     */
    public final ArrayList<MenuItem> menuItems = items;
    public Context context;
    public Activity activity;
    public LayoutInflater inflater;
    public MenuClickListener listener;
    /**
     * The row the item views are drawn in.
     */
    public ViewGroup menuLayout;
    public ViewGroup menuContainer;
    /**
     * Where an item shows its options inline; collapsed when they are dismissed.
     */
    public ViewGroup container;
    public ViewGroup popupContainer;
    public ViewGroup drawerContainer;
    /**
     * The action bar's view group for items that act from it (cars listings).
     */
    public ViewGroup actionContainer;
    public View rootView;
    public ViewGroup bottomFrame;
    public Dialog dialog;

    public void init(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        inflater = LayoutInflater.from(context);
    }

    public void setMenuClickListener(MenuClickListener listener) {
        this.listener = listener;
    }

    public void setMenuOptionContainer(ViewGroup container) {
        this.container = container;
        this.popupContainer = container;
    }

    /**
     * Draws the items into the view group (replacing what it showed).
     */
    public void attachTo(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        if (inflater == null) {
            init(parent.getContext());
        }
        parent.removeAllViews();
        menuLayout = parent;
        populateMenu(parent);
    }

    public void attach(ViewGroup parent) {
        attachTo(parent);
    }

    public void render(ViewGroup parent) {
        attachTo(parent);
    }

    public void inflateInto(ViewGroup parent) {
        attachTo(parent);
    }

    public void inflateMenuInto(ViewGroup parent) {
        attachTo(parent);
    }

    /**
     * One view per item, with dividers between them; the items share the row by weight.
     */
    public void populateMenu(ViewGroup parent) {
        float weightSum = 0;
        int count = 0;
        for (MenuItem item : items) {
            if (count++ > 0) {
                parent.addView(createDivider());
            }
            View itemView = inflater.inflate(item.layoutId, parent, false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.weight));
            weightSum += item.weight;
            TextView title = itemView.findViewById(R.id.menu_item_text);
            if (title != null && item.title != null) {
                title.setText(item.title);
            }
            itemView.setTag(item);
            item.view = itemView;
            setupItemView(itemView);
            parent.addView(itemView);
        }
        menuContainer = parent;
        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).setWeightSum(weightSum);
        }
    }

    public View createDivider() {
        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(Math.max(1, (int) context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundResource(R.color.menu_divider);
        return divider;
    }

    /**
     * Sends taps on an item view (tagged with its item) to the item's menu.
     */
    public static void setupItemView(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuItem item = (MenuItem) v.getTag();
                if (item != null && item.menu != null) {
                    item.menu.onViewClicked(v);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        onItemClicked(view, (MenuItem) view.getTag());
    }

    /**
     * Opens the item's dialog (its options), or tells the listener of the tap.
     */
    public void onItemClicked(View view, MenuItem item) {
        if (item == null) {
            return;
        }
        if (item.clickListener != null) {
            item.clickListener.onClick(view);
        }
        Dialog itemDialog = item.createDialog(context, item.options);
        if (itemDialog != null) {
            dialog = itemDialog;
            itemDialog.show();
        } else if (listener != null) {
            listener.onMenuItemClick(item);
        }
    }

    public void highlight(View itemView) {
        if (itemView != null) {
            itemView.setSelected(true);
        }
    }

    public void markSelected(View itemView) {
        highlight(itemView);
    }

    public void unhighlight(View itemView, MenuItem item) {
        if (itemView != null) {
            itemView.setSelected(false);
        }
    }

    public void markUnselected(View itemView, MenuItem item) {
        unhighlight(itemView, item);
    }

    public void clearHighlights() {
        for (MenuItem item : items) {
            unhighlight(item.view, item);
        }
    }

    public void clearSelection() {
        clearHighlights();
    }

    /**
     * Closes the options an item shows (dialog or inline).
     */
    public void collapse() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        ViewGroup options = container != null ? container : popupContainer;
        if (options != null) {
            options.removeAllViews();
        }
    }

    public void dismissPopup() {
        collapse();
    }
}
