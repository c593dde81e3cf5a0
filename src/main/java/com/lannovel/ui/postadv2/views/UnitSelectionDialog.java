/*
 * Shows a dialog where the user picks a number of rooms, an area and an area unit for one
 * attribute, then writes those choices back into the hosting fragment's attribute tree. The
 * attribute JSON arrives as a string argument and is parsed in onCreate. onCreateView builds
 * preset room and area rows from its "mapping" object, plus a list footer holding radio buttons, a
 * number field and a unit spinner built from its "subattributes". Picks from the list and from the
 * radio group both go through selectUnit, which keeps the buttons, the "selected" flags and the
 * shared SelectionState in step. The done button checks rooms, area and unit before updating the
 * fragment and closing.
 */
package com.lannovel.ui.postadv2.views;

import model.SelectionState;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.models.Data;
import com.lannovel.ui.postadv2.base.InputProvider;
import com.lannovel.ui.postadv2.base.InputType;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.ViewIdProvider;

import java.util.ArrayList;
import java.util.Map;

import listeners.CityClickListener;

/**
 * Serves as its own listener for clicks, radio changes and list row taps; onClick tells the close,
 * done, toggle and spinner views apart by view id.
 */
public class UnitSelectionDialog extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    public View            rootView;
    public ListView        listView;
    public DataAdapter     adapter;
    public DialogHost      host;
    public JsonObject      attributeJson;
    public LayoutInflater  inflater;
    public RelativeLayout  expandLayout;
    public RelativeLayout  toggleLayout;
    public final ArrayList<Data> items = new ArrayList<>();
    public ViewIdProvider  idProvider;
    /**
     * Set by createSelectionData when the mapping yields at least one row; it decides whether the
     * expand toggle is shown at the end of onCreateView.
     */
    public boolean hasOptions = false;
    public SpinnerCustom   spinner;
    public EditText        inputField;
    public RadioGroup      radioGroup;
    public TextView        radioTitle;
    public TextView        inputTitle;
    public View            divider;
    /**
     * Holds the rooms values array, the chosen rooms server value, the area text, the chosen unit
     * Data and the unit id taken from a list row; its fields are read through casts.
     */
    public SelectionState  selectionState;
    /**
     * Becomes true the first time selectUnit finishes; the done button will not finish while it is
     * false.
     */
    public boolean         unitSelected = false;

    public static interface UnitSelectionDialogResult {
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("attribute");
        selectionState = new SelectionState();
        // The "attribute" argument must hold a JSON object string, and it is parsed here so that
        // attributeJson is ready before onCreateView reads its title, mapping and subattributes.
        attributeJson = JsonParser.parseString(getArguments().getString("attribute")).getAsJsonObject();
        idProvider = new ViewIdProvider();
        // The id provider is given the activity before createSelectionData and the radio loop ask
        // it for view ids.
        idProvider.activity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_unit_selection_dialogfragment, null);
        // The no-title feature is requested while the dialog has no content yet, because a window
        // feature can only be requested before content is set.
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        this.inflater = inflater;

        ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.closebutton);
        closeButton.setOnClickListener(this);

        TextView title = (TextView) rootView.findViewById(R.id.text_title);
        title.setText(JsonHelper.getString(attributeJson, "title", ""));

        listView = (ListView)rootView.findViewById(R.id.data_listview);
        // The radio group, number field, unit spinner and toggle all live in this separate view,
        // which becomes the list footer so it scrolls below the preset rows.
        View view = this.inflater.inflate(R.layout.layout_unit_input_selection_view, null, false);

        radioTitle = (TextView) view.findViewById(R.id.text_title_radio);
        inputTitle = (TextView) view.findViewById(R.id.text_title_input);
        divider = view.findViewById(R.id.divider);

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group_values);
        radioGroup.setOnCheckedChangeListener(this);

        inputField = (EditText) view.findViewById(R.id.edit_input);
        spinner = (SpinnerCustom) view.findViewById(R.id.spinner_unit_spinner);
        spinner.setOnClickListener(this);

        toggleLayout = (RelativeLayout) view.findViewById(R.id.layout_toggle);
        toggleLayout.setOnClickListener(this);

        TextView label = (TextView) view.findViewById(R.id.text_toggle_label);
        expandLayout   = (RelativeLayout) view.findViewById(R.id.layout_expand);

        listView.addFooterView(view);

        adapter = new DataAdapter(getContext(), createSelectionData(JsonHelper.getJsonObject(attributeJson, "mapping")));
        // This is a static flag, so turning pagination off affects every DataAdapter, and it is
        // set before the list gets its adapter.
        DataAdapter.paginationEnabled = false;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        JsonArray array = JsonHelper.getJsonArray(attributeJson, "subattributes");

        for (JsonElement item : array) {
            JsonObject object = item.getAsJsonObject();
            String type = JsonHelper.getString(object, "type", "");

            // Each subattribute is matched by its type string, ignoring case; entries of any other
            // type are skipped.
            if (type.equalsIgnoreCase("RadioCustom")) {
                String titleString = JsonHelper.getString(object, "title", "");
                StringBuilder radioTitleHtml = new StringBuilder();
                radioTitleHtml.append(titleString).append(getActivity().getString(R.string.required_field_text));
                radioTitle.setText(Html.fromHtml(radioTitleHtml.toString()));

                ViewGroup.MarginLayoutParams lp = new RadioGroup.LayoutParams(getContext(), null);
                lp.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.separator_padding_small), 0);

                // The values array is kept in the shared state so that selectUnit can later clear
                // and set its "selected" flags by position.
                selectionState.values = JsonHelper.getJsonArray(object, "values");

                // Tags start at 1 and follow the order of the values array, so tag minus one is
                // the array index that selectUnit uses; for example, the third value gets tag 3
                // and index 2.
                int tag = 1;
                for (JsonElement ele : (JsonArray) selectionState.values) {
                    JsonObject elem = ele.getAsJsonObject();
                    RadioButton button = (RadioButton) inflater.inflate(R.layout.layout_lannovel_radio_button_unit_selection, null);
                    button.setId(idProvider.generateViewId());
                    button.setTag(tag);
                    tag++;
                    button.setText(new StringBuilder(JsonHelper.getString(elem.getAsJsonObject(), "displayText", "")));
                    button.setLayoutParams(lp);

                    // Hidden values still get a button, so tags stay aligned with array positions;
                    // selectUnit makes a hidden button visible if it is chosen.
                    if (JsonHelper.getBoolean(elem.getAsJsonObject(),"hidden",false)) {
                        button.setVisibility(View.GONE);
                    }

                    radioGroup.addView(button);
                    boolean selected = JsonHelper.getBoolean(elem.getAsJsonObject(), "selected", false);
                    if (selected) {
                        // The button is checked only after it joins the group, and the group
                        // listener is already set, so a value marked selected runs selectUnit and
                        // sets unitSelected during setup.
                        button.setChecked(selected);
                        selectionState.serverValue = JsonHelper.getString(elem.getAsJsonObject(), "serverValue", "");
                    }
                }
                radioGroup.setOnCheckedChangeListener(this);
            } else if (type.equalsIgnoreCase("InputNumberWithTypeDropdown")) {
                String inputTitleString = JsonHelper.getString(object, "title", "");
                StringBuilder title1Html = new StringBuilder();
                title1Html.append(inputTitleString).append(getActivity().getString(R.string.required_field_text));
                inputTitle.setText(Html.fromHtml(title1Html.toString()));
                inputTitle.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                JsonArray subattributes = JsonHelper.getJsonArray(object, "subattributes");
                for (JsonElement input : subattributes) {
                    JsonObject inputObject = input.getAsJsonObject();
                    String inputType = JsonHelper.getString(inputObject, "type", "");
                    if (inputType.equalsIgnoreCase("InputNumber")) {
                        inputField.setBackgroundResource(R.drawable.et_unfocused_round);
                        inputField.setPadding(5,10,0,10);
                        if (inputObject.has("max")) {
                            InputFilter[] filterArray = new InputFilter[1];
                            // LengthFilter caps the number of characters typed, not the numeric
                            // value; for example, a max of 5 allows at most five digits.
                            filterArray[0] = new InputFilter.LengthFilter(JsonHelper.getInt(-1, inputObject, "max"));
                            inputField.setFilters(filterArray);
                        }
                        InputType inputTypeObject = InputProvider.findByName(inputType);
                        inputField.setInputType(inputTypeObject.getType());
                        inputField.setHint(JsonHelper.getString(inputObject, "placeHolder", ""));
                        if (inputObject.has("value")) {
                            inputField.setText(JsonHelper.getString(inputObject, "value", ""));
                            // A preset value fills both the field and the shared state, so the
                            // list row match further down can use it.
                            selectionState.areaValue = JsonHelper.getString(inputObject, "value", "");
                        }
                    } else if (inputType.equalsIgnoreCase("ActionSheet")) {
                        spinner.setBackgroundResource(R.drawable.et_unfocused_round);
                        spinner.setPadding(5,10,5,10);
                        spinner.setHint(JsonHelper.getString(inputObject, "placeHolder", ""));
                        spinner.setDialogTitleText("Please Select " + JsonHelper.getString(inputObject, "title", ""));
                        spinner.setMode(1);
                        JsonArray array1 = JsonHelper.getJsonArray(inputObject, "values");
                        ArrayList<Data> dataValues = new ArrayList<>();
                        // unit item ids start at 1000
                        int id = 1000;
                        long selectedId = -1;
                        for (JsonElement temp : array1) {
                            int index = id - 1000;
                            Data data = new Data(JsonHelper.getString(array1.get(index).getAsJsonObject(), "displayText", ""), JsonHelper.getString(array1.get(index).getAsJsonObject(), "serverValue", ""), id);
                            dataValues.add(data);
                            if (JsonHelper.getBoolean(array1.get(index).getAsJsonObject(), "selected", false)) {
                                selectedId = id;
                                // Remembering the position lets the spinner show the preset unit
                                // as already chosen, and storing the Data lets the done button
                                // pass its unit check without user action.
                                spinner.setPreviousSelectedPosition(index);
                                selectionState.areaUnit = data;
                            }
                            id++;
                        }
                        spinner.setSingleDataAdapter(new DataAdapter(getContext(), dataValues));
                        if (selectedId != -1) {
                            spinner.selectItemById(selectedId, false);
                        }
                        // This replaces the click listener set on the spinner earlier, so the
                        // spinner case in onClick applies only when no ActionSheet entry was
                        // built.
                        spinner.setOnClickListener(new CityClickListener(this, 7));
                        spinner.setOnItemSelected(new callbacks.ItemSelectedListener(this));
                    }
                }
            }
        }
        Button done = (Button) rootView.findViewById(R.id.done_button);
        done.setOnClickListener(this);
        // A preset rooms value and a preset area together pick out a matching preset row. The
        // row's server value is split on "|", and parts 0 and 1 must equal rooms and area,
        // ignoring case. Only the first match is highlighted.
        if (!TextUtils.isEmpty((String) selectionState.serverValue) && !TextUtils.isEmpty((String) selectionState.areaValue)) {
            String areaKey = (String) selectionState.serverValue;
            String areaVal = (String) selectionState.areaValue;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).serverValue.split("\\|")[0].equalsIgnoreCase(areaKey) && adapter.getItem(i).serverValue.split("\\|")[1].equalsIgnoreCase(areaVal)) {
                    adapter.setselectedItembyID(adapter.getItem(i).id);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The expand area starts collapsed whenever preset rows exist; without them, the toggle
        // that opens it is hidden entirely.
        if (hasOptions) {
            expandLayout.setVisibility(View.GONE);
            toggleLayout.setVisibility(View.VISIBLE);
        } else {
            toggleLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Turns the mapping, rooms key to array of values, into list rows. For example, key "2" with
     * value "850|U1" gives the label "2 BHK, 850 sq.ft" and the server value "2|850|U1". A JSON
     * null gives "2 BHK, - sq.ft" and "2|-". Values whose area part contains "null" are skipped.
     */
    private ArrayList<Data> createSelectionData(JsonObject data) {
        ArrayList<Data> selectionValues = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            for (JsonElement value : entry.getValue().getAsJsonArray()) {
                String area = value.isJsonNull() ? "-" : value.getAsString().split("\\|")[0];
                if (!area.contains("null")) {
                    String key = entry.getKey();
                    // Keys with "RK" lose any "BHK", keys that already have "BHK" are left as they
                    // are, and the rest get " BHK" added; only the label changes, because the
                    // server value keeps the raw key.
                    if (key.contains("RK")) {
                        key = key.replace("BHK", "");
                    } else if (!key.contains("BHK")) {
                        StringBuilder keyValue = new StringBuilder();
                        keyValue.append(key).append(" BHK");
                        key = keyValue.toString();
                    }
                    Data selection = null;
                    if (value instanceof JsonNull) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(key).append(", ").append("- sq.ft");
                        StringBuilder serverValue = new StringBuilder();
                        serverValue.append(entry.getKey()).append("|-");
                        selection = new Data(builder.toString(), serverValue.toString(), idProvider.generateViewId());
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append(key).append(", ").append(area).append(" sq.ft");
                        StringBuilder serverValue = new StringBuilder();
                        serverValue.append(entry.getKey()).append("|").append(value.getAsString());
                        selection = new Data(builder.toString(), serverValue.toString(), idProvider.generateViewId());
                    }
                    selectionValues.add(selection);
                }
            }
        }
        if (selectionValues.size() > 0) {
            hasOptions = true;
        }
        return selectionValues;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A radio pick passes mode 2 with the button id; the highlighted list row is then cleared
        // with id -1, since it may no longer match the chosen rooms.
        selectUnit(2, checkedId, "");
        adapter.setselectedItembyID(-1);
        adapter.notifyDataSetChanged();
    }

    // mode 1 comes from a list item whose server value is "rooms|area|unitId"; otherwise checkedId is a radio button id
    public void selectUnit(int adapterId, int checkedId, String server) {
        int i = 0;
        RadioButton button;
        // Every value is unmarked and every button is restyled as off, walking the values and the
        // group children by the same index, before exactly one is marked below.
        for (JsonElement ele : (JsonArray) selectionState.values) {
            JsonObject elem = ele.getAsJsonObject();
            elem.addProperty("selected", false);
            if (adapterId == 1) {
                String option = server.split("\\|")[0];
                String currentValue = JsonHelper.getString(elem, "serverValue", "");
                if (server.split("\\|")[0].equalsIgnoreCase(JsonHelper.getString(elem, "serverValue", ""))) {
                    inputField.setText(server.split("\\|")[1]);
                    // In mode 1, a value whose server value equals the row's rooms part fills the
                    // area field and the unit id, and its position replaces checkedId. If nothing
                    // matches, checkedId stays at the caller's 0, which points at tag 1, the first
                    // button.
                    checkedId = i;
                    selectionState.otherValue = server.split("\\|")[2];
                }
            } else {
                selectionState.otherValue = "";
            }
            if (radioGroup.getChildAt(i) != null) {
                ((RadioButton) radioGroup.getChildAt(i)).setTextColor(getActivity().getResources().getColor(R.color.text_label_default_color));
                ((RadioButton) radioGroup.getChildAt(i)).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.radio_button_off));
            }
            i++;
        }
        if (adapterId == 1) {
            // The listener is detached while the button is checked by code; otherwise
            // onCheckedChanged would run selectUnit again in mode 2 and clear the list row just
            // chosen.
            button = radioGroup.findViewWithTag(checkedId + 1);
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.check(button.getId());
            radioGroup.setOnCheckedChangeListener(this);
        } else {
            button = radioGroup.findViewById(checkedId);
        }
        button.setTextColor(getActivity().getResources().getColor(R.color.white));
        button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.lannovel_radio_button_on));
        if (button.getVisibility() == View.GONE) {
            button.setVisibility(View.VISIBLE);
        }
        // The tag holds the 1-based position, so subtracting one finds the values entry to mark
        // selected and to read the rooms server value from.
        int temp = (Integer) button.getTag();
        int index = temp-1;
        JsonObject selected = ((JsonArray)selectionState.values).get(index).getAsJsonObject();
        selected.addProperty("selected", true);
        selectionState.serverValue = JsonHelper.getString(selected, "serverValue", "");
        unitSelected = true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        items.clear();
        // The bounds check keeps taps on the footer, which sits at position adapter.getCount(),
        // from being treated as a preset row.
        if (i >= 0 && i < adapter.getCount()) {
            adapter.setselectedItembyID(l);
            String serverValue = adapter.getItem(i).serverValue;
            adapter.notifyDataSetChanged();
            // The row's server value carries rooms, area and unit id, so selectUnit can fill the
            // radio choice, the area field and the unit id from one tap.
            selectUnit(1, 0, serverValue);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closebutton: {
                dismiss();
                break;
            }
            case R.id.done_button: {

                // With no host, the done button does nothing and the dialog stays open.
                if (host != null) {

                    // The checks run in a fixed order, rooms then area then unit, and each one
                    // stops at the first gap with a toast.
                    if (!unitSelected) {
                        Toast.makeText(getActivity(), "Please select no of rooms.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (inputField.getText().toString() == null || inputField.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter area", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (selectionState.areaUnit == null) {
                        Toast.makeText(getActivity(), "Please select area unit", Toast.LENGTH_LONG).show();
                        return;
                    }
                    selectionState.areaValue = inputField.getText().toString();
                    UnitSelectionFragment fragment = host.owner.fragment;
                    JsonArray subattributes = JsonHelper.getJsonArray(fragment.attribute, "subattributes");
                    JsonObject roomsObject = UnitSelectionFragment.findAttribute("No_of_Rooms", subattributes);
                    String rooms = (String) selectionState.serverValue;
                    // The rooms attribute is cleared before its new value is set, marked as
                    // changed by hand, and then reported to the session by its identifier.
                    JsonHelper.clearValue(roomsObject);
                    JsonHelper.setValue(roomsObject, rooms);
                    roomsObject.addProperty("lastattributechanged", "manual");
                    fragment.session.notifyAttributeChanged(0, roomsObject, JsonHelper.getString(roomsObject, "identifier", ""));
                    // A unit id is present only after a preset row was picked and no radio pick
                    // came after it, because mode 2 empties otherValue; in all other cases Unit_Id
                    // is cleared.
                    if (TextUtils.isEmpty((String) selectionState.otherValue)) {
                        fragment.clearValue(UnitSelectionFragment.findAttribute("Unit_Id", subattributes));
                    } else {
                        fragment.setValue(UnitSelectionFragment.findAttribute("Unit_Id", subattributes), (String) selectionState.otherValue);
                    }
                    JsonArray areaAttributes = JsonHelper.getJsonArray(UnitSelectionFragment.findAttribute("Area_And_Unit", subattributes), "subattributes");
                    fragment.setValue(UnitSelectionFragment.findAttribute("Area_Sq_Feet", areaAttributes), (String) selectionState.areaValue);
                    JsonObject unitObject = UnitSelectionFragment.findAttribute("Area_Unit", areaAttributes);
                    String unitServerValue = ((Data) selectionState.areaUnit).serverValue;
                    JsonHelper.clearValue(unitObject);
                    JsonHelper.setValue(unitObject, unitServerValue);
                    unitObject.addProperty("lastattributechanged", "manual");
                    fragment.session.notifyAttributeChanged(0, unitObject, JsonHelper.getString(unitObject, "identifier", ""));
                    // The summary joins rooms, area and unit name; for example, rooms "2", area
                    // "850" and a unit named "sq.ft" give "2, 850 sq.ft".
                    String summary = (String) selectionState.serverValue + ", " + (String) selectionState.areaValue + " " + ((Data) selectionState.areaUnit).name;
                    fragment.setValue(fragment.attribute, "Filled");
                    fragment.summaryView.setText(summary);
                    dismiss();
                }
                break;
            }

            case R.id.layout_toggle:{
                if(expandLayout.getVisibility() == View.VISIBLE){
                    expandLayout.setVisibility(View.GONE);
                }else{
                    expandLayout.setVisibility(View.VISIBLE);
                    // Opening the footer area also scrolls the list to its last preset row, so the
                    // expanded footer comes into view.
                    listView.smoothScrollToPosition(adapter.getCount()-1);
                }
                break;
            }

            case R.id.spinner_unit_spinner:{
                spinner.showOptions();
                break;
            }
            default:
        }
    }
}
