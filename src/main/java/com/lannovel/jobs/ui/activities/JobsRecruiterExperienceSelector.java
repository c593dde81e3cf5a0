/*
 * Lets a recruiter pick a minimum and maximum experience from the same list, "Fresher" followed by
 * 1 to 15. Values passed in as the "selectedMin" and "selectedMax" extras are preselected. Select
 * checks the pair and returns it with RESULT_OK under "selected_min_experience" and
 * "selected_max_experience". Clear empties both spinners and hides the error. The activity listens
 * to both buttons, and each spinner listens to its own clicks.
 */
package com.lannovel.jobs.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.SpinnerCustom;

import java.util.ArrayList;
import java.util.Arrays;

public class JobsRecruiterExperienceSelector extends BaseActivity implements View.OnClickListener
{
    public SpinnerCustom minExperienceSpinner;
    public SpinnerCustom maxExperienceSpinner;
    public TextView errorText;
    public TextView clearButton;
    /**
     * The order matters because validation compares positions in this list. "Fresher" at index 0
     * ranks below "1", and "15" at index 15 is the highest.
     */
    public final ArrayList experienceOptions = new ArrayList<>(
            Arrays.asList("Fresher", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"));
    /**
     * Both stay empty until Select is pressed and are refilled from the spinners each time.
     */
    public String selectedMaxExperience = "";
    public String selectedMinExperience = "";

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recruiter_experience_selector_layout);

        minExperienceSpinner = findViewById(R.id.min_experience_spinner);
        maxExperienceSpinner = findViewById(R.id.max_experience_spinner);
        errorText = findViewById(R.id.errorText);
        clearButton = findViewById(R.id.clear_button);

        TextView selectButton = findViewById(R.id.select_button);
        selectButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        minExperienceSpinner.setSingleDataAdapter(experienceOptions);
        minExperienceSpinner.setMode(AlertDialog.THEME_TRADITIONAL);
        minExperienceSpinner.setOnClickListener(minExperienceSpinner);
        minExperienceSpinner.setDefaultText("Select");
        minExperienceSpinner.setDialogTitleText("Please Select Min Experience");

        // A value is preselected only when the extra is present.
        if (getIntent().getStringExtra("selectedMin")!=null){
            minExperienceSpinner.setSelectedByItem(getIntent().getStringExtra("selectedMin"));
        }

        maxExperienceSpinner.setSingleDataAdapter(experienceOptions);
        maxExperienceSpinner.setMode(AlertDialog.THEME_TRADITIONAL);
        maxExperienceSpinner.setOnClickListener(maxExperienceSpinner);
        maxExperienceSpinner.setDefaultText("Select");
        maxExperienceSpinner.setDialogTitleText("Please Select Max Experience");
        if (getIntent().getStringExtra("selectedMax")!=null){
            maxExperienceSpinner.setSelectedByItem(getIntent().getStringExtra("selectedMax"));
        }
    }

    @Override
    public void onClick(View view)
    {
        int itemId = view.getId();
        if(itemId==R.id.select_button)
        {
                selectedMinExperience = minExperienceSpinner.getSelectedItemString();
                selectedMaxExperience = maxExperienceSpinner.getSelectedItemString();
                // When both are empty or null, no checks run and both are returned unchanged.
                if (!TextUtils.isEmpty(selectedMinExperience) || !TextUtils.isEmpty(selectedMaxExperience)) {
                    // When only the minimum is missing it becomes "0", and no order check runs.
                    // For example, min empty and max "5" returns "0" and "5".
                    if (TextUtils.isEmpty(selectedMinExperience)) {
                        selectedMinExperience = "0";
                    } else if (TextUtils.isEmpty(selectedMaxExperience)) {
                        selectedMaxExperience = "15";
                    } else if (experienceOptions.indexOf(selectedMinExperience) > experienceOptions.indexOf(selectedMaxExperience)) {
                        errorText.setText(getString(R.string.filter_experience_max_min_error_message));
                        errorText.setVisibility(View.VISIBLE);
                        // Returning here keeps the screen open with the error visible and no
                        // result set.
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selected_min_experience", selectedMinExperience);
                intent.putExtra("selected_max_experience", selectedMaxExperience);
                // The result is set before finish so the caller receives both values.
                setResult(Activity.RESULT_OK, intent);
                finish();
        }
        else if(itemId==R.id.clear_button){
            // Only the spinners are cleared. The selected fields are read again on the next
            // Select.
            minExperienceSpinner.clearSelection();
            maxExperienceSpinner.clearSelection();
            errorText.setVisibility(View.GONE);
        }
    }
}
