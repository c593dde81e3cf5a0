/*
 * Builds a jobs filter screen from a list of filter models and returns the chosen filters to the
 * host activity. The models are fetched over the network once and then kept in a static list,
 * along with the submitted flag and the chosen category, so a later instance of this fragment
 * restores the same state. For each model, stored key values decide whether a range seek bar or a
 * multi-select spinner starts pre-filled. On submit, the stored values become an attributes map
 * put into the activity result. onCreateView must run before addFilterViews or onClick, because it
 * sets filterViews.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.RangeSeekBar;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import callbacks.ResponseCallbackAdapter;

public class JobsFilterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Holder for the inflated views; it is assigned in onCreateView and is null before that.
	 */
	public FilterViews filterViews;
	/**
	 * Set true on submit and false on reset; while true, clearFilterValues keeps the stored
	 * values.
	 */
	public static boolean submitted;
	/**
	 * Set true when the reset button is handled with models loaded.
	 */
	public static boolean reset;
	/**
	 * Text of the first selected category at submit time; onCreateView re-selects it in the
	 * category spinner.
	 */
	public static String selectedCategory;

	/**
	 * Raw list of FilterModel; while null, onCreateView requests the models instead of building
	 * views.
	 */
	public static ArrayList filterModels;


	// Drops the stored filter values unless they were submitted
	public final void clearFilterValues() {
        selectedCategory = null;
		// Each model's stored value is deleted by its server_send_key, so rebuilt views start
		// empty.
		if (filterModels != null && !submitted) {
			for (FilterModel model : (ArrayList<FilterModel>) filterModels) {
				KeyValue.deleteKeyValue(getActivity(), model.server_send_key);
			}
		}
	}


	/**
	 * Appends views to the container without clearing it, so callers must remove old views first,
	 * as reset does. Models keyed "presence" and models whose element_type is not Checkbox produce
	 * no view.
	 */
	public final void addFilterViews(ArrayList filterModels) {

		filterViews.categorySpinner.setEnabled(true);

		Iterator<FilterModel> iterator = filterModels.iterator();
		while (iterator.hasNext()) {
			FilterModel filterModel = iterator.next();
			if (filterModel.server_send_key.equalsIgnoreCase("presence")) {
				continue;
			}
			// Null when nothing is stored for this key, which decides whether the view is
			// pre-filled.
			String keyValue_str = KeyValue.getValue(getActivity(), filterModel.server_send_key);
			if (filterModel.element_type.equalsIgnoreCase("Checkbox")) {
				if (filterModel.dispAs.equalsIgnoreCase("RangeSeekbar")) {
					String key = filterModel.server_send_key;
					TextView seekBarTitle = new TextView(getActivity());
					seekBarTitle.setText(key);
					seekBarTitle.setMinLines(2);
					seekBarTitle.setTypeface(null, Typeface.BOLD);
					seekBarTitle.setTextColor(Color.BLACK);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 10, 0, 0);
					// Last index into child_disp_values; for example, six display values give 5,
					// the upper label used in the default title.
					int maxlength = filterModel.child_disp_values.length - 1;
					RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(1, maxlength, getActivity(), 0, maxlength);

					seekBar.setLayoutParams(layoutParams);
					seekBarTitle.setLayoutParams(layoutParams);
					seekBar.setTag(key);
					int len, max_value;

					if (keyValue_str != null) {

						// The stored value is two indices, "min,max"; for example, "2,4" selects 2
						// to 4 and titles an Experience bar "Experience : values[2] to values[4]
						// Years". Only Compensation and Experience tags get a range title; other
						// bars keep the key.
						String[] positions = keyValue_str.split(",");
						max_value = Integer.valueOf("" + positions[1]);
						len = Integer.valueOf("" + positions[0]);
						seekBar.setSelectedMinValue(len);
						seekBar.setSelectedMaxValue(max_value);
						if (seekBar.getTag().toString().equalsIgnoreCase("Compensation")) {
							seekBarTitle.setText("" + seekBar.getTag() + " : " + filterModel.child_disp_values[len] + " to " + filterModel.child_disp_values[max_value] + " Lacs");
						}
						if (seekBar.getTag().toString().equalsIgnoreCase("Experience")) {
							seekBarTitle.setText("" + seekBar.getTag() + " : " + filterModel.child_disp_values[len] + " to " + filterModel.child_disp_values[max_value] + " Years");
						}
					} else {
						seekBar.setSelectedMinValue(0);
						seekBar.setSelectedMaxValue(100);
						if (seekBar.getTag().toString().equalsIgnoreCase("Compensation")) {
							seekBarTitle.setText("" + seekBar.getTag() + " : " + filterModel.child_disp_values[0] + " to " + filterModel.child_disp_values[maxlength] + " Lacs");
						}
						if (seekBar.getTag().toString().equalsIgnoreCase("Experience")) {
							seekBarTitle.setText("" + seekBar.getTag() + " : " + filterModel.child_disp_values[0] + " to " + filterModel.child_disp_values[maxlength] + " Years");
						}
					}

					// The listener gets the fragment, bar, title and model, and runs when a drag
					// is finished.
					RangeSeekListener seekListener = new RangeSeekListener(this,seekBar,seekBarTitle,filterModel);
					seekBar.setOnRangeSeekBarChangesDoneListener(seekListener);
					filterViews.filterContainer.addView(seekBarTitle);
					filterViews.filterContainer.addView(seekBar);
					continue;
				} else {
					// Any other Checkbox model becomes a mode 2 multi-select spinner over
					// child_values, labelled with display_name.
					String listKey = filterModel.display_name;
					View view = getActivity().getLayoutInflater().inflate(R.layout.qs_filters_item_spinner, null);
					TextView keyTextView = (TextView) view.findViewById(R.id.field_key);
					SpinnerCustom spinner = (SpinnerCustom) view.findViewById(R.id.spinner);
					keyTextView.setText("" + listKey);
					keyTextView.setVisibility(View.VISIBLE);

					keyTextView.setTypeface(null, Typeface.BOLD);
					keyTextView.setTextColor(Color.BLACK);
					ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(filterModel.child_values));

					spinner.setMode(2);
					spinner.setMultiDataList(0, arrayList);
					spinner.setOnClickListener(spinner);
					spinner.setDefaultText(getString(R.string.select));
					spinner.setOnMultiItemSelected(new MultiItemListener(this,filterModel));
					// The same stored string both ticks the multi-choice items and sets the shown
					// selection.
					if (keyValue_str != null) {
						spinner.setMultiChoiceItemsAsSelected(keyValue_str);
						spinner.setSelectedByItem(keyValue_str);

					}
					filterViews.filterContainer.addView(view);
				}
			}
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity mActivity = getActivity();
		// Localities are loaded for the session's city once the host activity exists.
		long cityId = LannovelApplication.session._lCityId;
		JobsHelper.loadLocalities(cityId, mActivity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.filter_reset:
				// Order matters: views are removed, submitted is cleared so clearFilterValues
				// really deletes the stored values, then views are rebuilt from the cached models
				// empty.
				if (filterModels != null) {
					reset = true;
					filterViews.filterContainer.removeAllViews();
					filterViews.filterContainer.invalidate();
					submitted = false;
					clearFilterValues();
					addFilterViews(filterModels);
					Toast.makeText(getActivity(), "Filter Reset!", Toast.LENGTH_SHORT).show();
					selectedCategory = null;
					filterViews.categorySpinner.selectedItems.clear();
					filterViews.categorySpinner.setDefaultText(getString(R.string.select));
				}
				GATracker.trackEvent("lannovelJobs","lannovelJobs_filter", "_reset_click");
				break;

			// Submit sets the result, then falls through to finish at the end of the case.
			case R.id.button_submit:
				if (filterModels != null) {
					submitted = true;
					Map<String, String> attributes = null;
					attributes = new HashMap<String, String>();
					if (filterViews.categorySpinner.selectedItems.size() > 0) {
						selectedCategory = filterViews.categorySpinner.selectedItems.get(0);
						long catId= filterViews.categorySpinner.getSelected_gId();
						// Category attribute value is the spinner's selected id, a dash, then the
						// city id.
						attributes.put("catid", catId + "-"+ UserUtils.getCityId());

					}
					if (filterModels != null) {
						// Keywords start with "|" and each filter's values end with "|".
						StringBuilder keywordsString = new StringBuilder("|");
						Iterator<FilterModel> iterator = filterModels.iterator();
						while (iterator.hasNext()) {
							FilterModel filterModel = iterator.next();
							String keyValue_str = KeyValue.getValue(getActivity(), filterModel.server_send_key);
							if (keyValue_str != null && !TextUtils.isEmpty(keyValue_str)) {
								if (filterModel.dispAs.equalsIgnoreCase("RangeSeekbar")) {
									// Indices run from the stored min to the stored max minus one;
									// for example, "1,4" adds child_values 1, 2 and 3 as
									// "v1,v2,v3" and appends "v1,v2,v3|" to the keywords. When the
									// two stored indices are equal, the loop adds nothing and the
									// attribute is an empty string.
									String[] range = keyValue_str.split(",");
									int min = Integer.parseInt(range[0]);
									int max = Integer.parseInt(range[1]) - 1;
									StringBuilder attr_child_values = new StringBuilder();
									while (min <= max) {
										if (min == max) {
											keywordsString.append("" + filterModel.child_values[min] + "|");
											attr_child_values.append(filterModel.child_values[min]);
											break;
										}
										keywordsString.append("" + filterModel.child_values[min] + ",");
										attr_child_values.append(filterModel.child_values[min] + ",");
										min++;
									}
									attributes.put("attr_" + filterModel.server_send_key, attr_child_values + "");
								} else {
									// Locality is sent under its own key and every other filter
									// under "attr_" plus its key; in both, pipes in the stored
									// multi-select are turned into commas.
									if(filterModel.server_send_key.equalsIgnoreCase("locality")){
										attributes.put(filterModel.server_send_key, keyValue_str.replace("|", ",")+"");
										keywordsString.append("" + keyValue_str.replace("|", ",") + "|");

									}
									else{
										attributes.put("attr_"+filterModel.server_send_key, keyValue_str.replace("|", ",")+"");
										keywordsString.append("" + keyValue_str.replace("|", ",") + "|");
									}
								}
							}
						}

						// With no attributes, the intent carries a null map; keywords are added
						// only when at least one attribute exists.
						if (!(attributes.size() > 0)) {
							attributes = null;
						} else {
							attributes.put("keywords", keywordsString.toString());
						}

						Intent intent = new Intent();
						intent.putExtra("attributes", (HashMap<String, String>) attributes);
						getActivity().setResult(Activity.RESULT_OK, intent);

						HashMap<String, String> eventLogDetails = new HashMap<>();

						// Logging details copy the attributes without keywords, or, when there are
						// none, hold each filter key with an empty value.
						if (attributes != null) {
							eventLogDetails.putAll(attributes);
							eventLogDetails.remove("keywords");

						} else {
							Iterator<FilterModel> it = filterModels.iterator();
							while (it.hasNext()) {
								FilterModel filterModel = it.next();
								eventLogDetails.put(filterModel.server_send_key, "");
							}
						}
					}

					else {
						attributes = null;
						Intent intent = new Intent();
						intent.putExtra("attributes", (HashMap<String, String>) attributes);
						getActivity().setResult(Activity.RESULT_OK, intent);

					}
				}
				// This runs even when models never loaded, and then no result is set.
				getActivity().finish();
				break;

			case R.id.close:
				// Closing returns a cancelled result and leaves the stored values untouched.
				getActivity().setResult(Activity.RESULT_CANCELED, null);
				getActivity().finish();
				break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.jobs_filters_layout, null);

		// The holder is filled before any listener or addFilterViews call can read it.
		FilterViews views = new FilterViews();

		views.headerLayout = (LinearLayout) view.findViewById(R.id.filter_header_layout);
		views.filterContainer = (LinearLayout) view.findViewById(R.id.filter_container);
		views.resetButton = (TextView) view.findViewById(R.id.filter_reset);
		views.closeButton = (ImageView) view.findViewById(R.id.close);
		views.submitButton = (TextView) view.findViewById(R.id.button_submit);
		views.categorySpinner = (SpinnerCustom)view.findViewById(R.id.category_spinner);
		filterViews = views;

		// The first time, the filter attributes are requested; the bundle is turned into query
		// parameters and the fragment is passed to FilterAttributesCallback. The header is hidden
		// only when cached models are reused.
		if (filterModels == null) {
			Bundle filterParams = new Bundle();
			filterParams.putString("method", "getFilterAttributes");
			filterParams.putString("adtype", "offer");
			filterParams.putString("subcatid", "0-"+UserUtils.getCityId());
			filterParams.putString("metacatid", "93");
			filterParams.putString("lang", "en");
			FilterAttributesCallback callback = new FilterAttributesCallback(this);
			ArrayMap params = new ArrayMap<>(0);
			Utils.bundleToMap(filterParams, params);
			LannovelRequest.Builder builder = new LannovelRequest.Builder();
			builder.requestBuilder.url = Utils.appendParams("https://api.marketplace.example/api?opf=xml", params);
			builder.appendBasicHeaders = true;
			builder.appendBasicParams = true;
			builder.qdp = true;
			LannovelRequest request = new LannovelRequest(builder);
			request.execute(new ResponseCallbackAdapter(callback, 0), new ToStringResponseBodyConverter());
		} else {
			views.headerLayout.setVisibility(View.GONE);
			addFilterViews(filterModels);
		}

		filterViews.submitButton.setOnClickListener(this);
		filterViews.closeButton.setOnClickListener(this);
		filterViews.resetButton.setOnClickListener(this);
		// The category spinner is single-select (mode 1) over subcategories of 93, and any earlier
		// category is re-selected by its text.
		filterViews.categorySpinner.setSingleDataAdapter(Category.getSubcategoriesAdapter(getActivity(), 93L));
		filterViews.categorySpinner.setMode(1);
		filterViews.categorySpinner.setOnClickListener(filterViews.categorySpinner);
		filterViews.categorySpinner.setDefaultText(getString(R.string.select));
		String category = selectedCategory;
		if(category != null){
			filterViews.categorySpinner.setSelectedByItem(category);
		}

		// Custom dimension 2 is set to "jobs" each time the view is created.
		GATracker.setCustomDimension(2,"jobs");
		return view;
	}
}
