package com.lannovel.selravo.booknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.ITaskUpdate;
import com.lannovel.selravo.booknow.model.SubCategories;
import com.lannovel.selravo.instaconnect.customview.AttributesListVew;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-categories of a book-now service, one row each with its name and description. A tap
 * opens or closes the sub-category; an open one lists its tasks below its name.
 */
public class BookNowCategoryAdapter extends ArrayAdapter<SubCategories> {

    public Context context;
    public int itemPadding;
    public LayoutInflater inflater;
    public int layoutResId;
    /** The same list the adapter was made with. */
    public ArrayList categories;
    /** Told of every change to a listed task. */
    public ITaskUpdate listener;

    public BookNowCategoryAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        }
        final SubCategories category = (SubCategories) categories.get(position);
        TextView name = convertView.findViewById(R.id.category_name);
        TextView description = convertView.findViewById(R.id.category_description);
        AttributesListVew taskList = convertView.findViewById(R.id.category_tasks);

        name.setText(category.getCategoryName());
        description.setText(category.getCatDescription());
        description.setVisibility(category.getCatDescription() != null ? View.VISIBLE : View.GONE);
        name.setSelected(category.isSelected());
        if (category.isSelected() && category.getTaskDetails() != null) {
            taskList.setExpanded(true);
            taskList.setAdapter(new BookNowTaskAdapter(context, R.layout.task_layout_detail, category.getTaskDetails(), listener));
            taskList.setVisibility(View.VISIBLE);
        } else {
            taskList.setAdapter(null);
            taskList.setVisibility(View.GONE);
        }
        name.setOnClickListener(v -> {
            category.setSelected(!category.isSelected());
            notifyDataSetChanged();
        });
        return convertView;
    }
}
