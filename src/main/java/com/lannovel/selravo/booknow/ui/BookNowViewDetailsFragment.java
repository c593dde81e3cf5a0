package com.lannovel.selravo.booknow.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannovel.R;
import com.lannovel.selravo.booknow.model.TaskDetails;

import java.util.ArrayList;

/**
 * The details of one book-now task (argument "args_task_detail"): its name and the points of its
 * long description, one per line, with a button that closes the dialog.
 */
public class BookNowViewDetailsFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booknow_view_details, container, false);
        TaskDetails task = getArguments() != null ? getArguments().getParcelable("args_task_detail") : null;
        TextView title = view.findViewById(R.id.details_title);
        TextView description = view.findViewById(R.id.details_description);
        if (task != null) {
            title.setText(task.getTaskName());
            ArrayList<String> points = task.getLongDescriptionList();
            if (points != null && !points.isEmpty()) {
                description.setText(TextUtils.join("\n", points));
            } else {
                description.setText(task.getLongDescription());
            }
        }
        view.findViewById(R.id.details_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
