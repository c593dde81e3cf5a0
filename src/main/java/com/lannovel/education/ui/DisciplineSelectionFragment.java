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
 * The disciplines to pick from (argument "disciplineList"); a tap tells the host activity, which
 * must be a SelectionCallback.
 */
public class DisciplineSelectionFragment extends Fragment implements AdapterView.OnItemClickListener
{
    public ArrayList<String> disciplines = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.education_selection_list, container, false);
        if (getArguments() != null && getArguments().getStringArrayList("disciplineList") != null)
        {
            disciplines = getArguments().getStringArrayList("disciplineList");
        }
        ListView listView = root.findViewById(R.id.selection_list);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.education_selection_row, R.id.selection_row_text, disciplines));
        listView.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((SelectionCallback) getActivity()).onDisciplineSelected(disciplines.get(position));
    }
}
