package com.lannovel.education.studyAbroad.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.education.ui.CollegeSelectionActivity;

/**
 * The top of the study abroad home: its title and the button that starts picking a course to
 * find study abroad colleges for.
 */
public class HomePageHeaderSection extends Fragment implements View.OnClickListener
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.study_abroad_home_header, container, false);
        root.findViewById(R.id.study_abroad_find_colleges).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(getActivity(), CollegeSelectionActivity.class);
        intent.putExtra("fromStudyAbroad", true);
        startActivity(intent);
    }
}
