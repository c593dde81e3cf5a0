/*
 * Edits the candidate-search filters, which are kept as static fields on SearchCandidateHelper.
 * onCreate builds the spinners, check boxes and radio group, then fills them from those statics.
 * Experience, salary and location are chosen in child activities started for result with request
 * codes 800, 900 and 200, and their replies update the min/max string fields and labels in
 * onActivityResult. Choosing a role sends two network requests tagged "recruiter_filter", one for
 * subroles and one for special filters, and onDestroy cancels anything still pending under that
 * tag. The apply button resets the helper, copies the chosen values back into it and returns
 * whether any filter was set.
 */
package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.INetworkObservable;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.FilterSubrole;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.rest.models.searchcandidate.SpecialFilter;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.LocationSelectionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Filter activity
 */

public class SearchCandidateFilterActivity extends com.lannovel.old.BaseActivity implements View.OnClickListener, INetworkObservable,
        SpinnerCustom.SpinnerCustomItemSelected {
    /**
     * Set up with item ids of 1000 plus the index into the list built by populateRoleSpinner;
     * itemSelected subtracts 1000 to find the role again.
     */
    public SpinnerCustom roleSpinner;
    public SpinnerCustom subroleSpinner;
    public SpinnerCustom categorySpinner, degreeSpinner, locationSpinner,
            industrySpinner;
    public TextView experienceText, salaryText;
    public Button applyButton;
    public CheckBox featuredCheckBox, optionCheckBox, specialFilterCheckBox;
    public RadioGroup radioGroup;
    public RadioButton firstRadioButton, secondRadioButton;
    public LinearLayout subroleLayout;
    public LinearLayout premiumLayout;
    /**
     * An empty string means no bound; apply and the pickers skip empty values.
     */
    public String minSalary = "";
    public String maxSalary = "";
    /**
     * Experience bounds hold "Fresher" in place of a stored "0"; apply turns it back into "0".
     */
    public String minExperience = "";
    public String maxExperience = "";
    public View progressView;
    /**
     * Used as the radio buttons' tags; apply stores the checked one's tag in resultCount, and
     * onCreate finds the button again by that tag.
     */
    public final int firstRadioTag = 18;
    public final int secondRadioTag = 19;
    /**
     * Also the label that means "nothing chosen"; apply compares the location text with the same
     * literal "Select".
     */
    public final String defaultText = "Select";
    /**
     * Stays null in the shown code; apply reads getValue() from it whenever the special-filter box
     * is checked.
     */
    public SpecialFilter specialFilter = null;

    /**
     * Raw map whose entry under the Integer key 1 is copied into filterSkill on apply.
     */
    public final HashMap specialFilterValues = new HashMap();

    /**
     * Runs populateRoleSpinner before selectItemById so that indexOf searches the role adapter
     * that is currently shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_candidate_filters);
        // initialize the views
        applyButton = (Button) findViewById(R.id.challenge_btn);
        premiumLayout = (LinearLayout) findViewById(R.id.premium_layout);
        locationSpinner = (SpinnerCustom) findViewById(R.id.location_select_filter);
        experienceText = (TextView) findViewById(R.id.btn_select_experience);
        salaryText = (TextView) findViewById(R.id.btn_select_salary);
        featuredCheckBox = (CheckBox) findViewById(R.id.checkbox_element_featured);
        optionCheckBox = (CheckBox) findViewById(R.id.recently_viewed);
        specialFilterCheckBox = (CheckBox) findViewById(R.id.check_special_filter);

        secondRadioButton = (RadioButton) findViewById(R.id.radio_button2);
        firstRadioButton = (RadioButton) findViewById(R.id.radio_button1);
        radioGroup = (RadioGroup) findViewById(R.id.radioresult);
        progressView = findViewById(R.id.filter_progress);
        locationSpinner.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        experienceText.setOnClickListener(this);
        salaryText.setOnClickListener(this);
        firstRadioButton.setTag(firstRadioTag);
        secondRadioButton.setTag(secondRadioTag);
        subroleLayout = (LinearLayout) findViewById(R.id.subrole_layout);
        roleSpinner = (SpinnerCustom) findViewById(R.id.role_spinner);
        subroleSpinner = (SpinnerCustom) findViewById(R.id.subRole_spinner);
        degreeSpinner = (SpinnerCustom) findViewById(R.id.degree_select_filter);
        categorySpinner = (SpinnerCustom) findViewById(R.id.category_select_filter);
        industrySpinner = (SpinnerCustom) findViewById(R.id.select_industry);

        // Set up Role Spinner
        populateRoleSpinner();
        roleSpinner.setMode(1);
        roleSpinner.setOnClickListener(roleSpinner);
        roleSpinner.setOnItemSelected(this);
        roleSpinner.setDefaultText(defaultText);
        roleSpinner.setDialogTitleText(getString(R.string.select_role));
        // If the saved roleId is not in the adapter data, indexOf gives -1 and the id passed is
        // 999.
        if (SearchCandidateHelper.roleId != null) {
            // item ids are the adapter positions offset by 1000
            roleSpinner.selectItemById(1000 + roleSpinner.getDataInAdapter().indexOf(SearchCandidateHelper.roleId), true);
            progressView.setVisibility(View.VISIBLE);
        }

        this.populateRoleSpinner();

        // Set up Sub-role Spinner
        subroleSpinner.setMode(1);
        subroleSpinner.setOnClickListener(subroleSpinner);
        subroleSpinner.setDefaultText(defaultText);
        subroleSpinner.setDialogTitleText(getString(R.string.select_sub_role));
        // Set up Degree Spinner
        ArrayList<String> degreeArray = new ArrayList<String>(Arrays.asList(getResources()
                .getStringArray(R.array.Degree)));

        degreeSpinner.setSingleDataAdapter(degreeArray);
        degreeSpinner.setMode(1);
        degreeSpinner.setOnClickListener(degreeSpinner);
        degreeSpinner.setDefaultText(defaultText);
        degreeSpinner.setDialogTitleText(getString(R.string.select_degree));
        // Restores by item text, so a saved degree that is not in the Degree array matches
        // nothing.
        if (!TextUtils.isEmpty(SearchCandidateHelper.filterQualification)) {
            degreeSpinner.setSelectedByItem(SearchCandidateHelper.filterQualification);
        }
        // Set up Category Spinner
        categorySpinner.setSingleDataAdapter(Category.getSubcategoriesAdapter(getApplicationContext(),
                93L));
        categorySpinner.setMode(1);
        categorySpinner.setOnClickListener(categorySpinner);
        categorySpinner.setDefaultText(defaultText);
        categorySpinner.setDialogTitleText(getString(R.string.select_category));
        if (SearchCandidateHelper.filterJobType != null) {
            categorySpinner.setSelectedByItem(SearchCandidateHelper.filterJobType);
        }
        // Set up Industry Spinner
        industrySpinner.setSingleDataAdapter(JobsHelper.getDatePostedOptions());
        industrySpinner.setMode(1);
        industrySpinner.setOnClickListener(industrySpinner);
        industrySpinner.setDialogTitleText(getString(R.string.select_days));
        // With no saved filterGender, the last date-posted option is preselected; for example,
        // with four options it is the one at index 3.
        industrySpinner.setSelectedByItem(SearchCandidateHelper.filterGender != null ? SearchCandidateHelper.filterGender : (String) JobsHelper.getDatePostedOptions().get(JobsHelper.getDatePostedOptions().size() - 1));
        if (SearchCandidateHelper.filterLanguage != null) {
            locationSpinner.setText(SearchCandidateHelper.filterLanguage);
        }

        // The location row is shown only for a city id above 1, the same test apply uses before it
        // reads the location.
        if (UserUtils.getCityId() > 1) {
            premiumLayout.setVisibility(View.VISIBLE);
        }
        // When Util.roles is null, nothing is loaded here; a load starts only for a list that
        // exists but is empty.
        if (Util.roles != null) {
            // roles not loaded yet
            if (Util.roles.size() == 0) {
                progressView.setVisibility(View.VISIBLE);
                JobsHelper.loadRoles(this, new RolesLoadListener(this));
            }
        }

        // Salary bounds come back from filterEducation (min) and filterCity (max); these are the
        // fields apply writes them to.
        if (!TextUtils.isEmpty(SearchCandidateHelper.filterEducation)) {
            minSalary = SearchCandidateHelper.filterEducation;
            salaryText.append("Min: " + SearchCandidateHelper.filterEducation + "  ");
        }

        if (!TextUtils.isEmpty(SearchCandidateHelper.filterCity)) {
            maxSalary = SearchCandidateHelper.filterCity;
            salaryText.append("Max: " + SearchCandidateHelper.filterCity);
        }

        // A stored "0" is shown as "Fresher"; for example, filterState "0" and filterSort "5" give
        // the label "Min: Fresher Max: 5".
        if (!TextUtils.isEmpty(SearchCandidateHelper.filterState)) {
            minExperience = "0".equals(SearchCandidateHelper.filterState) ? "Fresher" : SearchCandidateHelper.filterState;
            experienceText.append("Min: " + minExperience + " ");
        }

        if (!TextUtils.isEmpty(SearchCandidateHelper.filterSort)) {
            maxExperience = "0".equals(SearchCandidateHelper.filterSort) ? "Fresher" : SearchCandidateHelper.filterSort;
            experienceText.append("Max: " + maxExperience);
        }

        // resultCount is 0 when no radio button was applied; otherwise it is a tag (18 or 19), and
        // the autoboxed Integer matches the tag set on the button by equals.
        if (SearchCandidateHelper.resultCount != 0) {
            final RadioButton rb = (RadioButton) radioGroup.findViewWithTag(SearchCandidateHelper.resultCount);
            rb.setChecked(true);
        }

        if (SearchCandidateHelper.isFiltered) {
            featuredCheckBox.setChecked(true);
        }

    }

    /**
     * Fills the role spinner with only the pack's role ids when a pack has a role list, and
     * otherwise with all of Util.roles; itemSelected must pick from the same list, or the
     * 1000-based ids point at the wrong roles.
     */
    public final void populateRoleSpinner() {

        if (SearchCandidateHelper.hasPack) {
            if (SearchCandidateHelper.dbPack != null && SearchCandidateHelper.dbPack.getRoleIdList() != null) {
                final ArrayList<Role> list = JobsHelper.filterRolesByIds(SearchCandidateHelper.dbPack
                        .getRoleIdList());

                roleSpinner.setSingleDataAdapter(JobsHelper.extractRoleNames(list));
            } else {
                roleSpinner.setSingleDataAdapter(JobsHelper.extractRoleNames(Util.roles));
            }
        } else {
            roleSpinner.setSingleDataAdapter(JobsHelper.extractRoleNames(Util.roles));
        }

    }

    /**
     * Clearing first keeps repeated calls from adding the menu items twice.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        getMenuInflater().inflate(R.menu.jobs_filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The delete item is enabled every time the menu is prepared.
        menu.findItem(R.id.delete).setEnabled(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Cancels the subrole and special-filter requests so their responses are not delivered to
        // this finished activity.
        VolleyManager.getInstance(LannovelApplication.context).cancelRequestsWithTag("recruiter_filter");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Delete resets every control and the helper at once, so the helper is cleared even if the
        // user then backs out without applying.
        if(item.getItemId() == R.id.delete){
            categorySpinner.setText(defaultText);
            industrySpinner.setText(defaultText);
            locationSpinner.setText(defaultText);
            // The role is kept only when a pack limits the roles (the pack has a role list) or
            // when the pack object is null; in every other case the role and its subrole row are
            // cleared.
            if (SearchCandidateHelper.hasPack) {
                if (SearchCandidateHelper.dbPack != null && SearchCandidateHelper.dbPack.getRoleIdList() == null) {
                    roleSpinner.setText(defaultText);
                    roleSpinner.selectedItems.clear();
                    subroleLayout.setVisibility(View.GONE);

                }
            } else {
                roleSpinner.setText(defaultText);
                roleSpinner.selectedItems.clear();
                subroleLayout.setVisibility(View.GONE);

            }

            degreeSpinner.setText(defaultText);
            categorySpinner.selectedItems.clear();
            subroleSpinner.setText(defaultText);
            subroleSpinner.selectedItems.clear();
            degreeSpinner.selectedItems.clear();
            industrySpinner.selectedItems.clear();
            locationSpinner.selectedItems.clear();
            featuredCheckBox.setChecked(false);
            optionCheckBox.setChecked(false);
            experienceText.setText(defaultText);
            salaryText.setText(defaultText);
            firstRadioButton.setChecked(false);
            secondRadioButton.setChecked(false);
            // Clears the bounds so that apply finds no salary or experience values.
            minSalary = "";
            maxSalary = "";
            minExperience = "";
            maxExperience = "";
            radioGroup.clearCheck();
            specialFilterCheckBox.setChecked(false);
            // Hidden again after a reset; nothing in the shown code makes it visible.
            specialFilterCheckBox.setVisibility(View.GONE);
            SearchCandidateHelper.resetFilters();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.location_select_filter:
                Intent intent = new Intent(SearchCandidateFilterActivity.this, LocationSelectionActivity.class);
                // Starts from the user's city unless the launching intent's "cityID" extra is not
                // -1; this expects the launching intent to carry extras.
                long current = UserUtils.getCityId();
                Intent parentIntent = getIntent();
                if (parentIntent.getExtras().getLong("cityID") != -1) {
                    current = parentIntent.getExtras().getLong("cityID");
                }
                intent.putExtra("selected_city_id", current);
                intent.putExtra("selection_mode", 1);
                startActivityForResult(intent, 200);
                break;

            case R.id.btn_select_experience:
                Intent intent1 = new Intent(SearchCandidateFilterActivity.this,
                        JobsRecruiterExperienceSelector.class);
                // The current bounds are sent to the picker and then cleared, so they hold values
                // again only once the picker's result arrives under request code 800.
                if (!TextUtils.isEmpty(minExperience)) {
                    intent1.putExtra("selectedMin", minExperience);
                }
                if (!TextUtils.isEmpty(maxExperience)) {
                    intent1.putExtra("selectedMax", maxExperience);
                }
                minExperience = "";
                maxExperience = "";
                startActivityForResult(intent1, 800);
                break;

            case R.id.btn_select_salary:
                Intent intent2 = new Intent(SearchCandidateFilterActivity.this, JobsRecruiterSalarySelectorFilter.class);
                // Same pattern as experience: send the current bounds, clear them, and refill them
                // from the result for request code 900.
                if (!TextUtils.isEmpty(minSalary)) {
                    intent2.putExtra("selectedMin", minSalary);
                }
                if (!TextUtils.isEmpty(maxSalary)) {
                    intent2.putExtra("selectedMax", maxSalary);
                }
                minSalary = "";
                maxSalary = "";
                startActivityForResult(intent2, 900);
                break;

            case R.id.challenge_btn:

                // Starting from a reset means any filter not chosen now ends up at the helper's
                // reset value.
                SearchCandidateHelper.resetFilters();
                // Only the first selected item of each spinner is used, and each one that is
                // present sets defaultFlag.
                if (roleSpinner.selectedItems.size() > 0) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.roleId = roleSpinner.selectedItems.get(0);
                }

                if (subroleSpinner.selectedItems.size() > 0) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterExperience = subroleSpinner.selectedItems.get(0);
                }
                if (degreeSpinner.selectedItems.size() > 0) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterQualification = degreeSpinner.selectedItems.get(0);
                }

                if (categorySpinner.selectedItems.size() > 0) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterJobType = categorySpinner.selectedItems.get(0);
                    // Category also saves the spinner's selected group id into filterAge.
                    SearchCandidateHelper.filterAge = categorySpinner.getSelected_gId();
                }

                if (industrySpinner.selectedItems.size() > 0) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterGender = industrySpinner.selectedItems.get(0);
                }

                // Location text counts only when it is non-empty and not the "Select" placeholder,
                // and only for a city id above 1.
                if (UserUtils.getCityId() > 1) {
                    if (!TextUtils.isEmpty(locationSpinner.getText()) && !locationSpinner.getText().equals("Select")) {
                        SearchCandidateHelper.defaultFlag = true;
                        SearchCandidateHelper.filterLanguage = locationSpinner.getText().toString();
                    }
                }
                if (!TextUtils.isEmpty(minSalary)) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterEducation = minSalary;
                }

                if (!TextUtils.isEmpty(maxSalary)) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterCity = maxSalary;
                }

                // Maps "Fresher" back to "0"; for example, a min of "Fresher" and a max of "3"
                // give filterState "0" and filterSort "3".
                if (!TextUtils.isEmpty(minExperience)) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterState = !"Fresher".equals(minExperience) ? minExperience : "0";
                }

                if (!TextUtils.isEmpty(maxExperience)) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.filterSort = !"Fresher".equals(maxExperience) ? maxExperience  : "0";
                }

                // check for featured
                if (featuredCheckBox.isChecked()) {
                    SearchCandidateHelper.defaultFlag = true;
                    SearchCandidateHelper.isFiltered = true;
                }
                // Add special filter
                if (specialFilterCheckBox.isChecked()) {
                    SearchCandidateHelper.filterLocation = specialFilter.getValue();
                    SearchCandidateHelper.filterSkill = (String) specialFilterValues.get(1);
                }

                // With nothing checked, the id is -1 and no view is found, so resultCount keeps
                // its reset value.
                int radioGroupId = radioGroup.getCheckedRadioButtonId();
                View radioButton = radioGroup.findViewById(radioGroupId);
                if (radioButton != null) {
                    SearchCandidateHelper.defaultFlag = true;
                    // The tag is the Integer set in onCreate, so resultCount becomes 18 or 19.
                    SearchCandidateHelper.resultCount = (Integer) radioButton.getTag();
                }
                final Intent intent3 = new Intent();
                // Returns to the caller whether any flagged filter was set, then closes this
                // screen.
                intent3.putExtra("isFilterApplied", SearchCandidateHelper.defaultFlag);
                setResult(RESULT_OK, intent3);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 800:
                if (resultCode == RESULT_OK) {
                    experienceText.setText(defaultText);
                    if (data != null) {
                        if (data.getStringExtra("selected_min_experience") != null
                                && data.getStringExtra("selected_min_experience") != "") {
                            this.minExperience = data.getStringExtra("selected_min_experience");
                        } else {
                            this.minExperience = "";
                        }

                        if (data.getStringExtra("selected_max_experience") != null) {
                            this.maxExperience = data.getStringExtra("selected_max_experience");
                        } else {
                            this.maxExperience = "";
                        }

                        if (!TextUtils.isEmpty(this.minExperience)) {
                            experienceText.append("Min: " + this.minExperience + "  ");
                        }

                        if (!TextUtils.isEmpty(this.maxExperience)) {
                            experienceText.append("Max: " + this.maxExperience);
                        }

                    } else {
                        experienceText.setText(defaultText);
                        this.minExperience = "";
                        this.maxExperience = "";
                        SearchCandidateHelper.filterSort = null;
                        SearchCandidateHelper.filterState = null;
                    }

                } else {
                    // Backing out keeps the range that was cleared when the picker opened, so the
                    // label shows it cleared.
                    experienceText.setText(defaultText);
                }
                break;
            case 900:
                if (resultCode == RESULT_OK) {
                    salaryText.setText(defaultText);
                    if (data != null) {
                        if (data.getStringExtra("selected_min_salary") != null) {
                            this.minSalary = data.getStringExtra("selected_min_salary");
                        } else {
                            this.minSalary = "";
                        }

                        if (data.getStringExtra("selected_max_salary") != null) {
                            this.maxSalary = data.getStringExtra("selected_max_salary");
                        } else {
                            this.maxSalary = "";
                        }

                        // A positive min salary loses its leading zeros ("0050" becomes "50"), and
                        // any value that is not positive is shown as "0"; the string must parse as
                        // an int.
                        if (!TextUtils.isEmpty(this.minSalary)) {
                            if (Integer.parseInt(this.minSalary) > 0) {
                                this.minSalary = this.minSalary.replaceAll("^0*", "");
                            } else {
                                this.minSalary = "0";
                            }
                            salaryText.append("Min: " + this.minSalary + "  ");
                        }

                        if (!TextUtils.isEmpty(this.maxSalary)) {
                            // Leading zeros are stripped from the max the same way; for example,
                            // "0200" becomes "200".
                            this.maxSalary = this.maxSalary.replaceAll("^0*", "");
                            salaryText.append("Max: " + this.maxSalary);
                        }

                    } else {
                        salaryText.setText(defaultText);
                        this.minSalary = "";
                        this.maxSalary = "";
                        SearchCandidateHelper.filterEducation = null;
                        SearchCandidateHelper.filterCity = null;
                    }

                } else {
                    salaryText.setText(defaultText);
                }
                break;
            case 200:
                // Old location picks are cleared only on OK, but a returned "selected_location" is
                // applied whatever the result code is.
                if (resultCode == RESULT_OK) {
                    locationSpinner.selectedItems.clear();
                }

                if (data != null) {
                    if (data.getStringExtra("selected_location") != null) {
                        locationSpinner.setText(data.getStringExtra("selected_location"));
                        locationSpinner.selectedItems.add(data.getStringExtra("selected_location"));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * GETs the subroles for a role id with no body parameters, parses the reply as FilterSubrole
     * and hands it to FilterResponseListener with type 0; the tag lets onDestroy cancel it.
     */
    public final void fetchSubroles(final long id) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.GET, "https://api.jobs-portal.example/jobs/v1/subrole/role?roleId=" + id,
                FilterSubrole.class, headers, new HashMap<String, String>(), new FilterResponseListener(this, 0),
                "recruiter_filter");
    }

    /**
     * GETs the special filters for a role id with filterType fixed at 1, parses the reply as a
     * SpecialFilter array and hands it to FilterResponseListener with type 1.
     */
    public final void fetchSpecialFilters(final long id) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.GET, "https://api.jobs-portal.example/jobs/v1/filter?filterType=" + 1 + "&filterEntityId=" + id,
                SpecialFilter[].class, headers, new HashMap<String, String>(), new FilterResponseListener(this, 1),
                "recruiter_filter");
    }

    /**
     * Registered in the shown code only for the role spinner; it uses only the id, so for example
     * id 1002 picks the role at index 2 and both requests are sent for that role's id.
     */
    @Override
    public final void itemSelected(final SpinnerCustom spinnerCustom, final Object o, final long id) {
        // Clears the earlier subrole choice, because the subroles being fetched belong to the
        // newly chosen role.
        subroleSpinner.selectedItems.clear();
        progressView.setVisibility(View.VISIBLE);
        if (SearchCandidateHelper.hasPack) {
            if (SearchCandidateHelper.dbPack != null && SearchCandidateHelper.dbPack.getRoleIdList() != null) {
                final ArrayList<Role> list = JobsHelper.filterRolesByIds(SearchCandidateHelper.dbPack
                        .getRoleIdList());
                fetchSubroles(list.get((int) (id - 1000)).id);
                fetchSpecialFilters(list.get((int) (id - 1000)).id);
            } else {
                fetchSubroles(Util.roles.get((int) (id - 1000)).id);
                fetchSpecialFilters(Util.roles.get((int) (id - 1000)).id);
            }

        } else {
            fetchSubroles(Util.roles.get((int) (id - 1000)).id);
            fetchSpecialFilters(Util.roles.get((int) (id - 1000)).id);
        }

    }
}
