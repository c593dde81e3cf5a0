/*
 * Chooses and prepares the question widget for one attribute. A root attribute whose control is
 * not a drop-down becomes a checkbox group for multi-select or a radio group for single-select,
 * and any other select type yields null. Every non-root attribute, and every drop-down, becomes a
 * ServicesAttrChildValueItem shown either as a drop-down or as options. createWithLayout makes the
 * same choice but also links the widget to a ServicesQuestionsLayout.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.widget.LinearLayout;

import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.controller.IAttributeSessionController;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

import java.util.ArrayList;
import java.util.Iterator;

public class ServicesQuestionWidgetFactory {

    /**
     * Returns null for a null context; attributeModel must be non-null, because its fields are
     * read at once. No questionsLayout is set here, so the group widgets made by this method skip
     * the notification in their onClick.
     */
    public static ServicesIQuestionWidget create(Context context, SearchAttributeModel attributeModel, IAttributeSessionController attributeSessionController) {

        if (context == null) return null;

        // Example: a root single-select list becomes a radio group, a root drop-down goes to the
        // else branch, and a root attribute of any other select type falls through to the null
        // return at the end.
        if (attributeModel.isRootAttribute && !(attributeModel.getControlType() == ServicesHelper.AttributeControlType.DROP_DOWN)) {
            if (attributeModel.getSelectType() == ServicesHelper.AttributeSelectType.MULTI_SELECT) {
                ServicesQuestionCheckBoxGroup servicesQuestionCheckBoxGroup = new ServicesQuestionCheckBoxGroup(context);
                servicesQuestionCheckBoxGroup.attributeModel = attributeModel;
                servicesQuestionCheckBoxGroup.setOrientation(LinearLayout.VERTICAL);
                servicesQuestionCheckBoxGroup.initViews();
                // Marks the model as having a selection when any value arrives preselected; this
                // call never clears the flag.
                servicesQuestionCheckBoxGroup.updateAnySelected();
                return servicesQuestionCheckBoxGroup;
            } else if (attributeModel.getSelectType() == ServicesHelper.AttributeSelectType.SINGLE_SELECT) {
                ServicesQuestionRadioButtonGroup servicesQuestionRadioButtonGroup = new ServicesQuestionRadioButtonGroup(context);
                servicesQuestionRadioButtonGroup.attributeModel = attributeModel;
                servicesQuestionRadioButtonGroup.setOrientation(LinearLayout.VERTICAL);
                servicesQuestionRadioButtonGroup.initViews();
                servicesQuestionRadioButtonGroup.updateAnySelected();
                return servicesQuestionRadioButtonGroup;
            }
        } else {
            ServicesAttrChildValueItem servicesAttrChildValueItem = new ServicesAttrChildValueItem(context);
            // The item starts as a non-drop-down at position 0; the control-type check below
            // switches it to drop-down mode.
            servicesAttrChildValueItem.isDropDown = false;
            servicesAttrChildValueItem.selectedPosition = 0;
            servicesAttrChildValueItem.attributeModel = attributeModel;
            servicesAttrChildValueItem.sessionController = attributeSessionController;
            // Multi-select is on only for MULTI_SELECT; single-select and any other type leave it
            // false.
            servicesAttrChildValueItem.isMultiSelect = attributeModel.getSelectType() == ServicesHelper.AttributeSelectType.MULTI_SELECT;
            servicesAttrChildValueItem.setOrientation(LinearLayout.VERTICAL);
            // initViews runs after the model, controller and mode fields are set and before the
            // show call.
            servicesAttrChildValueItem.initViews();
            if (servicesAttrChildValueItem.attributeModel.getControlType() == ServicesHelper.AttributeControlType.DROP_DOWN) {
                servicesAttrChildValueItem.isDropDown = true;
                servicesAttrChildValueItem.showDropDown();
            } else {
                servicesAttrChildValueItem.showOptions();
            }
            return servicesAttrChildValueItem;
        }

        return null;
    }

    /**
     * Makes the same choice as create, and stores servicesQuestionsLayout on whichever widget is
     * built; the group widgets' taps then call updateLastQuestionState on it.
     */
    public static ServicesIQuestionWidget createWithLayout(Context context, SearchAttributeModel model, IAttributeSessionController controller, ServicesQuestionsLayout servicesQuestionsLayout) {

        if (context == null) return null;

        if (model.isRootAttribute && !(model.getControlType() == ServicesHelper.AttributeControlType.DROP_DOWN)) {
            if (model.getSelectType() == ServicesHelper.AttributeSelectType.MULTI_SELECT) {
                ServicesQuestionCheckBoxGroup servicesQuestionCheckBoxGroup = new ServicesQuestionCheckBoxGroup(context);
                servicesQuestionCheckBoxGroup.attributeModel = model;
                servicesQuestionCheckBoxGroup.setOrientation(LinearLayout.VERTICAL);
                servicesQuestionCheckBoxGroup.initViews();
                servicesQuestionCheckBoxGroup.updateAnySelected();
                // Set after updateAnySelected, which does not read it, so this order has no effect
                // on the initial flag.
                servicesQuestionCheckBoxGroup.questionsLayout = servicesQuestionsLayout;
                return servicesQuestionCheckBoxGroup;
            } else if (model.getSelectType() == ServicesHelper.AttributeSelectType.SINGLE_SELECT) {
                ServicesQuestionRadioButtonGroup servicesQuestionRadioButtonGroup = new ServicesQuestionRadioButtonGroup(context);
                servicesQuestionRadioButtonGroup.attributeModel = model;
                servicesQuestionRadioButtonGroup.setOrientation(LinearLayout.VERTICAL);
                servicesQuestionRadioButtonGroup.initViews();
                servicesQuestionRadioButtonGroup.updateAnySelected();
                servicesQuestionRadioButtonGroup.questionsLayout = servicesQuestionsLayout;
                return servicesQuestionRadioButtonGroup;
            }
        } else {
            ServicesAttrChildValueItem servicesAttrChildValueItem = new ServicesAttrChildValueItem(context);
            servicesAttrChildValueItem.isDropDown = false;
            servicesAttrChildValueItem.selectedPosition = 0;
            servicesAttrChildValueItem.attributeModel = model;
            servicesAttrChildValueItem.sessionController = controller;
            servicesAttrChildValueItem.isMultiSelect = model.getSelectType() == ServicesHelper.AttributeSelectType.MULTI_SELECT;
            // Assigned before initViews here, whereas the group branches assign it last.
            servicesAttrChildValueItem.questionsLayout = servicesQuestionsLayout;
            servicesAttrChildValueItem.setOrientation(LinearLayout.VERTICAL);
            servicesAttrChildValueItem.initViews();
            ArrayList<SearchValueModel> arrayList = model.attributeValues;
            // Mirrors the groups' updateAnySelected: any selected value sets the flag to true, and
            // nothing here sets it back to false.
            if (arrayList != null && arrayList.size() > 0) {
                Iterator<SearchValueModel> it = servicesAttrChildValueItem.attributeModel.attributeValues.iterator();
                while (it.hasNext()) {
                    if (it.next().isSelected) {
                        model.isAnyOptionsSelected = true;
                    }
                }
            }
            if (servicesAttrChildValueItem.attributeModel.getControlType() == ServicesHelper.AttributeControlType.DROP_DOWN) {
                servicesAttrChildValueItem.isDropDown = true;
                servicesAttrChildValueItem.showDropDown();
            } else {
                servicesAttrChildValueItem.showOptions();
            }
            return servicesAttrChildValueItem;
        }

        return null;
    }
}
