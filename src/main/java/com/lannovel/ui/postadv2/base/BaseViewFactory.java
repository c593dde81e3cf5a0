package com.lannovel.ui.postadv2.base;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.LayoutPositionComparator;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.BaseImageFragment;
import com.lannovel.ui.postadv2.ExtraContent;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.SubmitButtonWidgetCreator;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.views.CityFragment;
import com.lannovel.ui.postadv2.views.LocalityFragment;
import com.lannovel.ui.postadv2.views.LocationSelectFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Builds the widgets of a form from its attributes, in their "layoutPosition" order. Each widget
 * sits in a row with the attribute's title, its extras and its inline error, and gets the rules its
 * attribute asks for. A widget writes what the user enters back into its attribute and tells the
 * session. Images, city and locality are fragments that bind themselves through bindWidget. The
 * form ends with the submit widget, which starts the submit handler.
 */
public class BaseViewFactory implements ViewFactory
{
	public final FormSession session;
	public final AppCompatActivity activity;
	public final Context context;
	public final RuleProvider ruleProvider;
	public final SubmitHandler submitHandler;
	public final AnalyticsHandler analyticsHandler;
	public final ArrayList<Rule> rules = new ArrayList<>();
	public final BaseExtrasProvider extrasProvider;
	public BaseCategorySelector categorySelector;
	public SubCategorySelector subCategorySelector;
	public Object cityFilterPageProvider;
	/** Builds the submit widget; the post-ad submit button when none is set. */
	public WidgetCreator widgetCreator;
	public WidgetCreator applyButtonCreator;
	public final ArrayList<Fragment> fragments = new ArrayList<>();

	public BaseViewFactory(FormSession session, AppCompatActivity activity, RuleProvider ruleProvider, SubmitHandler submitHandler,
			AnalyticsHandler analyticsHandler)
	{
		this.session = session;
		this.activity = activity;
		this.context = activity;
		this.ruleProvider = ruleProvider;
		this.submitHandler = submitHandler;
		this.analyticsHandler = analyticsHandler;
		this.extrasProvider = new BaseExtrasProvider(session);
	}

	public void setSubmitWidgetCreator(WidgetCreator creator)
	{
		this.applyButtonCreator = creator;
	}

	/** Takes the rules of the widgets away (they leave the validator and the session). */
	public void clearRules()
	{
		for (Rule rule : rules)
		{
			rule.clear();
		}
		rules.clear();
	}

	/** Removes the widgets, their rules and their fragments. */
	@Override
	public void createWidgets(LinearLayout attributeView, HashMap map)
	{
		for (Rule rule : rules)
		{
			rule.clear();
		}
		rules.clear();
		removeFragments();
		attributeView.removeAllViews();
		map.clear();
	}

	@Override
	public void updateWidgets(LinearLayout attributeView, HashMap map)
	{
		createWidgets(attributeView, map);
		FormAttributes attributes = session.getAttributes();
		if (attributes == null)
		{
			return;
		}
		ArrayList<JsonElement> ordered = new ArrayList<>();
		for (JsonElement element : attributes.getAttributesList())
		{
			ordered.add(element);
		}
		Collections.sort(ordered, new LayoutPositionComparator());
		for (JsonElement element : ordered)
		{
			if (!(element instanceof JsonObject))
			{
				continue;
			}
			JsonObject attribute = element.getAsJsonObject();
			if (JsonHelper.getBoolean(attribute, "hideOnForm", false))
			{
				continue;
			}
			View widget = createWidget(attributeView, attribute);
			if (widget != null)
			{
				map.put(JsonHelper.getString(attribute, "identifier", ""), widget);
			}
		}
		addSubmitWidget(attributeView);
	}

	/** Binds the rules of a widget that a fragment built. */
	@Override
	public void bindWidget(View convertView, JsonObject jsonObject)
	{
		if (convertView != null && jsonObject != null)
		{
			bindRules(jsonObject, convertView);
		}
	}

	@Override
	public boolean onBackPressed()
	{
		return false;
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onStop()
	{
	}

	/**
	 * Builds the row of one attribute and adds it to parent. Returns null for a type the form does
	 * not show.
	 */
	public View createWidget(LinearLayout parent, JsonObject attribute)
	{
		String type = JsonHelper.getString(attribute, "type", "");
		switch (type)
		{
			case "InputText":
			case "Input":
			case "InputNumber":
			case "InputEmail":
			case "InputNumberWithAccessoryView":
			case "AutoSuggestTextbox":
			case "DataPoint":
			case "Calendar":
			case "EntityWidget":
				return addTextWidget(parent, attribute, type);
			case "RadioHorizontal":
			case "RadioVertical":
			case "RadioDialog":
			case "RadioCustom":
			case "MultiLineRadioGroup":
			case "ToggleButton":
			case "ActionSheet":
				return addChoiceWidget(parent, attribute, false);
			case "CheckboxHorizontal":
			case "CheckboxVertical":
			case "CheckboxDialog":
			case "checkboxCustom":
				return addChoiceWidget(parent, attribute, true);
			case "CategorySelector":
			case "SubcategorySelector":
			case "FixedLabel":
				return addLabelWidget(parent, attribute);
			case "FileUpload":
			case "ImageList":
				Bundle imageArguments = new Bundle();
				imageArguments.putString("identifier", JsonHelper.getString(attribute, "identifier", ""));
				imageArguments.putInt("layoutResourceId", R.layout.fragment_base_image_gallery);
				return addFragment(parent, attribute, createFragment(imageArguments));
			case "CityDropdown":
				return addFragment(parent, attribute, new CityFragment());
			case "LocalitySingle":
			case "LocalityMulti":
				return addFragment(parent, attribute, new LocalityFragment());
			case "SpotLocationOnMap":
			case "Auto_Detect_Location_Type":
				return addFragment(parent, attribute, new LocationSelectFragment());
			default:
				return null;
		}
	}

	public View addTextWidget(LinearLayout parent, JsonObject attribute, String type)
	{
		LinearLayout row = inflateRow();
		final EditText editText = (EditText) inflateWidget(row, R.layout.post_ad_edit_text, attribute);
		switch (type)
		{
			case "InputNumber":
			case "InputNumberWithAccessoryView":
			case "DataPoint":
				editText.setInputType(InputType.NUMBER.getType());
				break;
			case "InputEmail":
				editText.setInputType(InputType.EMAIL.getType());
				break;
			default:
				editText.setInputType(InputType.TEXT.getType());
				break;
		}
		applyInputConfig(editText, attribute);
		editText.addTextChangedListener(new ValueWatcher(attribute));
		setupAttributeView(row, attribute);
		parent.addView(row);
		bindRules(attribute, row);
		return row;
	}

	/** A radio group (single choice) or check boxes (several) over the attribute's "values". */
	public View addChoiceWidget(LinearLayout parent, final JsonObject attribute, final boolean multiple)
	{
		LinearLayout row = inflateRow();
		final JsonArray values = JsonHelper.getJsonArray(attribute, "values");
		ViewGroup group;
		if (multiple)
		{
			LinearLayout boxes = new LinearLayout(context);
			boxes.setOrientation(LinearLayout.VERTICAL);
			group = boxes;
		}
		else
		{
			group = new RadioGroup(context);
		}
		group.setId(R.id.value);
		for (int i = 0; i < values.size(); i++)
		{
			if (!(values.get(i) instanceof JsonObject))
			{
				continue;
			}
			final JsonObject value = values.get(i).getAsJsonObject();
			CompoundButton button = multiple ? new CheckBox(context) : new RadioButton(context);
			button.setId(View.generateViewId());
			button.setText(JsonHelper.getString(value, "displayText", ""));
			button.setChecked(JsonHelper.getBoolean(value, "selected", false));
			button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if (!multiple && !isChecked)
					{
						return;
					}
					if (!multiple)
					{
						for (JsonElement other : values)
						{
							if (other instanceof JsonObject)
							{
								other.getAsJsonObject().addProperty("selected", false);
							}
						}
					}
					value.addProperty("selected", isChecked);
					notifyChanged(attribute);
				}
			});
			group.addView(button);
		}
		FrameLayout container = row.findViewById(R.id.dynamic_widget_container);
		container.addView(group);
		setupAttributeView(row, attribute);
		parent.addView(row);
		bindRules(attribute, row);
		return row;
	}

	/** Shows the selected value of an attribute the user does not change here. */
	public View addLabelWidget(LinearLayout parent, JsonObject attribute)
	{
		LinearLayout row = inflateRow();
		TextView label = (TextView) inflateWidget(row, R.layout.post_ad_label, attribute);
		label.setText(JsonHelper.getDisplayValue(attribute));
		setupAttributeView(row, attribute);
		parent.addView(row);
		bindRules(attribute, row);
		return row;
	}

	/** The fragment of the form's image widget, with arguments as its arguments. */
	public Fragment createFragment(Bundle arguments)
	{
		Fragment fragment = new BaseImageFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/** Adds a container for fragment, which reads its attribute by identifier and binds itself. */
	public View addFragment(LinearLayout parent, JsonObject attribute, Fragment fragment)
	{
		FrameLayout frame = new FrameLayout(context);
		frame.setId(View.generateViewId());
		parent.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
		arguments.putString("identifier", JsonHelper.getString(attribute, "identifier", ""));
		fragment.setArguments(arguments);
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (!fragmentManager.isStateSaved() && !fragmentManager.isDestroyed())
		{
			fragmentManager.beginTransaction().add(frame.getId(), fragment).commitNowAllowingStateLoss();
			fragments.add(fragment);
		}
		return frame;
	}

	public void removeFragments()
	{
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (!fragments.isEmpty() && !fragmentManager.isDestroyed())
		{
			androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (Fragment fragment : fragments)
			{
				transaction.remove(fragment);
			}
			transaction.commitNowAllowingStateLoss();
		}
		fragments.clear();
	}

	public LinearLayout inflateRow()
	{
		return (LinearLayout) LayoutInflater.from(context).inflate(R.layout.post_ad_dynamic_widget, null);
	}

	/**
	 * Inflates layoutId into the widget container of layout (or layout itself when it has none)
	 * and returns the widget.
	 */
	public View inflateWidget(LinearLayout layout, int layoutId, JsonObject attribute)
	{
		ViewGroup container = layout.findViewById(R.id.dynamic_widget_container);
		if (container == null)
		{
			container = layout;
		}
		View widget = LayoutInflater.from(context).inflate(layoutId, container, false);
		container.addView(widget);
		return widget;
	}

	public View addWidget(LinearLayout layout, int layoutId, JsonObject attribute)
	{
		return inflateWidget(layout, layoutId, attribute);
	}

	/** Sets the row's title and adds the attribute's extras. */
	public void setupAttributeView(LinearLayout layout, JsonObject attribute)
	{
		TextView label = layout.findViewById(R.id.dynamic_spinner_label);
		if (label != null)
		{
			label.setText(JsonHelper.getString(attribute, "title", ""));
		}
		layout.setTag(attribute);
		addExtras(layout, attribute);
	}

	/**
	 * Inflates each extra of the attribute into the stub of its placement ("position", BOTTOM when
	 * none is given) and binds it. Extras of an unknown type are left out.
	 */
	public void addExtras(View layout, JsonObject attribute)
	{
		JsonArray extras = JsonHelper.getJsonArray(attribute, "extras");
		for (JsonElement element : extras)
		{
			if (!(element instanceof JsonObject))
			{
				continue;
			}
			JsonObject extraJson = element.getAsJsonObject();
			ExtraContent extra = extrasProvider.createExtra(JsonHelper.getString(extraJson, "type", ""));
			if (extra == null)
			{
				continue;
			}
			ExtraType extraType;
			try
			{
				extraType = ExtraType.valueOf(JsonHelper.getString(extraJson, "position", ExtraType.BOTTOM.name()).toUpperCase());
			}
			catch (IllegalArgumentException e)
			{
				extraType = ExtraType.BOTTOM;
			}
			View extraView = null;
			if (extraType.getViewStubId() != 0)
			{
				View stub = layout.findViewById(extraType.getViewStubId());
				if (stub instanceof ViewStub)
				{
					((ViewStub) stub).setLayoutResource(extra.getLayoutId());
					extraView = ((ViewStub) stub).inflate();
				}
			}
			extra.bindView(activity, extraView, extraType, extraJson, attribute);
		}
	}

	/** Binds the rules the attribute asks for to its widget row. */
	public void bindRules(JsonObject attribute, View widget)
	{
		String identifier = JsonHelper.getString(attribute, "identifier", "");
		addRule("title_rule", attribute, widget);
		if (JsonHelper.getBoolean(attribute, "mandatory", false))
		{
			addRule("asterisk_rule", attribute, widget);
			addRule("required_rule", attribute, widget);
		}
		if (!TextUtils.isEmpty(JsonHelper.getString(JsonHelper.getJsonObject(attribute, "validations"), "regex", "")))
		{
			addRule("regex_rule", attribute, widget);
		}
		if (attribute.has("min") || attribute.has("max"))
		{
			addRule("min_max_validation_rule", attribute, widget);
		}
		if (attribute.get("enableFor") instanceof JsonArray)
		{
			addRule("visibility_rule", attribute, widget);
		}
		if (attribute.get("depends") instanceof JsonObject)
		{
			addRule("depends_mapping", attribute, widget);
		}
		if (attribute.has("attributeValueMappingRuleType"))
		{
			addRule("attributeValueMapRule", attribute, widget);
		}
		if (JsonHelper.getBoolean(attribute, "ispreselected", false))
		{
			addRule("preselected_rule", attribute, widget);
		}
		if (session.isEditMode() && attribute.has("editableAfterCreation")
				&& !JsonHelper.getBoolean(attribute, "editableAfterCreation", true))
		{
			addRule("editable_after_creation_rule", attribute, widget);
		}
		switch (identifier)
		{
			case FormAttributes.MOBILE:
				addRule("mobile_rule", attribute, widget);
				break;
			case FormAttributes.EMAIL:
				addRule("email_rule", attribute, widget);
				break;
			case FormAttributes.NAME:
				addRule("name_rule", attribute, widget);
				break;
			case FormAttributes.MIN_SALARY:
				addRule("min_salary", attribute, widget);
				break;
			case FormAttributes.MAX_SALARY:
				addRule("max_salary", attribute, widget);
				break;
			case FormAttributes.IDENTIFIER_KMSDRIVEN:
				addRule("kmsdriven_rule", attribute, widget);
				break;
			default:
				break;
		}
	}

	public void addRule(String name, JsonObject attribute, View widget)
	{
		Rule rule = ruleProvider.getRule(name);
		if (rule != null)
		{
			rules.add(rule.evaluate(attribute, widget));
		}
	}

	public void addSubmitWidget(LinearLayout attributeView)
	{
		WidgetCreator creator = applyButtonCreator != null ? applyButtonCreator : widgetCreator;
		if (creator == null)
		{
			SubmitButtonWidgetCreator submitButton = new SubmitButtonWidgetCreator();
			submitButton.formSession = session;
			creator = submitButton;
		}
		View view = creator.createView(attributeView, activity);
		if (view == null)
		{
			return;
		}
		View button = view.findViewById(R.id.submitButton);
		(button != null ? button : view).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submitHandler.onSubmit();
			}
		});
	}

	public void notifyChanged(JsonObject attribute)
	{
		session.saveAttributes(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
	}

	/** Fills an edit text from its attribute: hint, current value and length limit. */
	public static void applyInputConfig(EditText editText, JsonObject attribute)
	{
		String hint = JsonHelper.getString(attribute, "placeHolder", "");
		if (!TextUtils.isEmpty(hint))
		{
			editText.setHint(hint);
		}
		JsonElement value = attribute.get("value");
		if (value != null && value.isJsonPrimitive())
		{
			editText.setText(value.getAsString());
		}
		JsonObject validations = JsonHelper.getJsonObject(attribute, "validations");
		int maxLength = JsonHelper.getInt(0, validations, "maxLength");
		if (maxLength > 0)
		{
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}
	}

	/** Greys out and disables view and everything in it. */
	public static void disableView(View view)
	{
		view.setEnabled(false);
		view.setAlpha(0.4f);
		if (view instanceof ViewGroup)
		{
			disableChildren((ViewGroup) view);
		}
	}

	private static void disableChildren(ViewGroup group)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			child.setEnabled(false);
			if (child instanceof ViewGroup)
			{
				disableChildren((ViewGroup) child);
			}
		}
	}

	/** Writes the text typed into a text widget to its attribute and tells the session. */
	public class ValueWatcher implements TextWatcher
	{
		public final JsonObject attribute;

		public ValueWatcher(JsonObject attribute)
		{
			this.attribute = attribute;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			JsonHelper.setValue(attribute, s.toString());
			notifyChanged(attribute);
		}
	}
}
