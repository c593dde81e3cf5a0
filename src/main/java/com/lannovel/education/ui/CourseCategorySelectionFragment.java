package com.lannovel.education.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * The course categories to pick from (argument "courseList"); a tap tells the host activity,
 * which must be a CourseSelectionListener.
 */
public class CourseCategorySelectionFragment extends Fragment implements AdapterView.OnItemClickListener
{
    public ArrayList courses = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.education_selection_list, container, false);
        if (getArguments() != null && getArguments().getSerializable("courseList") != null)
        {
            courses = (ArrayList) getArguments().getSerializable("courseList");
        }
        ArrayList<String> names = new ArrayList<>();
        for (Object course : courses)
        {
            names.add(((CollegeSelectionActivity.ResponseModel) course).categoryName);
        }
        ListView listView = root.findViewById(R.id.selection_list);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.education_selection_row, R.id.selection_row_text, names));
        listView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((CourseSelectionListener) getActivity()).onCourseCategorySelected((CollegeSelectionActivity.ResponseModel) courses.get(position));
    }
}
