package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.controller.IAttributeSessionController;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

import java.util.ArrayList;

/**
 * The question of one attribute that is not a root question (or that is a drop-down). A drop-down
 * shows the picked values in one field, and a tap opens the values to pick from
 * (IAttributeSessionController.openAttributeValues; refresh shows the picks when they return).
 * Otherwise every value is a chip that a tap picks: any number of them for a multi-select
 * attribute, one for a single-select one.
 */
public class ServicesAttrChildValueItem extends LinearLayout implements ServicesIQuestionWidget, View.OnClickListener {

    public boolean isDropDown;
    /** The index of the value picked last. */
    public int selectedPosition;
    public boolean isMultiSelect;
    public SearchAttributeModel attributeModel;
    public IAttributeSessionController sessionController;
    public ServicesQuestionsLayout questionsLayout;

    public View rootView;
    public TextView questionView;
    public TextView dropDownView;
    public FlowLayout valuesLayout;

    public ServicesAttrChildValueItem(Context context) {
        super(context);
    }

    public final void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.services_attr_child_value_item, this, true);
        questionView = rootView.findViewById(R.id.questionText);
        dropDownView = rootView.findViewById(R.id.dropDownText);
        valuesLayout = rootView.findViewById(R.id.valuesFlow);
    }

    public final void showDropDown() {
        valuesLayout.setVisibility(GONE);
        dropDownView.setVisibility(VISIBLE);
        dropDownView.setOnClickListener(this);
    }

    public final void showOptions() {
        dropDownView.setVisibility(GONE);
        valuesLayout.setVisibility(VISIBLE);
    }

    public SearchAttributeModel getModel() {
        return attributeModel;
    }

    @Override
    public final void bind() {
        questionView.setText(attributeModel.questionDisplayName);
        ArrayList<SearchValueModel> values = attributeModel.attributeValues != null ? attributeModel.attributeValues : new ArrayList<>();
        if (isDropDown) {
            ArrayList<String> picked = new ArrayList<>();
            for (SearchValueModel value : values) {
                if (value.isSelected) {
                    picked.add(value.valueName);
                }
            }
            dropDownView.setText(picked.isEmpty() ? getContext().getString(R.string.services_select_value) : TextUtils.join(", ", picked));
            return;
        }
        valuesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SearchValueModel value : values) {
            TextView chip = (TextView) inflater.inflate(R.layout.service_sibling_values, valuesLayout, false);
            chip.setId(value.valueId);
            chip.setText(value.valueName);
            chip.setSelected(value.isSelected);
            chip.setOnClickListener(this);
            valuesLayout.addView(chip);
        }
    }

    /** The values were picked elsewhere (the values screen): the flag and the view follow them. */
    public final void refresh() {
        boolean any = false;
        if (attributeModel.attributeValues != null) {
            for (SearchValueModel value : attributeModel.attributeValues) {
                any |= value.isSelected;
            }
        }
        attributeModel.isAnyOptionsSelected = any;
        bind();
    }

    @Override
    public final void clearSelections() {
        attributeModel.isAnyOptionsSelected = false;
        if (attributeModel.attributeValues != null) {
            for (SearchValueModel value : attributeModel.attributeValues) {
                value.isSelected = false;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == dropDownView) {
            if (sessionController != null) {
                sessionController.openAttributeValues(attributeModel);
            }
            return;
        }
        ArrayList<SearchValueModel> values = attributeModel.attributeValues;
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            SearchValueModel value = values.get(i);
            if (value.valueId == v.getId()) {
                value.isSelected = isMultiSelect ? !value.isSelected : true;
                selectedPosition = i;
            } else if (!isMultiSelect) {
                value.isSelected = false;
            }
        }
        refresh();
        if (questionsLayout != null) {
            questionsLayout.updateLastQuestionState();
        }
    }
}
