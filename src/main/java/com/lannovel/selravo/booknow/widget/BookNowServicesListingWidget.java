/*
 * Shows two lists, service categories above tasks, each backed by an adapter that holds this
 * widget's own list. setSubCategories and updateTasks replace a list's contents and give its
 * adapter the fragment as listener, while setSelectedData switches tasks between fixed-price and
 * non-fixed-price display. Each change ends with notifyDataSetChanged so the list redraws.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.selravo.booknow.adapter.BookNowCategoryAdapter;
import com.lannovel.selravo.booknow.adapter.BookNowTaskAdapter;
import com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment;
import com.lannovel.selravo.instaconnect.customview.AttributesListVew;
import com.lannovel.selravo.utils.Utils;

import java.util.ArrayList;

public class BookNowServicesListingWidget extends LinearLayout{
   /**
    * Shared with the adapters: these lists are cleared and refilled in place, never replaced, so
    * the adapters keep seeing the current contents.
    */
   public final ArrayList categories;
    public final ArrayList tasks;

    public final AttributesListVew categoryList;
    public final AttributesListVew taskList;

    public final BookNowCategoryAdapter categoryAdapter;
    public final BookNowTaskAdapter taskAdapter;

    public boolean selected;

    public BookNowServicesListingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        tasks = new ArrayList();
        categories = new ArrayList();
        View view = LayoutInflater .from(getContext()).inflate(R.layout.booknow_services_listing, this, true);
        categoryList = (AttributesListVew)view.findViewById(R.id.categories);
        taskList = (AttributesListVew)view.findViewById(R.id.tasks);
        categoryList.setExpanded(true);
        taskList.setExpanded(true);

        categoryAdapter = new BookNowCategoryAdapter(getContext(), R.layout.booknow_category_icon_text_layout, categories);
        // The category adapter's fields are set directly after construction, and it has no
        // listener until setSubCategories supplies one.
        categoryAdapter.context = getContext();
        // 2 dp of item padding, converted to pixels for this screen.
        categoryAdapter.itemPadding = (int) Utils.dpToPixels(2, getContext());
        categoryAdapter.inflater = LayoutInflater.from(getContext());
        categoryAdapter.layoutResId = R.layout.booknow_category_icon_text_layout;
        categoryAdapter.categories = categories;
        categoryAdapter.listener = null;
        categoryList.setAdapter(categoryAdapter);

        taskAdapter = new BookNowTaskAdapter(getContext(), R.layout.task_layout_detail, tasks, null);
        // selected is still false at this point, so tasks start without fixed pricing until
        // setSelectedData is called.
        taskAdapter.fixedPrice = selected;
        taskList.setAdapter(taskAdapter);
    }

    public void updateTasks(ArrayList list, BookNowServicesListingFragment servicesListingFragment) {
        // A null or empty list leaves the current tasks and the listener unchanged.
        if (list != null && list.size() > 0) {
            tasks.clear();
            tasks.addAll(list);
            taskAdapter.listener = servicesListingFragment;
            taskAdapter.notifyDataSetChanged();
        }
    }

    public void setSubCategories(ArrayList list, BookNowServicesListingFragment servicesListingFragment) {
        // Like updateTasks: a null or empty list leaves the current categories unchanged.
        if (list != null && list.size() > 0) {
            categories.clear();
            categories.addAll(list);
            categoryAdapter.listener = servicesListingFragment;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectedData(boolean isFixedPrice) {
        // The flag is stored on both the widget and the adapter, and the refresh redraws the task
        // rows with the new value.
        selected = isFixedPrice;
        taskAdapter.fixedPrice = isFixedPrice;
        taskAdapter.notifyDataSetChanged();
    }
}
