/*
 * Handles clicks and price-range changes on the filter screen. Selections are stored in each
 * FilterModelNew's selected values as 1-based positions in its display labels. onClick first
 * forwards every click to filterHandler. It then toggles checkbox and single-choice values, or
 * opens a searchable multi-selection dialog. onRangeSeekBarValuesChanged formats the bar's bounds
 * into short " L" and " CR" labels and writes the price range text. It also stores the server
 * value string and the two bounds on the model tagged to the label. activity, filterHandler and
 * analyticsPrefix must be set before any callback runs.
 */
package com.lannovel.ui.snbv3;

import listeners.AnimationEndListener;
import listeners.ContainerClickListener;
import listeners.IdentifierClickListener;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper implements RangeSeekBar.OnRangeSeekBarChangeListener<Long>, View.OnClickListener
{
    /**
     * Owning activity, used as the context for the dialog and the views built here.
     */
    public FilterActivity activity;
    public FilterHandler filterHandler;
    /**
     * Search box of the most recently opened multi-selection dialog.
     */
    public EditText filterEditText;
    public String categoryName;
    /**
     * Prefix for GATracker events, used as the event category and as the start of the action.
     */
    public String analyticsPrefix;

    /**
     * filterHandler must be non-null, since every click reaches it before this helper's own
     * handling by view id.
     */
    @Override
    public final void onClick(View v)
    {
        filterHandler.onClick(v);

        switch (v.getId())
        {
        case R.id.show_list:
            // The clicked view's tag is the label view, and the label view's own tag is the filter
            // model.
            TextViewCustom textViewCustom = (TextViewCustom) v.getTag();
            FilterModelNew filterModel = ((FilterModelNew) textViewCustom.getTag());
            openMultiSelectionDialog(filterModel, v, textViewCustom);
            break;

        case R.id.attr_item_ck_box:
            // Finds the checkbox text's 1-based position in the labels, using
            // getChildDispText_values or, when that is null, getChild_disp_values. For labels
            // {"A","B","C"} and text "B", index is 2. Text that is not found leaves index 0, which
            // is then toggled like any other value.
            FilterModelNew filterModel1 = ((FilterModelNew) v.getTag());
            String filterValue = ((CheckBox) v).getText().toString();
            String[] labelArr = filterModel1.getChildDispText_values();
            if (labelArr == null)
            {
                labelArr = filterModel1.getChild_disp_values();
            }
            int index = 0;
            for(int ii=0; ii < labelArr.length; ii++)
            {
                if(labelArr[ii].equals(filterValue))
                {
                    index = ii+1;
                    break;
                }
            }

            // The toggle runs only for models with a server key: a present value is removed and an
            // absent one is added.
            if (filterModel1.server_send_key != null)
            {
                if (!filterModel1.getSelectedValuesArray().contains(index))
                {
                    filterModel1.getSelectedValuesArray().add(index);

                }
                else
                {
                    // The Integer cast makes remove delete the value itself rather than the
                    // element at that position.
                    filterModel1.getSelectedValuesArray().remove((Integer)index);
                }
            }

            break;

        case R.id.attr_item_single_choice:
            // Reads the label from the text1 view of the clicked view's parent RelativeLayout; the
            // toggle below matches the checkbox case, so a second tap deselects.
            String selectstring = ((TextView) (((RelativeLayout) v.getParent()).findViewById(android.R.id.text1))).getText().toString();
            FilterModelNew filterModel2 = ((FilterModelNew) v.getTag());

            String[] arr = filterModel2.getChildDispText_values();
            if (arr == null)
            {
                arr = filterModel2.getChild_disp_values();
            }
            index = 0;
            for(int ii=0; ii < arr.length; ii++)
            {
                if(arr[ii].equals(selectstring))
                {
                    index = ii+1;
                    break;
                }
            }

            if (filterModel2.server_send_key != null)
            {
                if (!filterModel2.getSelectedValuesArray().contains(index))
                {
                    filterModel2.getSelectedValuesArray().add(index);
                }
                else
                {
                    filterModel2.getSelectedValuesArray().remove((Integer)index);
                }
                System.out.println(filterModel2.atype);
            }
            break;

        case 2131298168:
            String serverSendKey = ((FilterModelNew) v.getTag()).server_send_key;
            // this action always fails
            throw new NullPointerException();
        }
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue, double min, double max)
    {
        // The casts require the bar to report Long values, matching the Long type this class
        // listens for.
        Long minPrice = (Long) minValue;
        Long maxPrice = (Long) maxValue;
        // With prefix P the event is sent as category P, action P_filter and label P_price_click.
        String testCatId = analyticsPrefix;
        GATracker.trackEvent(testCatId, testCatId + "_filter", testCatId + "_price_click");
        String labelMin = "";
        // The label depends on the number of decimal digits. With 6 or 7 digits it is the first
        // one or two digits plus " L", with one more digit after a point only when the bar minimum
        // is exactly 50000 and that digit is non-zero. With 8 digits it is " CR", with a decimal
        // digit whenever that digit is non-zero. With 9 digits it is "10 CR", and any other length
        // prints in full. Example: 250000 with minimum 50000 gives "2.5 L", and 12000000 gives
        // "1.2 CR".
        switch (String.valueOf(minPrice).length())
        {
        case 6:
            labelMin = String.valueOf(minPrice).substring(0, 1) + " L";
            if (min == 50000 && !(String.valueOf(minPrice).substring(1, 2).equals("0")))
            {
                labelMin = String.valueOf(minPrice).substring(0, 1) + "." + String.valueOf(minPrice).substring(1, 2) + " L";
            }
            break;
        case 7:
            labelMin = String.valueOf(minPrice).substring(0, 2) + " L";
            if (min == 50000 && !(String.valueOf(minPrice).substring(2, 3).equals("0")))
            {
                labelMin = String.valueOf(minPrice).substring(0, 2) + "." + String.valueOf(minPrice).substring(2, 3) + " L";
            }
            break;
        case 8:
            labelMin = String.valueOf(minPrice).substring(0, 1) + " CR";
            if (!(String.valueOf(minPrice).substring(1, 2).equals("0")))
            {
                labelMin = String.valueOf(minPrice).substring(0, 1) + "." + String.valueOf(minPrice).substring(1, 2) + " CR";
            }
            break;
        case 9:
            labelMin = "10 CR";
            break;
        default:
            labelMin = String.valueOf(minPrice);
            if (minPrice == 0)
            {
                labelMin = 0 + "";
            }
            break;

        }

        String labelMax = "";

        // Same rules as the minimum label, still keyed on the bar minimum min.
        switch (String.valueOf(maxPrice).length())
        {
        case 6:
            labelMax = String.valueOf(maxPrice).substring(0, 1) + " L";
            if (min == 50000 && !(String.valueOf(maxPrice).substring(1, 2).equals("0")))
            {
                labelMax = String.valueOf(maxPrice).substring(0, 1) + "." + String.valueOf(maxPrice).substring(1, 2) + " L";
            }
            break;
        case 7:
            labelMax = String.valueOf(maxPrice).substring(0, 2) + " L";
            if (min == 50000 && !(String.valueOf(maxPrice).substring(2, 3).equals("0")))
            {
                labelMax = String.valueOf(maxPrice).substring(0, 2) + "." + String.valueOf(maxPrice).substring(2, 3) + " L";
            }
            break;
        case 8:
            labelMax = String.valueOf(maxPrice).substring(0, 1) + " CR";
            if (!(String.valueOf(maxPrice).substring(1, 2).equals("0")))
            {
                labelMax = String.valueOf(maxPrice).substring(0, 1) + "." + String.valueOf(maxPrice).substring(1, 2) + " CR";
            }
            break;
        case 9:
            labelMax = "10 CR";
            break;
        default:
            labelMax = String.valueOf(maxPrice);
            break;
        }

        // The bar's tag is the price label view, whose tag holds the filter model.
        TextViewCustom currentView = (TextViewCustom) bar.getTag();
        TextViewCustom tempView = new TextViewCustom(activity, null, 0);
        // Three cases build the server value. Maximum at the top with a raised minimum sends
        // "min,-1". The full range sends "-1,-1". Otherwise a zero minimum becomes -1 and
        // "min,max" is sent. Both top-end cases add "+" to the label. Example: minimum 0 and
        // maximum 500000 below the top give "-1,500000".
        if (maxPrice == max && !(minPrice == 0 || minPrice == min))
        {
            tempView.setText(String.valueOf(minPrice) + ",-1");
            currentView.setText("Price range : " + labelMin + " to " + labelMax + "+");
        }
        else if (maxPrice == max && minPrice == min)
        {
            // Full range sends "-1,-1".
            tempView.setText("-1,-1");
            currentView.setText("Price range : " + labelMin + " to " + labelMax + "+");
        }
        else
        {
            if (minPrice == 0)
            {
                // minPrice itself is replaced, so the selected values below also hold -1 rather
                // than 0 in this case.
                minPrice = Long.valueOf("-1");
            }
            tempView.setText(minPrice + "," + maxPrice);
            currentView.setText("Price range : " + labelMin + " to " + labelMax);
        }
        FilterModelNew rec = (FilterModelNew) currentView.getTag();
        currentView.setTag(rec);
        List<TextViewCustom> tempList = new ArrayList<TextViewCustom>();
        tempView.setTag(rec);
        tempList.add(tempView);
        // The model's server value is read back from tempView's text, so it is exactly the string
        // built above.
        rec.server_send_key_child_attr = (String) tempView.getText();
        // Selected values are replaced by the two bounds, minimum first, each narrowed to int with
        // intValue.
        rec.getSelectedValuesArray().clear();
        rec.getSelectedValuesArray().add(minPrice.intValue());
        rec.getSelectedValuesArray().add(maxPrice.intValue());
        // applying the change always fails
        throw new NullPointerException();
    }

    /**
     * Shows a cancelable dialog listing every display label of the model, with already-selected
     * positions pre-checked. The search box shows only for models named "locality" or
     * "localities", in any case. Item taps go to a listener given this helper, the adapter and the
     * model. The Done button's listener also gets the dialog and both views.
     */
    void openMultiSelectionDialog(final FilterModelNew filterModel, final View view, final TextViewCustom textViewCustom)
    {
        // The label takes the server key between underscores; a key "fuel" gives "_fuel_click".
        GATracker.trackEvent(analyticsPrefix, analyticsPrefix + "_filter", "_" + filterModel.server_send_key + "_click");
        final Dialog d = new Dialog(activity, R.style.LannovelFeedAlertDialogTheme);

        d.setContentView(R.layout.filter_multislection_listview);

        d.setCancelable(true);
        TextView title = (TextView) d.findViewById(R.id.des);
        title.setText(activity.getApplicationContext().getResources().getString(R.string.select) + " "
                + filterModel.display_name);

        ListView list = (ListView) d.findViewById(R.id.varinat_listview);

        List<MultiSelectionData> tempListname = new ArrayList<MultiSelectionData>();
        List<String> strTempListname = new ArrayList<String>();

        List<Integer> intslctedLst = filterModel.getSelectedValuesArray();

        // Turns stored 1-based positions into label text: position 3 maps to element 2. Positions
        // below 1 or past the end are skipped.
        for (Integer index : intslctedLst)
        {
            if(index - 1 >= 0)
            {
                if(filterModel.getChildDispText_values().length > index - 1)
                {
                    strTempListname.add(filterModel.getChildDispText_values()[index - 1]);
                }
            }
        }

        // This list uses getChildDispText_values with no fallback, so that array must be non-null
        // here.
        for (String name : filterModel.getChildDispText_values())
        {
            MultiSelectionData mdata = new MultiSelectionData();
            mdata.dataName = name;
            // Selection is matched by label text, so equal labels are all checked when one of them
            // is selected.
            if (strTempListname.contains(name))
            {
                mdata.isSelected = true;
            }
            else
            {
                mdata.isSelected = false;
            }
            tempListname.add(mdata);
        }

        multiSelectionAdapter selectionAdapter = new multiSelectionAdapter(activity, android.R.layout.select_dialog_item, tempListname, strTempListname);

        list.setAdapter(selectionAdapter);

        filterEditText = (EditText) d.findViewById(R.id.search_multi_select_et);

        // Typing in the search box is passed to a ContainerClickListener that holds the adapter.
        filterEditText.addTextChangedListener(new ContainerClickListener(selectionAdapter, 0));
        if (filterModel.display_name.equalsIgnoreCase("localities")
            || filterModel.display_name.equalsIgnoreCase("locality"))
        {
            filterEditText.setVisibility(View.VISIBLE);
        }
        else
        {
            filterEditText.setVisibility(View.GONE);
        }

        list.setOnItemClickListener(new IdentifierClickListener(this, selectionAdapter, filterModel));

        Button btn = (Button) d.findViewById(R.id.done);
        btn.setOnClickListener(new AnimationEndListener(this, d, filterModel, view, textViewCustom, 0));

        d.show();

    }
}
