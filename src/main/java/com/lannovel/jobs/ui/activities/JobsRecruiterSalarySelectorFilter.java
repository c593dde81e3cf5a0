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

/**
 * Picks the monthly salary range of the candidate search, as JobsRecruiterExperienceSelector picks
 * the experience: the choice comes back as "selected_min_salary" and "selected_max_salary"; one
 * side left empty takes the lowest or the highest option.
 */
public class JobsRecruiterSalarySelectorFilter extends BaseActivity implements View.OnClickListener {

    public SpinnerCustom minSalarySpinner;
    public SpinnerCustom maxSalarySpinner;
    public TextView errorText;
    public TextView clearButton;
    /**
     * In ascending order: the position is the salary's order.
     */
    public final ArrayList salaryOptions = new ArrayList<>(
            Arrays.asList("5000", "10000", "15000", "20000", "25000", "30000", "40000", "50000", "75000", "100000"));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recruiter_experience_selector_layout);
        minSalarySpinner = findViewById(R.id.min_experience_spinner);
        maxSalarySpinner = findViewById(R.id.max_experience_spinner);
        errorText = findViewById(R.id.errorText);
        clearButton = findViewById(R.id.clear_button);
        TextView selectButton = findViewById(R.id.select_button);
        selectButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        setUp(minSalarySpinner, "Please Select Min Salary", getIntent().getStringExtra("selectedMin"));
        setUp(maxSalarySpinner, "Please Select Max Salary", getIntent().getStringExtra("selectedMax"));
    }

    private void setUp(SpinnerCustom spinner, String title, String selected) {
        spinner.setSingleDataAdapter(salaryOptions);
        spinner.setMode(AlertDialog.THEME_TRADITIONAL);
        spinner.setOnClickListener(spinner);
        spinner.setDefaultText("Select");
        spinner.setDialogTitleText(title);
        if (selected != null) {
            spinner.setSelectedByItem(selected);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.select_button) {
            String min = minSalarySpinner.getSelectedItemString();
            String max = maxSalarySpinner.getSelectedItemString();
            if (!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max)) {
                if (TextUtils.isEmpty(min)) {
                    min = (String) salaryOptions.get(0);
                } else if (TextUtils.isEmpty(max)) {
                    max = (String) salaryOptions.get(salaryOptions.size() - 1);
                } else if (salaryOptions.indexOf(min) > salaryOptions.indexOf(max)) {
                    errorText.setText(getString(R.string.filter_salary_max_min_error_message));
                    errorText.setVisibility(View.VISIBLE);
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selected_min_salary", min);
            intent.putExtra("selected_max_salary", max);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.clear_button) {
            minSalarySpinner.clearSelection();
            maxSalarySpinner.clearSelection();
            errorText.setVisibility(View.GONE);
        }
    }
}
