/*
 * Keeps filter selections on FilterModelNew objects and turns them into a search Bundle. Row views
 * from addFilterRow and the range seek bar are registered in filterViewsByKey under each filter's
 * server_send_key, with the model as the first view's tag. Clicks and seek-bar moves update that
 * model's selected values. refreshFilterRow redraws a row and narrows the dependent Model and
 * Car_Type choices. collectFilterModels reads the models back from the map, and buildSearchBundle
 * encodes them; activity and filterViewsByKey must be assigned before rows are built or events
 * arrive.
 */
package com.lannovel.ui.snbv2;

import helpers.ContainerClickListener;
import helpers.AnimationEndListener;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.RangeSeekBar;
import com.lannovel.ui.snbv3.FilterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import listeners.MultiSelectItemClickListener;

/**
 * Serves as the click listener for row labels, arrows and dialog widgets, and as the range seek
 * bar's listener for Long values, so onRangeSeekBarValuesChanged casts both values to Long.
 */
public class FilterHelper implements View.OnClickListener, RangeSeekBar.OnRangeSeekBarChangeListener<Long>
{
	/**
	 * Gets every click first; when its onClick returns true, this class does nothing more with
	 * that click.
	 */
	public FilterHandler filterHandler;
	/**
	 * Raw map from a key (a filter's server_send_key, or a key such as ModelBrandNameMapping,
	 * carTypeModelMapping, Model or Car_Type) to an ArrayList of views whose first view's tag is
	 * the filter's FilterModelNew; each put replaces the earlier list for that key.
	 */
	public HashMap filterViewsByKey;
	/**
	 * Points to the search box of the most recently opened multi-select dialog.
	 */
	public EditText searchEditText;
	/**
	 * Context for every created view and dialog and for all resource lookups.
	 */
	public FilterActivity activity;
	public String selectedText;
	// labels used for the car type and model mapping
	public String[] carTypeLabels;
	/**
	 * Read at the same index as the brand-mapping filter's display texts, and used to resolve
	 * stored model ids; only entries longer than one character are taken.
	 */
	public String[] modelLabels;
	/**
	 * Passed first to every GA event, with gaPageName + "_filter" as the second argument.
	 */
	public String gaPageName;
	public Bundle savedBundle;
	public FilterContainerModel filterContainer;
	public View[] filterRowViews;

	/**
	 * Builds the search parameters from the selected values of the given filters.
	 */
	public static Bundle buildSearchBundle(ArrayList<FilterModelNew> filterModels)
	{
		Bundle searchBundle = new Bundle();
		for (FilterModelNew filterModel : filterModels)
		{
			// putString is the last step, so an exception anywhere in one filter leaves that
			// filter out of the Bundle and the loop goes on.
			try
			{
				// Filters with nothing selected add no key.
				if (!filterModel.isSelectedValuesArrayEmpty())
				{
					String param = filterModel.server_send_key;
					// locality and adType keep their key as is, compared ignoring case; every
					// other key gets the attr_ prefix, e.g. fuel becomes attr_fuel.
					if(!(param.equalsIgnoreCase("locality")||param.equalsIgnoreCase("adType")))
					{
						param = "attr_"+param;
					}
					ArrayList<String> searchArgList = new ArrayList<String>();
					// Seek bars hold the two bounds themselves rather than indices, so only the
					// first two entries are sent, e.g. [50000, 200000] gives "50000,200000".
					if (filterModel.element_type.equals("Seekbar") || filterModel.element_type.equals("RangeSeekbar"))
					{
						searchArgList.add(String.valueOf(filterModel.getSelectedValuesArray().get(0)));
						searchArgList.add(String.valueOf(filterModel.getSelectedValuesArray().get(1)));
					}
					else
					{
						//[all parameter values are sent as english values]
						for (Integer selectedValue : filterModel.getSelectedValuesArray())
						{
							// Other filters hold 1-based indices into the display texts, so index
							// 2 reads text [1] before it is mapped to the value sent.
							searchArgList.add(filterModel.getDefaultEnglishValue(filterModel.getChildDispText_values()[selectedValue - 1]));
						}
					}
					// Values are joined with commas, e.g. indices [1, 3] send the values of texts
					// [0] and [2] as "a,c".
					searchBundle.putString(param, TextUtils.join(",", searchArgList));
				}
			}
			catch (Exception e)
			{
			}
		}
		// The two marker keys are added only when some filter produced a value, so with no
		// selection the Bundle stays empty.
		if (searchBundle.size() > 0)
		{
			searchBundle.putString("from", "search");
			searchBundle.putString("filter", "1");
		}
		return searchBundle;
	}

	/**
	 * Collects the filter model of every registered filter.
	 */
	public static ArrayList<FilterModelNew> collectFilterModels(HashMap filterViewsByKey)
	{
		ArrayList<FilterModelNew> filterModels = new ArrayList<FilterModelNew>();
		// Follows the HashMap's unspecified key order, and mapping keys such as
		// ModelBrandNameMapping are collected along with the real filters.
		for (String key : (Set<String>) filterViewsByKey.keySet())
		{
			List<View> viewList = (List<View>) filterViewsByKey.get(key);
			//always first view contains filter object...
			filterModels.add((FilterModelNew) viewList.get(0).getTag());
		}
		return filterModels;
	}


	@Override
	public final void onClick(View v)
	{
		// Only clicks the handler returns false for reach the switch below.
		if (filterHandler.onClick(v))
		{
			return;
		}
		switch (v.getId())
		{
		case R.id.switch_checkbox:
			FilterModelNew filterModelNew = (FilterModelNew) v.getTag();
			ArrayList<View> registeredViews = (ArrayList<View>) filterViewsByKey.get(filterModelNew.server_send_key);
			// Writes only when this view is among the views registered for its filter's key; the
			// selection becomes [1] when checked and [0] otherwise, replacing any earlier value.
			if (registeredViews.contains(v))
			{
				Switch toggleButton = (Switch) v;
				filterModelNew.getSelectedValuesArray().clear();
				if (toggleButton.isChecked())
				{
					filterModelNew.getSelectedValuesArray().add(1);
				}
				else
				{
					filterModelNew.getSelectedValuesArray().add(0);
				}
			}
			break;
		case R.id.filter_menu_name:
			FilterModelNew filterModelNew2 = (FilterModelNew) v.getTag();
			// The item text is read from the text1 view inside the clicked view's RelativeLayout
			// parent.
			String textItemValue = ((TextView) ((RelativeLayout) v.getParent()).findViewById(android.R.id.text1)).getText().toString();
			String[] valueArray = null;
			// Display texts are preferred over raw display values; the 1-based position of the
			// matching text becomes the value, or 0 when no text matches.
			if (filterModelNew2.getChildDispText_values() != null)
			{
				valueArray = filterModelNew2.getChildDispText_values();
			}
			else if (filterModelNew2.getChild_disp_values() != null)
			{
				valueArray = filterModelNew2.getChild_disp_values();	
			}
			int selectedValue = 0;
			for (int i = 0; i < valueArray.length; i++)
			{
				if (valueArray[i].equals(textItemValue))
				{
					selectedValue = i + 1;
					break;
				}
			}
			if (filterModelNew2.server_send_key != null)
			{
				// Each click toggles the index; remove is given an Integer so it removes by value
				// and not by position.
				if (!filterModelNew2.getSelectedValuesArray().contains(selectedValue))
				{
					filterModelNew2.getSelectedValuesArray().add(selectedValue);
				}	
				else
				{	
					filterModelNew2.getSelectedValuesArray().remove(Integer.valueOf(selectedValue));
				}
				System.out.println(filterModelNew2.atype);
			}
			break;
		case R.id.filter_menu_name_multi_select:
			// Same toggle as the case above, but the text comes from the checkbox itself.
			CheckBox checkBox = (CheckBox) v;
			FilterModelNew model = (FilterModelNew) checkBox.getTag();
			String textItemValue2 = checkBox.getText().toString();
			String[] valueArray2 = null;
			if (model.getChildDispText_values() != null)
			{
				valueArray2 = model.getChildDispText_values();
			}
			else if (model.getChild_disp_values() != null)
			{
				valueArray2 = model.getChild_disp_values();
			}
			int selectedValue2 = 0;
			for (int i = 0; i < valueArray2.length; i++)
			{
				if (valueArray2[i].equals(textItemValue2))
				{
					selectedValue2 = i + 1;
					break;
				}
			}
			if (model.server_send_key != null)
			{
				if (!model.getSelectedValuesArray().contains(selectedValue2))
				{
					model.getSelectedValuesArray().add(selectedValue2);
				}	
				else
				{
					model.getSelectedValuesArray().remove(Integer.valueOf(selectedValue2));
				}
			}
			break;
		case R.id.selection_text:
			// opens the multi-select dialog for this filter
			TextViewCustom selectionTextView = (TextViewCustom) v.getTag();
			FilterModelNew filterModel = (FilterModelNew) selectionTextView.getTag();

			//GA Counter
			GATracker.trackEvent(gaPageName, gaPageName + "_filter", "_" + filterModel.server_send_key + "_click");
			//GA End

			final Dialog multiDialog = new Dialog(activity, R.style.MultiDialog);
			multiDialog.setContentView(R.layout.multi_filter_menu);
			multiDialog.setCancelable(true);

			TextView headerView = (TextView) multiDialog.findViewById(R.id.multi_select_dialog_header);
			headerView.setText(activity.getApplicationContext().getResources().getString(R.string.select) + " " + filterModel.display_name);

			ListView filterSelectMultiView = (ListView) multiDialog.findViewById(R.id.filter_menu_multi_select_list);

			ArrayList<MultiSelectionData> dataList = new ArrayList<MultiSelectionData>();

			ArrayList<String> selectedItems = new ArrayList<String>();
			// Stored indices become display texts, skipping any outside 1..length, such as the 0
			// an unmatched click adds.
			for (Integer i : filterModel.getSelectedValuesArray())
			{
				if (i - 1 >= 0 && filterModel.getChildDispText_values().length > i - 1)
				{
					selectedItems.add(filterModel.getChildDispText_values()[i - 1]);
				}
			}
			// Rows are marked by text, so if two display texts are equal, both are checked when
			// either is selected.
			for (String pos : filterModel.getChildDispText_values())
			{
				MultiSelectionData data = new MultiSelectionData();
				data.dataName = pos;
				if(selectedItems.contains(pos))
				{
					data.isSelected = true;
				}
				else
				{
					data.isSelected = false;
				}
				dataList.add(data);
			}
			final multiSelectionAdapter adapter = new multiSelectionAdapter(activity, android.R.layout.select_dialog_item, dataList, selectedItems);
			filterSelectMultiView.setAdapter(adapter);
			searchEditText=(EditText) multiDialog.findViewById(R.id.editText1);
			searchEditText.addTextChangedListener(new ContainerClickListener(adapter,1));
			// The search box is shown only for filters whose display name is localities or
			// locality, ignoring case.
			if(filterModel.display_name.equalsIgnoreCase("localities") || filterModel.display_name.equalsIgnoreCase("locality"))
			{
				searchEditText.setVisibility(View.VISIBLE);
			}
			else
			{
				searchEditText.setVisibility(View.GONE);
			}
			filterSelectMultiView.setOnItemClickListener(new MultiSelectItemClickListener(this, adapter, filterModel));

			Button done = (Button) multiDialog.findViewById(R.id.multi_select_dialog_done);
			// The Done button passes the dialog, model, clicked view and selection view to
			// AnimationEndListener.
			done.setOnClickListener(new AnimationEndListener(this, multiDialog, filterModel, v, selectionTextView, 1));
			multiDialog.show();
		default:
			break;
		}
	}


	@Override
	public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number maxValue, Number maxValue2, double minPriceLimit, double maxPriceLimit)
	{
		// Values of any Number type other than Long would throw ClassCastException here.
		Long min = (Long) maxValue;
		Long max = (Long) maxValue2;

		String maxVal;
		//price range
		String gaPageName1 = gaPageName + "_filter";
		GATracker.trackEvent(gaPageName, gaPageName1, "_price_click");

		// The label depends on the digit count: 6 and 7 digits are shown in lakhs (L), 8 in crores
		// (CR), 9 always as 10 CR, and anything else as the plain number.
		switch (String.valueOf(min).length())
		{
		case 6:
			// The second digit becomes the decimal only when minPriceLimit is 50000 and that digit
			// is not 0: 250000 gives 2.5 L, 200000 gives 2 L, and with any other minPriceLimit
			// 250000 gives 2 L.
			if (minPriceLimit == 50000&&!(String.valueOf(min)).substring(0, 3).substring(1, 2).equals("0"))
			{
				maxVal = String.valueOf(min).substring(0, 0 + 1) + "." + String.valueOf(min).substring(1, 1 + 1) + " L";
			}
			else
			{
				maxVal = String.valueOf(min).substring(0, 0 + 1) + " L";
			}
			break;
		case 7:
			// For 7 digits the third digit is the decimal: 1250000 gives 12.5 L and 1200000 gives
			// 12 L.
			if (minPriceLimit == 50000 && !(String.valueOf(min)).substring(0,5).substring(2,3).equals("0"))
			{
				maxVal = String.valueOf(min).substring(0, 0 + 2) + "." + String.valueOf(min).substring(2, 2 + 1) + " L";
			}
			else
			{
				maxVal = String.valueOf(min).substring(0, 0 + 2) + " L";
			}
			break;
		case 8:
			// Crores show their decimal whatever minPriceLimit is, e.g. 15000000 gives 1.5 CR and
			// 10000000 gives 1 CR.
			if (!(String.valueOf(min)).substring(0, 4).substring(1, 2).equals("0"))
			{
				maxVal = String.valueOf(min).substring(0, 0 + 1) + "." + String.valueOf(min).substring(1, 1 + 1) + " CR";
			}
			else
			{
				maxVal = String.valueOf(min).substring(0, 0 + 1) + " CR";
			}
			break;
		case 9:
			maxVal = "10 " + "CR";
			break;
		default:
			maxVal = String.valueOf(min);
			if (min == 0)
			{
				maxVal = "0";
			}
			break;
		}

		String maxVal2;
		// The upper value is formatted the same way, except that 0 needs no special case.
		switch (String.valueOf(max).length())
		{
		case 6:
			if (minPriceLimit == 50000 && !(String.valueOf(max)).substring(0, 3).substring(1, 2).equals("0"))
			{
				maxVal2 = String.valueOf(max).substring(0, 0 + 1) + "." + String.valueOf(max).substring(1, 1 + 1) + " L";
			}
			else
			{
				maxVal2 = String.valueOf(max).substring(0, 0 + 1) + " L";
			}
			break;
		case 7:
			if (minPriceLimit == 50000 && !(String.valueOf(max)).substring(0, 5).substring(2, 3).equals("0"))
			{
				maxVal2 = String.valueOf(max).substring(0, 0 + 2) + "." + String.valueOf(max).substring(2, 2 + 1) + " L";
			}
			else
			{
				maxVal2 = String.valueOf(max).substring(0, 0 + 2) + " L";
			}
			break;
		case 8:
			if (!(String.valueOf(max)).substring(0, 4).substring(1, 2).equals("0"))
			{
				maxVal2 = String.valueOf(max).substring(0, 0 + 1) + "." + String.valueOf(max).substring(1, 1 + 1) + " CR";
			}
			else
			{
				maxVal2 = String.valueOf(max).substring(0, 0 + 1) + " CR";
			}
			break;
		case 9:
			maxVal2 = "10 " + "CR";
			break;
		default:
			maxVal2 = String.valueOf(max);
			break;
		}
		// The bar's tag is its label view, and the label's tag is the filter model.
		TextViewCustom rangeLabel = (TextViewCustom) bar.getTag();

		// A new, unattached text view holds the encoded range and becomes the filter's only
		// registered view.
		TextViewCustom rangeTextView = new TextViewCustom(activity, null, 0);
		// -1 marks an open bound. When the upper value is at the limit, the text becomes "min,-1",
		// or "-1,-1" with the lower value at its limit, and the label gets "+". In the last branch
		// a lower value of 0 becomes -1.
		if (max == maxPriceLimit&& (min != 0 && min != minPriceLimit ))
		{
			rangeTextView.setText(String.valueOf(min)+",-1");
			rangeLabel.setText("Price range : " + maxVal + " to " + maxVal2 + "+");
		}
		else if(max == maxPriceLimit && min == minPriceLimit)
		{
			rangeTextView.setText("-1,-1");
			rangeLabel.setText("Price range : " + maxVal + " to " + maxVal2 + "+");
		}
		else
		{
			if(min==0)
			{
				min=Long.valueOf(-1);
			}
			rangeTextView.setText(min + "," + max);
			rangeLabel.setText("Price range : " + maxVal + " to " + maxVal2);

		}
		FilterModelNew filterModelNew = (FilterModelNew) rangeLabel.getTag();
		rangeLabel.setTag(filterModelNew);
		ArrayList<View> viewList = new ArrayList<View>();
		rangeTextView.setTag(filterModelNew);
		viewList.add(rangeTextView);
		// The encoded text, e.g. "200000,-1", goes to server_send_key_child_attr, while the
		// selected list gets the numeric bounds, where min is -1 only if the last branch turned a
		// 0 into -1.
		filterModelNew.server_send_key_child_attr = (String) rangeTextView.getText();
		filterModelNew.getSelectedValuesArray().clear();
		// Bounds are stored as int; every value of up to 9 digits fits below Integer.MAX_VALUE.
		filterModelNew.getSelectedValuesArray().add(min.intValue());
		filterModelNew.getSelectedValuesArray().add(max.intValue());
		// Replaces any list registered under this key, such as the selection view added by
		// addFilterRow.
		filterViewsByKey.put(filterModelNew.server_send_key, viewList);

	}

	/**
	 * Lays out one row: it styles the given label without adding it, then adds a RelativeLayout
	 * with the selection text and a right-aligned arrow, then a separator line, and registers the
	 * selection text under the filter's key.
	 */
	public final void addFilterRow(FilterModelNew filterModelNew, LinearLayout filterRow, TextViewCustom filterLabel)
	{
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(0, 0, 0, activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.filter_menu_item_margin_bottom));

		filterRow.setOrientation(LinearLayout.VERTICAL);

		filterLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getApplicationContext().getResources().getDimension(R.dimen.filter_label_text_size));
		filterLabel.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.ver_light_gray));
		filterLabel.setAllCaps(false);
		filterLabel.setText(filterModelNew.display_name); 
		filterLabel.setLayoutParams(nameParams);

		RelativeLayout.LayoutParams relativeLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout relative = new RelativeLayout(activity);
		relative.setLayoutParams(relativeLParams);

		TextViewCustom selectionView = new TextViewCustom(activity, null, 0);
		selectionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		selectionView.setSingleLine();
		selectionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getApplicationContext().getResources().getDimension(R.dimen.filter_menu_selection_text_size));
		selectionView.setGravity(Gravity.LEFT);
		// Without display texts the selection view stays blank and untagged, and the label gets no
		// click listener.
		if (filterModelNew.getChildDispText_values() != null && filterModelNew.getChildDispText_values().length > 0)
		{
			StringBuilder selectionText = new StringBuilder();
			// Indices are 1-based, so i runs from 1 to length and reads text [i - 1]; selected [2,
			// 3] over texts A, B, C gives "B,C".
			for (int i = 1; i <= filterModelNew.getChildDispText_values().length; i++)
			{
				if (filterModelNew.getSelectedValuesArray().contains(i))
				{
					selectionText.append(filterModelNew.getChildDispText_values()[i - 1]).append(",");
				}
			}
			if (selectionText.length() > 0)
			{
				// Drops the trailing comma.
				selectionText.delete(selectionText.length() - 1, selectionText.length());
				filterLabel.setVisibility(View.VISIBLE);
				selectionView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.dark_grey));
			}
			else
			{
				// With nothing selected the filter's name fills the selection view and the
				// separate label is hidden.
				selectionText.append(filterModelNew.display_name);
				filterLabel.setVisibility(View.GONE);
				selectionView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.ver_light_gray));
			}

			selectionView.setEllipsize(TextUtils.TruncateAt.END);
			selectionView.setText(selectionText.toString());
			selectionView.setTag(filterModelNew);
			// This label-to-selection-view-to-model tag chain is what refreshFilterRow and the
			// selection_text branch of onClick read.
			filterLabel.setTag(selectionView);
			filterLabel.setId(R.id.filter_menu_label_multi_select);
			filterLabel.setClickable(true);
			filterLabel.setOnClickListener(this);
		}
		relative.addView(selectionView);

		final ImageView arrow = new ImageView(activity);
		arrow.setImageResource(R.drawable.ic_more);
		final RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrow.setLayoutParams(lParams);
		// The arrow's tag is the row's first child at this moment, or null when the row is still
		// empty; arrow clicks reach onClick, which offers them to filterHandler first.
		arrow.setTag(filterRow.getChildAt(0));

		arrow.setClickable(true);
		arrow.setOnClickListener(this);
		relative.addView(arrow);

		filterRow.addView(relative);

		View line = new View(activity);

		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.filter_row_separator_height));
		lineParams.setMargins(0, activity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.filter_menu_item_margin_bottom), 0, 0);
		line.setBackgroundColor(activity.getResources().getColor(R.color.separator_color));
		filterRow.addView(line, lineParams);
		filterRow.setId(R.id.filter_row_view);
		ArrayList<View> viewList = new ArrayList<View>();
		viewList.add(selectionView);
		// Replaces any earlier list for the key; the registered view carries the model as its tag
		// only when display texts existed above.
		filterViewsByKey.put(filterModelNew.server_send_key, viewList);
	}

	/**
	 * v's tag must be the selection view tagged with the model, and v or a descendant must have id
	 * filter_menu_label_multi_select.
	 */
	public final void refreshFilterRow(View v)
	{
		if (v == null)
		{
			return;
		}

		TextViewCustom selectionTextView = (TextViewCustom) v.getTag();
		FilterModelNew filterModel = (FilterModelNew) selectionTextView.getTag();
		ArrayList<Integer> selectionInts = filterModel.getSelectedValuesArray();
		StringBuilder selectionText = null;
		// Joins the trimmed selected texts with commas; selectionText stays null when nothing is
		// selected, and the branches below use that as the empty case.
		for (int i = 1; i <= filterModel.getChildDispText_values().length; i++)
		{
			if (selectionInts.contains(i))
			{
				if (selectionText != null)
				{
					selectionText.append(",");
				}
				else
				{
					selectionText = new StringBuilder();
				}
				selectionText.append(filterModel.getChildDispText_values()[i - 1].trim());
			}
		}
		if (selectionText != null)
		{
			((TextViewCustom) v.findViewById(R.id.filter_menu_label_multi_select)).setVisibility(View.VISIBLE);
			((TextViewCustom) v.findViewById(R.id.filter_menu_label_multi_select)).setText(filterModel.display_name);
		}
		else
		{						
			((TextViewCustom) v.findViewById(R.id.filter_menu_label_multi_select)).setVisibility(View.GONE);
		}

		// Brand cascade: runs for the Brand name filter when a Model row is registered and at
		// least one brand is selected.
		if(filterModel.display_name.equals("Brand name") && !filterModel.display_name.equals("Model") && filterModel.getChildDispText_values().length>0 && filterViewsByKey.containsKey("Model") && !TextUtils.isEmpty(selectionText) && selectionText.length()>0 )
		{
			if(filterViewsByKey.containsKey("ModelBrandNameMapping") || filterViewsByKey.containsKey("carsModelBrandNameMapping"))
			{
				((View)((ArrayList<View>)filterViewsByKey.get("Model")).get(0).getParent().getParent()).setVisibility(View.VISIBLE);
				// Splitting drops spaces around the commas, matching the trimmed texts joined
				// above.
				String[] selectedBrands = selectionText.toString().split("\\s*,\\s*");
				String index = null;
				// ModelBrandNameMapping wins when both mapping keys are registered.
				if(filterViewsByKey.containsKey("ModelBrandNameMapping"))
					index = "ModelBrandNameMapping";
				else if(filterViewsByKey.containsKey("carsModelBrandNameMapping"))
					index = "carsModelBrandNameMapping";
				ArrayList<View> modelViewListBrand = (ArrayList<View>)filterViewsByKey.get(index);
				ArrayList<View> modelViewList = (ArrayList<View>)filterViewsByKey.get("Model");
				FilterModelNew brandfiltermodelnew = (FilterModelNew) modelViewListBrand.get(0).getTag();
				FilterModelNew modelfiltermodelnew = (FilterModelNew) modelViewList.get(0).getTag();
				// collect the models of the selected brands
				ArrayList<String> allModels = new ArrayList<String>();
				// Mapping entry k pairs brand text k with modelLabels[k]; with texts [X, Y, X],
				// labels [m1, m2, m3] and X selected, allModels becomes [m1, m3].
				for(int k = 0; k< brandfiltermodelnew.getChildDispText_values().length;k++)
				{
					if(Arrays.asList(selectedBrands).contains(brandfiltermodelnew.getChildDispText_values()[k]) && modelLabels.length>k && modelLabels[k].length()>1)
					{
						allModels.add(modelLabels[k]);
					}
				}
				
				// hide the model row when no model matches the selected brands
				if(allModels.size()==0 && !filterModel.display_name.equals("Model") && filterModel.server_send_key.equals("Brand_name") )
				{
					((View)((ArrayList<View>)filterViewsByKey.get("Model")).get(0).getParent().getParent()).setVisibility(View.GONE);
				}
				// restrict the model choices to the selected brands and remap the selected models
				String[] arrStr =  new String[allModels.size()];
				// The Model filter's choices become exactly these labels, in mapping order.
				modelfiltermodelnew.setChild_values(allModels.toArray(arrStr));
				try {
					// Each stored id indexes modelLabels and is replaced by that label's 1-based
					// position in allModels, or 0 when absent. A missing or unparseable selection throws
					// here and keeps the old selection.
					String selectModelIds = modelfiltermodelnew.getSelected();
					String[] selectedModels = selectModelIds.split(",");
					ArrayList<Integer> sortedModelIds = new ArrayList<Integer>();
					for (int p = 0; p < selectedModels.length; p++) {
						// E.g. a stored id 2, with modelLabels[2] = m3 and allModels [m1, m3],
						// becomes 2.
						sortedModelIds.add(allModels.indexOf(modelLabels[Integer.valueOf(selectedModels[p])]) + 1);
					}
					modelfiltermodelnew.setSelected(TextUtils.join(",", sortedModelIds));
					modelfiltermodelnew.setSelectedValuesArray(sortedModelIds);

				}catch (Exception e){
					e.printStackTrace();
				}
				//save into modelView
				ArrayList<View> newModelviewList = (ArrayList<View>)filterViewsByKey.get("Model");
				newModelviewList.get(0).setTag(modelfiltermodelnew);

				//check for cartype if it exists then refresh its labels for selected model..
				if(filterViewsByKey.containsKey("Car_Type") && filterViewsByKey.containsKey("carTypeModelMapping") )
				{
					String index2 = null;
					if(filterViewsByKey.containsKey("carTypeModelMapping"))
						index2 = "carTypeModelMapping";
					ArrayList<View> cartypeviewListModel = (ArrayList<View>)filterViewsByKey.get(index2);
					ArrayList<View> cartypeviewList = (ArrayList<View>)filterViewsByKey.get("Car_Type");
					FilterModelNew cartypefiltermodelnew = (FilterModelNew) cartypeviewListModel.get(0).getTag();
					FilterModelNew cartypefilterfiltermodelnew = (FilterModelNew) cartypeviewList.get(0).getTag();

					// A TreeMap drops duplicate car-type labels and sorts them, e.g. [Sedan,
					// Hatch, Sedan] becomes [Hatch, Sedan].
					TreeMap<String,Object> modelsList = new TreeMap<String,Object>();
					for(int k = 0; k< cartypefiltermodelnew.getChildDispText_values().length;k++)
					{
						if(allModels.contains(cartypefiltermodelnew.getChildDispText_values()[k]) && carTypeLabels.length>k && carTypeLabels[k].length()>1)
						{
							modelsList.put(carTypeLabels[k], null);
						}
					}
					String[] carTypearrStr =  new String[modelsList.size()];
					cartypefilterfiltermodelnew.setChild_values(modelsList.keySet().toArray(carTypearrStr));
					((TextViewCustom) ((ArrayList<View>) filterViewsByKey.get("Car_Type")).get(0)).setText("");
					cartypefilterfiltermodelnew.server_send_key_child_attr = null;
					cartypefilterfiltermodelnew.getSelectedValuesArray().clear();
					((ArrayList<View>)filterViewsByKey.get("Car_Type")).get(0).setTag(cartypefilterfiltermodelnew);
				}
			}

		}else if (filterModel.display_name.equals("Model") && filterModel.getChildDispText_values().length>0&&filterViewsByKey.containsKey("Car_Type") && !TextUtils.isEmpty(selectionText) && selectionText.length()>0 && filterViewsByKey.containsKey("carTypeModelMapping"))
		{
			// Model cascade: the selected model texts pick the car types directly, by the same
			// index pairing with carTypeLabels.
			String[] selectedModels = selectionText.toString().split("\\s*,\\s*");
			//change labels of cartype
			if(filterViewsByKey.containsKey("Car_Type") && filterViewsByKey.containsKey("carTypeModelMapping") )
			{
				String index2 = null;
				if(filterViewsByKey.containsKey("carTypeModelMapping"))
					index2 = "carTypeModelMapping";
				ArrayList<View> cartypeviewListModel = (ArrayList<View>)filterViewsByKey.get(index2);
				ArrayList<View> cartypeviewList = (ArrayList<View>)filterViewsByKey.get("Car_Type");
				FilterModelNew cartypefiltermodelnew = (FilterModelNew) cartypeviewListModel.get(0).getTag();
				FilterModelNew cartypefilterfiltermodelnew = (FilterModelNew) cartypeviewList.get(0).getTag();

				TreeMap<String,Object> modelsList = new TreeMap<String,Object>();
				for(int k = 0; k< cartypefiltermodelnew.getChildDispText_values().length;k++)
				{
					if(Arrays.asList(selectedModels).contains(cartypefiltermodelnew.getChildDispText_values()[k]) && carTypeLabels.length>k && carTypeLabels[k].length()>1)
					{
						modelsList.put(carTypeLabels[k], null);
					}
				}
				String[] arrStr =  new String[modelsList.size()];
				cartypefilterfiltermodelnew.setChild_values(modelsList.keySet().toArray(arrStr));
				((TextViewCustom) ((ArrayList<View>) filterViewsByKey.get("Car_Type")).get(0)).setText("");
				cartypefilterfiltermodelnew.server_send_key_child_attr = null;
				cartypefilterfiltermodelnew.getSelectedValuesArray().clear();
				((ArrayList<View>)filterViewsByKey.get("Car_Type")).get(0).setTag(cartypefilterfiltermodelnew);
			}
		}else if (filterViewsByKey.containsKey("Model") && TextUtils.isEmpty(selectionText) && !filterModel.server_send_key.equals("Model")  && filterModel.server_send_key.equals("Brand_name"))
		{
			((View)((ArrayList<View>)filterViewsByKey.get("Model")).get(0).getParent().getParent()).setVisibility(View.GONE);
			// An empty Brand_name selection hides the Model row and clears the Model selection.
			FilterModelNew modelfiltermodelnew = (FilterModelNew) ((ArrayList<View>)filterViewsByKey.get("Model")).get(0).getTag();
			modelfiltermodelnew.getSelectedValuesArray().clear();
		}


		// The display puts a space after each comma, while the stored attribute below keeps plain
		// commas, e.g. "B, C" is shown and "B,C" stored.
		if (selectionText != null)
		{
			selectionTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.dark_grey));
			selectionTextView.setText(selectionText.toString().replace(",",", "));			
		}
		else
		{
			// Only the text changes here; the color set earlier stays.
			selectionTextView.setText(filterModel.display_name);
		}
		filterModel.server_send_key_child_attr = selectionText != null ? selectionText.toString() : null;
	}

	/**
	 * Returns a new, unattached vertical row with full width and a bottom margin, for use as a
	 * filter row container.
	 */
	public final LinearLayout createFilterRowLayout() {
		LinearLayout filterRow = new LinearLayout(activity);
		LinearLayout.LayoutParams temp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		temp.setMargins(0, 0, 0, activity
				.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.filter_row_view_margin_bottom));
		filterRow.setOrientation(LinearLayout.VERTICAL);
		filterRow.setLayoutParams(temp);
		return filterRow;
	}
}
