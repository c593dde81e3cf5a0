/*
 * Builds a form at runtime from a list of attribute maps (keys such as name, type, title, opts,
 * value, required) and reads it back. createFields inflates one widget per attribute, puts
 * required ones into the main container and the rest into the optional one, and records each
 * returned view in the caller's mappings by name. getFieldValues and
 * validateAllRequiredFieldValues later walk the same attribute list against those mappings. Three
 * static fields link the radio widgets to the multi-option spinners and the Condition field across
 * calls, so their values persist until clearDataVariable. Image resize and rotation helpers,
 * adapter builders, time formatters and input validators complete the class.
 */
package com.lannovel.old.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.PostAdActivity_A;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.models.Data;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.EditAdActivity;
import com.lannovel.ui.PostAdActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FieldManager 
{
	/**
	 * Spinners made by createMultipleOptsWidget, except Also_includes; emptied at the start of
	 * each createFields pass and walked by wantOfferChanged to switch their selection behaviour.
	 */
	static public ArrayList<SpinnerCustom> listSpinner = new ArrayList<SpinnerCustom>();
	/**
	 * Current ad type, set from radio tags or options ("offer", "want" or a key string).
	 * createMultipleOptsWidget reads it, so a Radio attribute sets it for that pass only when it
	 * comes before the CheckBox or radioCombo attributes in the list.
	 */
	static public String adType;
	/**
	 * Wrapper of the field named Condition; wantOfferChanged shows it for "offer" and hides it for
	 * "want".
	 */
	static public View  adTypeWrapperView;
	
	/**
	 * Returns a name-to-string map for every attribute whose widget is found in mappings, chosen
	 * by the attribute's type. Radio and select lookups differ in case handling: "Radio",
	 * "radioCombo", "CheckBox", "Calendar" and "Time" must match exactly, while input and select
	 * are compared in lower case. A null or empty list yields an empty map.
	 */
	public static HashMap<String, String> getFieldValues(
			ArrayList<HashMap<String, String>> attributes,
			HashMap<String, View> mappings) {
		String value = null;
		HashMap<String, String> attributeValues = new HashMap<String, String>();

		if (attributes == null) {
			return attributeValues;
		}

		int len = attributes.size();
		if (len <= 0) {
			return attributeValues;
		}
		for (int i = 0; i < len; i++) {
			HashMap<String, String> attribute = attributes.get(i);
			String name = attribute.get("name");
			// hasKey is written into the attribute by createRadioWidget; when it is true the
			// button's key tag is reported instead of its visible text, and when it is absent
			// Boolean.valueOf gives false.
			if (attribute.get("type").equals("Radio")) {
				RadioGroup grp = (RadioGroup) mappings.get(name);
				if (grp != null) {
					int selected = grp.getCheckedRadioButtonId();
					// An unchecked RadioGroup returns -1, which takes the else branch and records
					// an empty string rather than leaving the name out.
					if (selected > 0) {
						RadioButton btn = (RadioButton) grp
								.findViewById(selected);
						if (btn != null) {
							if (Boolean.valueOf(attribute.get("hasKey"))) {
								attributeValues.put(name, String.valueOf(btn.getTag()));
							} else {
								attributeValues.put(name, btn.getText().toString());
							}
						}
					} else {
						attributeValues.put(name, "");
					}
				}
			} else if (attribute.get("type").toLowerCase().equals("input")) {
				// An input missing from mappings leaves no entry at all, unlike the other types,
				// which always put a value.
				value = null;
				if (mappings.get(name) != null) {
					value = ((EditText) mappings.get(name)).getText().toString();
				}
				if (value != null) {
					attributeValues.put(name, value.trim());
				}
			} else if (attribute.get("type").equals("radioCombo")) {
				
				value = null;
				
				if(mappings.get(name)!=null)
				{
					// The mapped view is the SpinnerCustom itself, whose id is widget_element, so
					// findViewById on it returns the same view.
					SpinnerCustom spinner = (SpinnerCustom )(mappings.get(name)).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				
				// "No" is the same marker createMultipleOptsWidget treats as nothing selected when
				// it restores a value.
				if(value == null || TextUtils.isEmpty(value))
					value = "No";
				attributeValues.put(name, value);
				
			} else if (attribute.get("type").toLowerCase().equals("select")) {
				value = null;
				if(mappings.get(name)!=null)
				{
					SpinnerCustom spinner = (SpinnerCustom )(mappings.get(name)).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				
				if(value == null){
					value = "";
				}
				
				attributeValues.put(name, value);		
			} else if(attribute.get("type").equals("CheckBox")) {
				value = null;
				
				if(mappings.get(name)!=null)
				{
					SpinnerCustom spinner = (SpinnerCustom )mappings.get(name).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				
				if(value != null)
				{
					attributeValues.put(name, value);
				}else
				{
					attributeValues.put(name, "");
				}
			} else if(attribute.get("type").equals("Calendar")) {
				value = null;
				
				if(mappings.get(name)!=null)
				{
					// createCalendarWidget maps an EditText, which is a TextView, so its text is
					// read here; the SpinnerCustom branch covers calendar fields stored as
					// spinners.
					if(mappings.get(name).findViewById(R.id.widget_element) instanceof TextView)
					{
						TextView textView = (TextView )mappings.get(name).findViewById(R.id.widget_element);
						value = textView.getText().toString();
					}
					else if(mappings.get(name).findViewById(R.id.widget_element) instanceof SpinnerCustom)
					{
						SpinnerCustom spinner = (SpinnerCustom )mappings.get(name).findViewById(R.id.widget_element);
						value = spinner.getSelectedItemString();
					}
				}
				
				if(value != null)
				{
					attributeValues.put(name, value);
				}else
				{
					attributeValues.put(name, "");
				}
			} else if(attribute.get("type").equals("Time")) {
				value = null;
				
				if(mappings.get(name)!=null)
				{
					SpinnerCustom spinner = (SpinnerCustom )mappings.get(name).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				
				if(value != null)
				{
					attributeValues.put(name, value);
				}else
				{
					attributeValues.put(name, "");
				}
			}
		}
		return attributeValues;
	}
	/**
	 * Returns a message for the first required field without a value, for example "select Brand
	 * option" for title Brand, or null when every required field is filled or the list is null or
	 * empty.
	 */
	public static String validateAllRequiredFieldValues(ArrayList<HashMap<String, String>> attributes,HashMap<String, View> mappings)
	{
		String value = null;
		String requiredField = null;
		if(attributes == null){
			return requiredField;
		}
		int len = attributes.size();
		if(len <= 0){
			return requiredField;
		}
		// The loop condition stops at the first message, so only one missing field is ever
		// reported.
		for (int i = 0; i < len && requiredField == null; i++) {
			HashMap<String, String> attribute = attributes.get(i);
			String required = attribute.get("required");
			// Only attributes whose required value is exactly "1" are checked; everything else is
			// skipped.
			if(required == null || required.compareTo("1") != 0)
				continue;
			 String name = attribute.get("name");
			 String title = attribute.get("title");
			if(attribute.get("type").equals("Radio")) {
				RadioGroup grp = (RadioGroup) mappings.get(name);
				if(grp != null){
					int selected = grp.getCheckedRadioButtonId();
				    if(selected < 0){
					requiredField = "select " + title + " option";
				    }
				}
			}else if(attribute.get("type").toLowerCase().equals("input")){
				// A required input named Price is never reported as missing.
				if(name.compareTo("Price") != 0){
					value = null;
					if(mappings.get(name) != null){
						value = ((EditText)mappings.get(name)).getText().toString();
					}
					if(value == null || value.trim().length() == 0){
						requiredField = "fill " + title + " option";
					}
				}
			}else if(attribute.get("type").equals("radioCombo")){
				
				value = null;
				
				if(mappings.get(name)!=null)
				{
					SpinnerCustom spinner = (SpinnerCustom )(mappings.get(name)).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				
				if(value == null || TextUtils.isEmpty(value))
				   requiredField = "select " + title + " option";
				 
			}else if(attribute.get("type").toLowerCase().equals("select")){
				value = null;
				if(mappings.get(name) != null){
					SpinnerCustom spinner = (SpinnerCustom )(mappings.get(name)).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				if(value == null){
					requiredField = "select " + title + " option";
				}
			} else if(attribute.get("type").equals("CheckBox")){
				value = null;
				if(mappings.get(name) != null){
					SpinnerCustom spinner = (SpinnerCustom )mappings.get(name).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				if(value == null){
					requiredField = "select " + title + " option";
				}
			}else if(attribute.get("type").equals("Calendar")){
				value = null;
				if(mappings.get(name) != null){
					View element = mappings.get(name).findViewById(R.id.widget_element);
					if(element instanceof TextView){
						value = ((TextView)element).getText().toString();
					}else if(element instanceof SpinnerCustom){
						value = ((SpinnerCustom)element).getSelectedItemString();
					}
				}
				// Unlike select, CheckBox and Time, which fail only on null, a calendar field also
				// fails on empty text.
				if(TextUtils.isEmpty(value)){
					requiredField = "select " + title + " option";
				}
			} else if(attribute.get("type").equals("Time")){
				value = null;
				if(mappings.get(name) != null){
					SpinnerCustom spinner = (SpinnerCustom )mappings.get(name).findViewById(R.id.widget_element);
					value = spinner.getSelectedItemString();
				}
				if(value == null){
					requiredField = "select " + title + " option";
				}
			}
		}
		return requiredField;
	}
	
	/**
	 * As createFields; the owner (e.g. the alert form) and its extra argument read the created
	 * fields back through mappings, so they take no part in building them.
	 */
	public static void createFields(Activity context, ArrayList<HashMap<String, String>> attributesList, ViewGroup view, ViewGroup more, HashMap<String, View> mappings, int bFromEdit, Object owner, Object extra)
	{
		createFields(context, attributesList, view, more, mappings, bFromEdit);
	}

	/**
	 * Fills view and more with widgets for attributesList and records each one in mappings under
	 * its name, in list order. Names already present in mappings are skipped, so a second call
	 * with a longer list adds only the new fields.
	 */
	public static void createFields(Activity context, ArrayList<HashMap<String, String>> attributesList, ViewGroup view, ViewGroup more,HashMap<String, View> mappings,int bFromEdit)
	{
		// The previous form's multi-option spinners are dropped before any are created in this
		// pass.
		listSpinner.clear();
		if(attributesList == null){
			return;
		}
		int l = attributesList.size();
		for (int i = 0; i < l; i++) {
			HashMap<String, String> attribute = attributesList.get(i);
			
			// if the field is already present then dont create again
			if(mappings.get(attribute.get("name")) !=null)
				continue;
			
			if(attribute.get("type").equals("Radio")) {
				mappings.put(attribute.get("name"), createRadioWidget(context, view, attribute,more,bFromEdit));
			}else if(attribute.get("type").toLowerCase().equals("select")) {
				mappings.put(attribute.get("name"), createSpinnerWidget(context, view, attribute,more));
			}else if(attribute.get("type").equals("CheckBox") || attribute.get("type").equals("radioCombo")){
				View mv = createMultipleOptsWidget(context, view, attribute,more);
				// By operator precedence the whole list of name and flag checks is ANDed and then
				// ORed with the EditAdActivity check, so on the edit screen this branch is always
				// taken.
				if(!attribute.get("name").equals("Model") && 
						(!attribute.containsKey("atype") || attribute.get("atype")==null || !attribute.get("atype").equals("false")) && 
						!(attribute.containsKey("showatedit") && attribute.get("showatedit").equals("false")) &&  !attribute.get("name").equals("Tonnage") && !attribute.get("name").equals("AC_Type") || 
						(context instanceof EditAdActivity))		
				{
					// Subjects and Exams stay hidden outside the edit screen; the two
					// brand-mapping names keep whatever visibility their widget already has.
					if((attribute.get("name").equals("Subjects") || attribute.get("name").equals("Exams")) && !(context instanceof EditAdActivity))
						((View) mv.getParent()).setVisibility(View.GONE);
					else if(!attribute.get("name").equals("ModelBrandNameMapping") && !attribute.get("name").equals("carsModelBrandNameMapping"))
						((View) mv.getParent()).setVisibility(View.VISIBLE);
					
				}else{
					// Here the spinner itself, not its parent, is hidden.
					mv.setVisibility(View.GONE);
				}
				
				mappings.put(attribute.get("name"),mv);
			} else if(attribute.get("type").toLowerCase().equals("input")) {
					mappings.put(attribute.get("name"), createInputWidget(context, view, attribute, more));
				
			} else if(attribute.get("type").equalsIgnoreCase("Calendar")) {
				mappings.put(attribute.get("name"), createCalendarWidget(context, view, attribute, more));
			}
		}
	}
	
	/**
	 * Inflates a date field whose text reads year/month/day, adds a calendar icon that opens a
	 * DatePickerDialog, and returns the EditText, which is what mappings then hold.
	 */
	public static View createCalendarWidget(final Activity context, ViewGroup view, HashMap<String, String> attribute, ViewGroup more) 
	{
		if(context instanceof AdListActivity || context instanceof FeedsActivity){
			Looper.prepare();
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View horizontal = inflater.inflate(R.layout.widget_calender, null);
		TextViewCustom pText = (TextViewCustom) horizontal.findViewById(R.id.widget_title);
		// The title row is shown only on the two post-ad screens.
		if(context instanceof PostAdActivity || context instanceof PostAdActivity_A ){
			pText.setVisibility(View.VISIBLE);
			pText.setTypeface(1);
			String text = attribute.get("title");
			pText.setText(text);
		}else{
			pText.setVisibility(View.GONE);
		}
		final EditText input = (EditText) horizontal.findViewById(R.id.widget_element);

		final String title = attribute.get("title");
		// A numeric input type is set even though the text holds slashes.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		String value;
		if ((value = attribute.get("value")) != null) {
			input.setText(value);
		}
		final ImageView imgCalender = new ImageView(context);
		
		LinearLayout.LayoutParams lytParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imgCalender.setLayoutParams(lytParam);
		imgCalender.setImageResource(R.drawable.calculator_blue);
		LinearLayout ll = (LinearLayout)horizontal.findViewById(R.id.lytInput);
		ll.addView(imgCalender);
		
		// Writes the picked date back as year/MM/dd with two-digit month and day.
		final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				
					// DatePicker months start at 0, so monthOfYear 2 becomes "03"; dayOfMonth 5
					// likewise becomes "05".
					String month = String.valueOf((monthOfYear+1));
					if(month.length() ==1)
						month="0"+month;
					
					String day = String.valueOf((dayOfMonth));
					if(day.length() ==1)
						day="0"+day;
					
					view.updateDate(year, monthOfYear, dayOfMonth);
					input.setText(new StringBuilder().append(year).append("/")
							.append(month).append("/")
							.append(day).toString());
					
				}
				
			};	
		
		// Opens the picker on the date already in the field when there is one, falling back to
		// today otherwise.
		imgCalender.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				String preExistingDate = input.getText().toString();
				DatePickerDialog dialog = null;
				
				if (preExistingDate!=null && !preExistingDate.equals("")){
				    
				    // set the currently shown date in the picker dialog
				    boolean stop = (preExistingDate==null);             
				    // Text not of the form year/month/day with three numeric parts makes nextToken
				    // or parseInt throw, and the picker then opens on today's date instead.
				    try {
				    StringTokenizer st = new StringTokenizer(preExistingDate,"/");
				    String initialYear = st.nextToken();
				    String initialMonth = st.nextToken();
				    String initialDate = st.nextToken();
				    
				    if(stop==false)
				        dialog = new DatePickerDialog(context,onDateSetListener,Integer.parseInt(initialYear),Integer.parseInt(initialMonth),Integer.parseInt(initialDate)-1);

				    dialog.updateDate(Integer.parseInt(initialYear),Integer.parseInt(initialMonth)-1,Integer.parseInt(initialDate));  
				    } catch (NoSuchElementException e) {
				        dialog = null;
				    } catch (NumberFormatException e) {
				        dialog = null;
				    }
				}
				// Calendar.MONTH is zero-based like the picker's month, so today's date passes
				// through unchanged.
				if(dialog==null){
					final Calendar dtTxt = Calendar.getInstance();
			        dialog = new DatePickerDialog(context,onDateSetListener,dtTxt.get(Calendar.YEAR),dtTxt.get(Calendar.MONTH),dtTxt.get(Calendar.DAY_OF_MONTH));

			        dialog.updateDate(dtTxt.get(Calendar.YEAR),dtTxt.get(Calendar.MONTH),dtTxt.get(Calendar.DAY_OF_MONTH));
			        
				}
				
				dialog.show();
			}
		});
		input.setHint("Enter "+title);
		// Tapping the text field behaves like tapping the icon.
		input.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imgCalender.performClick();				
			}
		});
		
		// Optional fields (required missing or not "1") go into more and reveal its parent;
		// required ones go into view.
		if ((more!=null && (TextUtils.isEmpty(attribute.get("required")) || !attribute.get("required").equals("1") ))) {
			more.addView(horizontal);
			((View)more.getParent()).setVisibility(View.VISIBLE);		
			
		}else{
			view.addView(horizontal);
		}
		return input;
	}
	
	/**
	 * Inflates a SpinnerCustom for CheckBox and radioCombo attributes from the pipe-separated
	 * opts, in single-choice mode for offer ads and multi-choice otherwise. It restores any saved
	 * value, places the wrapper by the required flag, and registers the spinner in listSpinner.
	 */
	private static View createMultipleOptsWidget(Activity context, ViewGroup container, HashMap<String, String> attribute, ViewGroup container2) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View wrapper = inflater.inflate(R.layout.widget_multiopts, null);
		
		if(!TextUtils.isEmpty(attribute.get("hideOnSMBApp"))){	
			
			if( attribute.get("hideOnSMBApp").equals("Yes")){
				wrapper.setVisibility(View.GONE);
				
			}
		}
		
		SpinnerCustom btn = (SpinnerCustom) wrapper.findViewById(R.id.widget_element);

		// split takes a regex, so the pipe is escaped; "a|b|c" gives three options.
		String[] items = attribute.get("opts").split("\\|");
		String value = attribute.get("value");
		
		
		// Only the three post and edit activities receive multi-item callbacks; other contexts get
		// none.
		if(context instanceof PostAdActivity)
			btn.setOnMultiItemSelected((PostAdActivity)context);
		else if(context instanceof PostAdActivity_A)
			btn.setOnMultiItemSelected((PostAdActivity_A)context);
		else if(context instanceof EditAdActivity)
			btn.setOnMultiItemSelected((EditAdActivity)context);
		// The mode depends on the static adType at creation time; wantOfferChanged later adjusts
		// existing spinners through listSpinner.
		if(adType!=null && adType.equalsIgnoreCase("offer") && !attribute.get("name").equalsIgnoreCase("Also_includes"))
		{			
			// single choice mode
			btn.setMode(1);
			
			wrapper.setTag(attribute);
			btn.setTag(attribute);
			ArrayList<Data> tmp = new ArrayList<Data>();
			int selectedItem = -1;
			if(items != null) {
				for (int i = 0; i < items.length; i++) {
					// Item ids are the position plus 1000, matching getDataList. A saved value
					// selects an item whose text it contains, and the last such item wins.
					Data data = new Data(items[i], i + 1000);
					if(value != null && value.contains(items[i]))
						selectedItem = i + 1000;
					tmp.add(data);
				}
			}
			btn.setSingleDataAdapter(getDataList((Context)context, tmp));
			if(selectedItem != -1){
				btn.getAdapter().setselectedItembyID(selectedItem);
				btn.setSelectedById(selectedItem, false);
				btn.setEtcText(0);
			}
		}else
		{
			// multiple choice mode
			btn.setMode(2);
			
			// The attribute map is attached as the tag of both the wrapper and the spinner.
			wrapper.setTag(attribute);
			btn.setTag(attribute);
			ArrayList<String> data = new ArrayList<String>();
			if(items != null) {
				for (String str:items) {
					data.add(str);
				}
			}
			btn.createMultiDataAdapter(data,-10);
			btn.setDispSelectAllText("All " + attribute.get("title"));
		}
		
		btn.setSpinnerCustomOnClickListener();
		btn.setDefaultText(attribute.get("title"));
		
		// A value of "No" means nothing was chosen, matching the default written by getFieldValues
		// for radioCombo.
		if(value != null && !value.equals("No")) {
			if(btn.getMode()==2){
				btn.setMultiChoiceItemsAsSelected(value);
			}else if(!TextUtils.isEmpty(value)){
				btn.setText(value);
			}
		}

		if(!attribute.get("name").equals("carsModelBrandNameMapping")||
				!attribute.get("name").equals("ModelBrandNameMapping")	){
			if( container2 != null && (TextUtils.isEmpty(attribute.get("required")) || !attribute.get("required").equals("1") )) {
				container2.addView(wrapper);
				((View)container2.getParent()).setVisibility(View.VISIBLE);
			} else {
				container.addView(wrapper);
			}
		}
		
			
		// These names are always built hidden, whatever happened above.
		if(attribute.get("name").equals("carsModelBrandNameMapping")	
				|| attribute.get("name").equals("ModelBrandNameMapping")||
				attribute.get("name").equals("Model") ||
			attribute.get("name").equals("Tonnage") ||
			attribute.get("name").equals("AC_Type"))				
		{
			wrapper.setVisibility(View.GONE);
			
		}
		// Also_includes stays out of listSpinner and so is not changed by offer/want switches.
		if(!attribute.get("name").equalsIgnoreCase("Also_includes"))
			listSpinner.add(btn);
		return btn;
	}
	
	/**
	 * Shortens a pipe list for display: "a|b|c" gives "a, b etc", "a|b" gives "a, b", and "a"
	 * gives "a".
	 */
	public static String getEtcText(String pipeImploded)
	{
		String []exploded = pipeImploded.split("\\|");
		if(exploded.length>2)
		{
			return exploded[0] + ", " + exploded[1]+  " etc";
		}else if(exploded.length>1)
			return exploded[0] + ", " + exploded[1];
		else	
		return exploded[0];
	}
	
	/**
	 * Builds a RadioGroup with one button per option, and returns the group, which is the view
	 * getFieldValues and wantOfferChanged read. It tags buttons with the matching entry of the key
	 * list when one is given, and updates the static adType from the edit mode, keys or saved
	 * value.
	 */
	public static View createRadioWidget(final Activity context, ViewGroup container, HashMap<String, String> attribute, ViewGroup container2,int bEdit) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View wrapper = inflater.inflate(R.layout.widget_radio, null);
		final RadioGroup group = (RadioGroup) wrapper.findViewById(R.id.widget_element);
		String[] options = attribute.get("opts").split("\\|");
		int len = options.length;
		String[] keys = null;
		boolean hasKey = false;
		if (!TextUtils.isEmpty(attribute.get("key"))) {
			keys = attribute.get("key").split("\\|");
			hasKey = true;
		}
		TextViewCustom txt = (TextViewCustom)wrapper.findViewById(R.id.widget_title);
		txt.setText(attribute.get("title"));
		txt.setTypeface(1);
		for (int i = 0; i < len; i++) {
			RadioButton btn = new RadioButton(context);
			// The id comes from the option text, which lets getFieldValues and wantOfferChanged
			// find the checked button by id; two options with the same text get the same id.
			btn.setId(Math.abs(options[i].hashCode()));
			if (hasKey) {
				// When a key list is given it needs at least as many entries as there are options.
				btn.setTag(keys[i]);
			}
			btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			btn.setText(options[i]);
			group.addView(btn);
		}
		
		// Stored back into the caller's attribute map so getFieldValues knows whether to report
		// tags or text.
		attribute.put("hasKey", Boolean.toString(hasKey));
		
		// The default check on Ad_Type happens before the change listener is attached, so it does
		// not run wantOfferChanged.
		if(attribute.get("name").equalsIgnoreCase("Ad_Type") && !attribute.get("opts").contains("job"))	
		group.check(Math.abs(options[0].hashCode()));
		
		String value = attribute.get("value");
		
		// when editing, recover the previously selected ad type
		if(hasKey)
		{
			// bEdit 1 matches the saved value against the first two trimmed options; 2 takes the
			// second key and any other value the first. Key-less radios leave adType untouched.
			if (bEdit==1) {
				if(value!=null && options.length>0 && options[0].trim().equals(value))
					adType="offer";
				if(value!=null && options.length>1 && options[1].trim().equals(value))
					adType="want";
			}else if(bEdit==2){
				adType = keys[1];
			}else{
				adType = keys[0];
			}
		}
		
		// Ad_Type is always placed in the main container, even when it is not required.
		if( !(attribute.get("name").equalsIgnoreCase("Ad_Type")) && container2 != null && (TextUtils.isEmpty(attribute.get("required")) || !attribute.get("required").equals("1") )) {
			container2.addView(wrapper);
			((View)container2.getParent()).setVisibility(View.VISIBLE);
		} else {
			container.addView(wrapper);
		}
		if(attribute.get("name").equalsIgnoreCase("Condition")){
			//will be used to hide and show the condition depending upon wantad or offerad
			adTypeWrapperView=wrapper;
		}
		
		// Restores the saved choice by button text; adType is taken from that button's tag only
		// when nothing set it earlier.
		if(value != null){
			for (int i = 0; i < group.getChildCount(); i++) {
				if(((RadioButton)group.getChildAt(i)).getText().equals(value)) {
					if(adType ==null)
						adType=(String) ((RadioButton)group.getChildAt(i)).getTag();
					
					((RadioButton)group.getChildAt(i)).setChecked(true);
					
					break;
				}
			}
		}
		
		// Attached last so that only user changes reach wantOfferChanged.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override	
			
			public void onCheckedChanged(RadioGroup group, int checkedId) 				
			{
				
				wantOfferChanged(context, group, checkedId);
			};
		});
		
		return group;
	}
	
	/**
	 * Reacts to a radio change by taking the checked button's tag as adType, showing or hiding the
	 * Condition field, and switching the post screen's select mode and every listed spinner
	 * between offer and want behaviour. It then hides the Model field if BaseActivity holds one.
	 */
	public static void wantOfferChanged(Activity context, RadioGroup group, int checkedId) 
	{
			int radioId = group.getCheckedRadioButtonId();
			// The button is looked up through the activity, so the group must be inside that
			// activity's view hierarchy.
			RadioButton but = (RadioButton)context.findViewById(radioId);
			// Buttons without a key tag change nothing here; only the Model hiding below runs.
			if (but.getTag()!=null) {
				adType = (String)but.getTag();	
				if(adTypeWrapperView!=null)
					if(adType.equalsIgnoreCase("offer"))
						adTypeWrapperView.setVisibility(View.VISIBLE);
					else if(adType.equalsIgnoreCase("want"))
						adTypeWrapperView.setVisibility(View.GONE);

				// PostAdActivity_A gets select mode 0 for offer and 1 for want.
				if(adType.equalsIgnoreCase("offer"))
				{
				if(context instanceof PostAdActivity_A)
				{
					if(PostAdActivity_A.sSetSelectMode != null)
						PostAdActivity_A.sSetSelectMode.setSelectMode(0);
				}
				
			}else if(adType.equalsIgnoreCase("want"))
			{
				if(context instanceof PostAdActivity_A)
				{
					if(PostAdActivity_A.sSetSelectMode != null)
						PostAdActivity_A.sSetSelectMode.setSelectMode(1);
				}
				
			}
			/**
			 * Handling of Multiselect interms of wantad and offerad to maintain selection
			 */
			for (SpinnerCustom listItem : listSpinner) 
			{
				listItem.setSelectionBasedOnOfferWant((String) but.getTag());
			}
		}
		
		// Runs on every change, tagged or not.
		if(BaseActivity.globalAttribute2View !=null && BaseActivity.globalAttribute2View.containsKey("Model"))
		{
			((View)BaseActivity.globalAttribute2View.get("Model").getParent()).setVisibility(View.GONE);			
		}
	}
	
	/**
	 * Inflates a single-choice SpinnerCustom for a select attribute, wires item callbacks for the
	 * known activities, restores a non-empty saved value, and returns the spinner.
	 */
	public static View createSpinnerWidget(Activity context, ViewGroup container, HashMap<String, String> attribute, ViewGroup container2) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View wrapper = inflater.inflate(R.layout.widget_spinner, null);
		SpinnerCustom btn = (SpinnerCustom)wrapper.findViewById(R.id.widget_element);		
		btn.setMode(1);
		
		if (context instanceof PostAdActivity_A) {
			btn.setOnItemSelected((PostAdActivity_A) context);
		} else if (context instanceof PostAdActivity) {
            btn.setOnItemSelected((PostAdActivity)context );			
		} else if(context instanceof AdListActivity)
			btn.setOnItemSelected((AdListActivity)context);
		else if(context instanceof EditAdActivity)
			btn.setOnItemSelected((EditAdActivity)context);
		
		btn.setSpinnerCustomOnClickListener();
		
		// Blank options are dropped, but ids keep the original position plus 1000.
		btn.setSingleDataAdapter(getDataList(context,attribute.get("opts").split("\\|")));
		
		btn.setText(R.string.select);
		btn.setDefaultText("Select " + attribute.get("title"));
		
		
		String value = attribute.get("value");
		// A saved value replaces the "Select" text with itself.
		if(!TextUtils.isEmpty(value)){
			btn.setSelectedByItem(value);
			btn.setText(value);
		}
		
		if( container2 != null && (TextUtils.isEmpty(attribute.get("required")) || !attribute.get("required").equals("1") )) {
			container2.addView(wrapper);
			((View)container2.getParent()).setVisibility(View.VISIBLE);
		} else {
			container.addView(wrapper);
		}
		
		return btn;
	}
	
	/**
	 * Inflates a titled text field, restores any saved value, places it by the required flag and
	 * returns the EditText that getFieldValues reads.
	 */
	public static View createInputWidget(Activity context, ViewGroup container, HashMap<String, String> attribute, ViewGroup container2) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View horizontal = inflater.inflate(R.layout.widget_input, null);
		
		TextViewCustom pText = (TextViewCustom) horizontal.findViewById(R.id.widget_title);
		pText.setTypeface(1);
		pText.setText(attribute.get("title"));
		final EditText input = (EditText) horizontal.findViewById(R.id.widget_element);
		
		final String title = attribute.get("title"); 
		// Numeric input is chosen by title, not name, and only for these two titles.
		if(title!= null && (title.equals("Price") || title.equals("Kms Driven")))
		{
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
		input.setHint("Enter "+title);
		
		String value;
		if ((value = attribute.get("value")) != null) {
			input.setText(value);
		}
		
		if( container2 != null && (TextUtils.isEmpty(attribute.get("required")) || !attribute.get("required").equals("1") )) {
			container2.addView(horizontal);
			((View)container2.getParent()).setVisibility(View.VISIBLE);
		} else {
			container.addView(horizontal);
		}
			
		return input;
	}
	
	/**
	 * Classifies a label case-insensitively; "offer" is tested first, so "Want offer" gives
	 * "offer", "Looking for" gives "want", and other text gives "".
	 */
	public static String getAdType(String fullString)
	{
		
		if(fullString.toLowerCase().indexOf("offer")!=-1)
			return "offer";
		if(fullString.toLowerCase().indexOf("look")!=-1 || fullString.toLowerCase().indexOf("want")!=-1)
			return "want";
		
		return "";
			
		
	}
	
	//matches the string with valid email address.
		public static boolean isValidEmail(String emailstring) 	
		{
			// matches() requires the whole string to fit the platform's email pattern, not just a
			// part of it.
			final Pattern emailPattern = Patterns.EMAIL_ADDRESS;

			Matcher emailMatcher = emailPattern.matcher(emailstring);

			return emailMatcher.matches();
		}

		public static boolean isValidMobile(String mobilestring) 	
		{
			// Exactly ten digits, the first being 9, 8 or 7.
			final Pattern emailPattern = Pattern.compile("^[987]\\d{9}$");

			Matcher emailMatcher = emailPattern.matcher(mobilestring);

			return emailMatcher.matches();
		}

	/**
	 * Runs resizeImage into the camera directory from TheFileManager; on any Throwable the input
	 * path is returned unchanged.
	 */
	public static String resizeImageNew(Context ctx, String string, int finalWidth,
			int finalHeight, int count) {
		 try {
			string = resizeImage(TheFileManager.getCameraDir(ctx).getAbsolutePath(), string, finalWidth, finalHeight, count);
		} catch (Throwable e) {
		}
		 return string;
	}    
	
	/**
	 * Decodes the image downsampled by ImageUtility's factor, writes it as resized_<count>.jpg at
	 * quality 70, and then applies the EXIF rotation. When a rotated copy is written it returns
	 * the path of resized_c_<count>.jpg; otherwise it returns the path of the first file. Files
	 * for the same count overwrite earlier ones.
	 */
	public static String resizeImage(String tempDir, String string, int finalWidth, int finalHeight, int count)
	{	
		BitmapFactory.Options options=new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    options.inSampleSize=1;
	
		// With inJustDecodeBounds only outWidth and outHeight are filled, so the sample size can
		// be chosen before pixels are loaded.
		BitmapFactoryInstrumentation.decodeFile(string,options);
		
	    options.inJustDecodeBounds = false;
	    int inSampleSize = ImageUtility.calculateInSampleSize(options, finalWidth, finalHeight);
	    options.inSampleSize =inSampleSize;
		
	    Bitmap scaledBitmap = BitmapFactoryInstrumentation.decodeFile(string,options);
	    FileOutputStream fos = null;
		File filed=null;	
		try {
			filed= new File(tempDir + "/" + "resized" + "_" + count + ".jpg");
			fos = new FileOutputStream(filed);
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Bitmap rotatedBitmap = null;
		boolean rotated=false;
		try {
			//handle rotation
			ExifInterface ex = new ExifInterface(string);
			// A missing orientation tag reads as 1, which getDegree maps to 0, so
			// createRotatedBitmap returns the same bitmap and rotated is still set.
			float predegree = ex.getAttributeInt(
			    	  ExifInterface.TAG_ORIENTATION, 1);
			if (predegree!=0) {
				rotatedBitmap = createRotatedBitmap(scaledBitmap,getDegree(predegree));
				rotated=true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream fosRotated = null;
		// The second file is written only when a rotated bitmap exists, and filed then points to
		// it.
		if (rotated && rotatedBitmap!=null) {
			
			try 
			{
				
				filed = null;
				filed = new File(tempDir + "/" + "resized_c" + "_" + count + ".jpg");
			    fosRotated = new FileOutputStream(filed);
				rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fosRotated);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}finally{
				if (null != fosRotated) {
					try {
						fosRotated.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		System.gc();
		return filed.getAbsolutePath();
	}
	/**
	 * Downsamples and scales the image to fit within finalWidth by finalHeight, applies EXIF
	 * rotation, and saves it as <millis>_<count>.jpg at quality 75, returning the new path. An
	 * image that already fits, or any Throwable before the path is set, returns the original path.
	 */
	public static String resizeImageNew(String tempDir, String string, int finalWidth, int finalHeight, int count)
	{	
		String strMyImagePath = null;
			try 
			{
				Bitmap unscaledBitmap = ScalingUtilities.decodeFile(string, finalWidth, finalHeight, ScalingUtilities.ScalingLogic.FIT); 
				// Decoding downsamples by an integer factor only, so the exact FIT scaling runs
				// only when a side is still too large.
				if (!(unscaledBitmap.getWidth() <= finalWidth && unscaledBitmap.getHeight() <= finalHeight)) 
				{
					Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, finalWidth, finalHeight, ScalingUtilities.ScalingLogic.FIT);
					ExifInterface ex = new ExifInterface(string);
					float predegree = ex.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, 1);
					if (predegree != 0) {
						Matrix matrix = new Matrix();
						matrix.preRotate(getDegree(predegree));
						scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
								scaledBitmap.getWidth(),
								scaledBitmap.getHeight(), matrix, true);
						
					}
					
					// The millisecond timestamp in the name keeps successive calls with the same
					// count from overwriting each other.
					Long ts = System.currentTimeMillis();
					
					File target = new File(tempDir + "/" + ts + "_"+count+".jpg");

					strMyImagePath = target.getAbsolutePath();

					// Save the bitmap
					FileOutputStream fos = null;
					
					try {
						
						fos = new FileOutputStream(target);
						scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
						
						
						// Flush the stream
						fos.flush();
						// Close stream
						fos.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					scaledBitmap.recycle();		
				} else {
					unscaledBitmap.recycle();
				}
		} catch (Throwable e) {}
		// Both the already-fits case and early failures end here with the input path.
		if (strMyImagePath == null)
			strMyImagePath = string;
		return strMyImagePath;
	}
	
	/**
	 * Returns bm itself for 0 degrees; otherwise it returns a new filtered bitmap rotated about
	 * its origin, with width and height swapped for 90 and 270, and bm is left unrecycled.
	 */
	public static Bitmap createRotatedBitmap(Bitmap bm, float degree) 		
	{
		Bitmap retBitmap = bm;
		
		if (degree != 0) {
			
			Matrix matrix = new Matrix();
			matrix.preRotate(degree);
			retBitmap = Bitmap.createBitmap(bm, 0, 0,
					bm.getWidth(), bm.getHeight(), matrix, true);
		}
		System.gc();
	    return retBitmap;
	}
	
	/**
	 * Maps EXIF orientation 6, 3 and 8 to 90, 180 and 270 degrees; every other value, including
	 * the mirrored ones, gives 0.
	 */
	public static float getDegree(float exifOrientation)
	{
		float degree = 0;
		if (exifOrientation == 6) {
            degree = 90;
        }else if (exifOrientation == 3) {
            degree = 180;
        }
        else if (exifOrientation == 8) {
            degree = 270;
        }
		
		return degree;
	}
	
	/**
	 * Decodes bigImage for a target box given in dp: a power-of-two sample size is chosen from the
	 * bounds pass, and the EXIF rotation is applied only when downsampling happens.
	 */
	public static Bitmap getScaledbitmap(Context ctx, File bigImage, int finalWidthdp, int finalHeightdp)
	{
		BitmapFactory.Options options=new BitmapFactory.Options();
	    options.inJustDecodeBounds=true;
	    options.inSampleSize=1;
		
		BitmapFactoryInstrumentation.decodeFile(bigImage.getAbsolutePath(),options);
		
		//calculate sample size
		int finalHeight = convertToPixelFromDp(finalHeightdp);
		int finalWidth = convertToPixelFromDp(finalWidthdp);
		int inSampleSize = 1;//to no scaling
		
		
		// Example: a 200 by 200 px target and a 1600 by 1200 image give a ratio of 200/1600 =
		// 0.125, log base 0.5 gives 3, and the sample size is 8, decoding to 200 by 150.
		if (options.outHeight > finalHeight || options.outWidth > finalWidth) 
		{
			// power of two nearest to the ratio between the target size and the larger image side
			inSampleSize = (int) Math.pow(2d, (int) Math.round(Math.log((double)((finalHeight+finalWidth)/2) / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
		}
		// When no downsampling is needed the file is decoded at full size with no rotation.
		Bitmap raw = null;
		//if the scaling required
		if(inSampleSize > 1)
		{
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = inSampleSize;
			raw = BitmapFactoryInstrumentation.decodeFile(bigImage.getAbsolutePath(), o2);
			try{
			ExifInterface ex = new ExifInterface(bigImage.getAbsolutePath());
			float predegree = ex.getAttributeInt(
			    	  ExifInterface.TAG_ORIENTATION, 1);
			if (predegree!=0) {
				float degree = getDegree(predegree);
				raw = createRotatedBitmap(raw, degree);
				
			}
			}catch (IOException e) {
						e.printStackTrace();
					}
		}else
			raw = BitmapFactoryInstrumentation.decodeFile(bigImage.getAbsolutePath());
		
		System.gc();
		return raw;
	}
	
	
/**
	* ScalingUtilities Class to resize Large Bitmap to fit the screen for android.
	*/
	public static class ScalingUtilities 
	{
		
		/**
		 * Utility function for decoding an image file. The decoded bitmap will
		 * be optimized for further scaling to the requested destination dimensions
		 * and scaling logic.
		 * 
		 * @param res The resources object containing the image data
		 * @param resId The resource id of the image data
		 * @param dstWidth Width of destination area
		 * @param dstHeight Height of destination area
		 * @param scalingLogic Logic to use to avoid image stretching
		 * @return Optimally scaled bitmap
		 */
		public static Bitmap decodeResource( Resources res, int resId, int dstWidth, int dstHeight, ScalingLogic scalingLogic ) 
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			
			BitmapFactoryInstrumentation.decodeResource( res, resId, options );		
			
			options.inJustDecodeBounds = false;
			// The second decode uses the sample size from the bounds, so the result is only
			// roughly reduced; createScaledBitmap does the exact sizing.
			options.inSampleSize = calculateSampleSize( options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic );
			Bitmap unscaledBitmap = BitmapFactoryInstrumentation.decodeResource( res, resId, options );
			
			return unscaledBitmap;
		}
		/**
		 * Utility function for decoding an image file. The decoded bitmap will
		 * be optimized for further scaling to the requested destination dimensions
		 * and scaling logic.
		 * 
		 * @param pathName Complete path name for the file to be decoded.
		 * @param dstWidth Width of destination area
		 * @param dstHeight Height of destination area
		 * @param scalingLogic Logic to use to avoid image stretching
		 * @return Optimally scaled bitmap
		 */
		public static Bitmap decodeFile( String pathName, int dstWidth, int dstHeight, ScalingLogic scalingLogic ) 
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactoryInstrumentation.decodeFile( pathName, options );
			options.inJustDecodeBounds = false;
			// Same two-pass scheme as decodeResource, reading from a file path.
			options.inSampleSize = calculateSampleSize( options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic );
			Bitmap unscaledBitmap = BitmapFactoryInstrumentation.decodeFile( pathName, options );
			return unscaledBitmap;
		}
		/**
		 * Utility function for creating a scaled version of an existing bitmap
		 * 
		 * @param unscaledBitmap Bitmap to scale
		 * @param dstWidth Wanted width of destination bitmap
		 * @param dstHeight Wanted height of destination bitmap
		 * @param scalingLogic Logic to use to avoid image stretching
		 * @return New scaled bitmap object
		 */
		public static Bitmap createScaledBitmap( Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic ) 
		{
			// The source rectangle picks the region kept (all of it for FIT, a centred crop for
			// CROP), and the destination rectangle gives the output size; drawing with the filter
			// flag smooths the scaling.
			Rect srcRect = calculateSrcRect( unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic );
			Rect dstRect = calculateDstRect( unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic );
			Bitmap scaledBitmap = Bitmap.createBitmap( dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888 );
			Canvas canvas = new Canvas( scaledBitmap );
			canvas.drawBitmap( unscaledBitmap, srcRect, dstRect, new Paint( Paint.FILTER_BITMAP_FLAG ) );
			return scaledBitmap;
		}
		/**
		 * ScalingLogic defines how scaling should be carried out if source and 
		 * destination image has different aspect ratio.
		 * 
		 * CROP: Scales the image the minimum amount while making sure that at least
		 * one of the two dimensions fit inside the requested destination area.
		 * Parts of the source image will be cropped to realize this.
		 * 
		 * FIT: Scales the image the minimum amount while making sure both
		 * dimensions fit inside the requested destination area. The resulting
		 * destination dimensions might be adjusted to a smaller size than
		 * requested.
		 */
		public enum ScalingLogic 
		{
			CROP, FIT
		}
		
		/**
		 * Calculate optimal down-sampling factor given the dimensions of a source
		 * image, the dimensions of a destination area and a scaling logic.
		 * 
		 * @param srcWidth Width of source image
		 * @param srcHeight Height of source image
		 * @param dstWidth Width of destination area
		 * @param dstHeight Height of destination area
		 * @param scalingLogic Logic to use to avoid image stretching
		 * @return Optimal down scaling sample size for decoding
		 */
	    public static int calculateSampleSize( int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic ) 
	    {
	        // FIT divides along the side that limits the fit: 4000 by 3000 into 800 by 800 has
	        // aspect 1.33 > 1, giving 4000/800 = 5. Integer division gives 0 for small sources,
	        // which BitmapFactory treats like 1.
	        if( scalingLogic == ScalingLogic.FIT ) 
	        {
	            final float srcAspect = (float)srcWidth / (float)srcHeight;
	            final float dstAspect = (float)dstWidth / (float)dstHeight;

	            if( srcAspect > dstAspect ) 
	            {
	                return srcWidth / dstWidth;
	            } 
	            else 
	            {
	                return srcHeight / dstHeight;
	            }
	        } 
	        else 
	        {
	            // CROP divides along the other side, so the image still covers the box: the same
	            // 4000 by 3000 into 800 by 800 gives 3000/800 = 3.
	            final float srcAspect = (float)srcWidth / (float)srcHeight;
	            final float dstAspect = (float)dstWidth / (float)dstHeight;

	            if( srcAspect > dstAspect ) 
	            {
	                return srcHeight / dstHeight;
	            } 
	            else 
	            {
	                return srcWidth / dstWidth;
	            }
	        }
	    }
	    
	    /**
	     * Calculates source rectangle for scaling bitmap
	     * 
	     * @param srcWidth Width of source image
	     * @param srcHeight Height of source image
	     * @param dstWidth Width of destination area
	     * @param dstHeight Height of destination area
	     * @param scalingLogic Logic to use to avoid image stretching
	     * @return Optimal source rectangle
	     */
		public static Rect calculateSrcRect( int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic ) 
		{
			// CROP keeps the centred part with the destination aspect: 4000 by 3000 into 800 by
			// 800 keeps width 3000 from left 500, giving the rectangle 500,0 to 3500,3000.
			if( scalingLogic == ScalingLogic.CROP ) 
			{
				final float srcAspect = (float)srcWidth / (float)srcHeight;
				final float dstAspect = (float)dstWidth / (float)dstHeight;
				
				if( srcAspect > dstAspect ) 
				{
					final int srcRectWidth = (int)(srcHeight * dstAspect);
					final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
					return new Rect( srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight );
				} 
				else 
				{
					final int srcRectHeight = (int)(srcWidth / dstAspect);
					final int scrRectTop = (srcHeight - srcRectHeight) / 2;
					return new Rect( 0, scrRectTop, srcWidth, scrRectTop + srcRectHeight );
				}
			} 
			else 
			{
				// FIT keeps the whole source image.
				return new Rect( 0, 0, srcWidth, srcHeight );
			}
		}
		/**
		 * Calculates destination rectangle for scaling bitmap
		 * 
		 * @param srcWidth Width of source image
		 * @param srcHeight Height of source image
		 * @param dstWidth Width of destination area
		 * @param dstHeight Height of destination area
		 * @param scalingLogic Logic to use to avoid image stretching
		 * @return Optimal destination rectangle
		 */
		public static Rect calculateDstRect( int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic ) 
		{
			// FIT shrinks one destination side to keep the source aspect: 4000 by 3000 into 800 by
			// 800 gives 800 by 600.
			if( scalingLogic == ScalingLogic.FIT ) 
			{
				final float srcAspect = (float)srcWidth / (float)srcHeight;
				final float dstAspect = (float)dstWidth / (float)dstHeight;

				if( srcAspect > dstAspect ) 
				{
					return new Rect( 0, 0, dstWidth, (int)(dstWidth / srcAspect) );
				} 
				else 
				{
					return new Rect( 0, 0, (int)(dstHeight * srcAspect), dstHeight );
				}
			} 
			else
			{
				return new Rect( 0, 0, dstWidth, dstHeight );
			}
		}
		}
	
	/**
	 * Skips null and blank entries but keeps each item's original index plus 1000 as its id, so
	 * {"A", " ", "B"} gives ids 1000 and 1002.
	 */
	public static DataAdapter getDataList(Context context, String[] dataarray) {
		List<Data> list = new ArrayList<Data>(dataarray.length);
		for (int i = 0; i < dataarray.length; i++) {
			if (dataarray[i] != null && dataarray[i].trim().length() > 0) {
				Data data = new Data(dataarray[i], i + 1000);
				list.add(data);
			}
		}
		DataAdapter adapter = getDataList(context, list);
		return adapter;
	}

	public static DataAdapter getDataList(Context context, ArrayList<String> dataarray) {
		List<Data> list = new ArrayList<Data>(dataarray.size());
		for (int i = 0; i < dataarray.size(); i++) {
			if (dataarray.get(i) != null
					&& dataarray.get(i).trim().length() > 0) {
				Data data = new Data(dataarray.get(i), i + 1000);
				list.add(data);
			}
		}
		DataAdapter adapter = getDataList(context, list);
		return adapter;
	}

	/**
	 * Every getDataList overload ends here, building the adapter with the platform's simple
	 * spinner item layouts.
	 */
	public static DataAdapter getDataList(Context context, List<Data> list) {
		DataAdapter adapter = new DataAdapter(context,
				android.R.layout.simple_spinner_dropdown_item,
				android.R.layout.simple_spinner_item, list);
		return adapter;
	}
	
	/**
	 * Same adapter as getDataList, with the radio buttons in its rows turned off.
	 */
	public static DataAdapter getLanguageList(Context context, List<Data> list) {
		DataAdapter adapter = new DataAdapter(context,
				android.R.layout.simple_spinner_dropdown_item,
				android.R.layout.simple_spinner_item, list);
		adapter.setShowRadioButton(false);
		return adapter;
	}
	
	/**
	 * An adapter over an empty list.
	 */
	public static  DataAdapter emptyAdapter(Context context) {
		List<Data> list = new ArrayList<Data>();
		DataAdapter adapter = new DataAdapter(context,
				android.R.layout.simple_spinner_dropdown_item,
				android.R.layout.simple_spinner_item, list);

		return adapter;
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 33 dp at density 1.5 is 49.5,
	 * which gives 50.
	 */
	public static int convertToPixelFromDp(float dp)
	{
   	   // Convert the dps to pixels, based on density scale
        final float scale = UserUtils.getDeviceDensity();
   	   return (int) (dp * scale + 0.5f);
	}
	
	/**
	 * Today's times go to getTimeSpan as relative text; other days are formatted as month and day.
	 */
	public  static  String getRelativeTimeSpan(long received) {
		String relatvieTime = null;

		boolean isToday = DateUtils.isToday(received);
		if(!isToday) {
			// The digit count decides the unit: a value with 10 or fewer digits is taken as
			// seconds and multiplied by 1000 before formatting.
			int length = (int) (Math.log10(received) + 1);
			String format = "MMM dd";
			// timestamps with up to 10 digits are in seconds
			if (length <= 10) {
				received *= 1000;
			}

			return DateFormat.format(format, received).toString();

		} else {
			// getTimeSpan compares against System.currentTimeMillis, so this path needs
			// milliseconds; formatTime converts seconds before calling here.
			relatvieTime=getTimeSpan(received);
		}
		
		return relatvieTime;
	}

	/**
	 * Reports the time since receivedDate in a single unit: seconds when under a minute, hours
	 * when at least an hour, and minutes otherwise. A future time gives "just now".
	 */
	public static String getTimeSpan(final long receivedDate) {
		String relatvieTime = null;
	
		Date start = new Date(receivedDate);
		Date end = new Date(System.currentTimeMillis());
		
		if (System.currentTimeMillis() > receivedDate) {
			
			// The elapsed seconds are split into seconds, minutes and hours within the day, each
			// taken modulo its unit.
			long deltaSeconds = (end.getTime() - start.getTime()) / 1000;

			long[] delta = {0, 0, 0, 0};

			delta[3] = deltaSeconds >= 60 ? (deltaSeconds % 60): deltaSeconds;
			deltaSeconds = deltaSeconds / 60;

			delta[2] =  deltaSeconds >= 60 ? (deltaSeconds % 60) : deltaSeconds;
			deltaSeconds = deltaSeconds / 60;

			delta[1] = (deltaSeconds >= 24 ? (deltaSeconds % 24) : deltaSeconds);

			// Example: 45 s gives "45 secs"; 150 s gives 30 s and 2 min, which is "2 mins"; 3725 s
			// gives 1 h 2 min 5 s, which is "1 hr". An elapsed time of 0 s gives "0 min".
			if (delta[1] == 0 && delta[2] == 0 && delta[3] != 0 && delta[3] < 60) {
				relatvieTime = String.format("%d sec%s", delta[3], 
						 delta[3] > 1 ? "s" : "");
			} else if (delta[1] == 0 || delta[1] >= 24) {
				//print time elapsed in minutes
				relatvieTime = String.format("%d min%s", delta[2], delta[2] > 1 ? "s" : "");
			} else {
				//dont print minutes now, print difference hours in hours
				relatvieTime = String.format("%d hr%s", delta[1],  delta[1] > 1 ? "s" : "");
			} 
			
			
		} else {
			// The same millisecond or a later time both count as "just now".
			relatvieTime = "just now";
		}

		return relatvieTime;
	}
	/**
	 * Resets the shared ad type and the saved Condition view, so a form built later no longer sees
	 * them.
	 */
	public static void clearDataVariable()
	{
		FieldManager.adType=null;
		FieldManager.adTypeWrapperView=null;
	}

	public static boolean isValidPhone(String phone) {
		return isValidMobile(phone);
	}

	/** The options as a spinner's items (their ids are the position plus 1000). */
	public static DataAdapter getSpinnerAdapter(Context context, ArrayList<String> options) {
		return getDataList(context, options);
	}

	/** A time (epoch seconds or ms) as "12 Mar 2024". */
	public static String formatDate(long time) {
		if (time <= 0) return "";
		// As in getRelativeTimeSpan, 10 or fewer digits means seconds, so these are scaled to
		// milliseconds; zero and negative values give "" above.
		long ms = String.valueOf(time).length() <= 10 ? time * 1000L : time;
		return android.text.format.DateFormat.format("dd MMM yyyy", ms).toString();
	}

	public static String formatDate(Long time) {
		return time == null ? "" : formatDate(time.longValue());
	}

	/** A time as the lists show it: the time of day when today (e.g. "5 mins"), else "Mar 12". */
	public static String formatTime(long time, Context context) {
		// Scales seconds to milliseconds before getRelativeTimeSpan; the context argument takes no
		// part.
		return getRelativeTimeSpan(String.valueOf(time).length() <= 10 ? time * 1000L : time);
	}

	public static String formatTimestamp(long time) {
		return formatDate(time);
	}

	public static String getFormattedDate(long time, Context context) {
		return formatDate(time);
	}

	/** The name of the stored locality with this id ("" when unknown). */
	public static String getLocalityName(long localityId) {
		// The id is turned into its decimal string for Location's lookup, which uses the
		// application context.
		return com.lannovel.old.models.Location.getLocationName(com.lannovel.LannovelApplication.context, String.valueOf(localityId));
	}

	/** Whether value has text other than spaces. */
	public static boolean hasValue(String value) {
		return value != null && value.trim().length() > 0;
	}

	public static boolean isValidMobileNumber(String mobile) {
		// Surrounding spaces are trimmed before the ten-digit pattern is applied, and null gives
		// false.
		return mobile != null && isValidMobile(mobile.trim());
	}

	/** Whether value is made of digits only (at least one). */
	public static boolean isValidNumber(String value) {
		// matches() checks the whole string, so "-5", "1.5" and "" are all false.
		return value != null && value.matches("\\d+");
	}

	/** The options as a single-choice spinner's items. */
	public static DataAdapter createSingleDataAdapter(Context context, ArrayList<String> options) {
		return getDataList(context, options);
	}
}
