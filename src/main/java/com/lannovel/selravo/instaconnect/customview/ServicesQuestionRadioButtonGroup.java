/*
 * Single-select question widget that shows one radio row per value of a SearchAttributeModel, with
 * each row's view id set to the value's id. It is built like the checkbox group: the factory
 * assigns the model and calls initViews and updateAnySelected, and bind then fills the rows. A tap
 * selects the tapped value and clears all the others, or clears the tapped value if it was already
 * selected. It then updates isAnyOptionsSelected and notifies questionsLayout when one is set.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

import java.util.ArrayList;
import java.util.Iterator;

public class ServicesQuestionRadioButtonGroup extends LinearLayout implements ServicesIQuestionWidget, View.OnClickListener {

    public View rootView;
    public LinearLayout valuesContainer;
    public TextView filterNameView;
    public TextView questionView;
    public SearchAttributeModel attributeModel;
    public ServicesQuestionsLayout questionsLayout;

    public ServicesQuestionRadioButtonGroup(Context context) {
        super(context);
    }

    @Override
    public final void bind() {
        SearchAttributeModel searchAttributeModel = this.attributeModel;
        // Unlike the checkbox group, the filter name is hidden whether or not the attribute is a
        // root.
        this.filterNameView.setText(searchAttributeModel.filterDisplayName);
        this.filterNameView.setVisibility(View.GONE);
        this.questionView.setText(searchAttributeModel.questionDisplayName);
        LayoutInflater from = LayoutInflater.from(getContext());
        View.OnClickListener onClickListener = this;
        LinearLayout linearLayout = this.valuesContainer;
        // Clears rows from an earlier bind so that the list is not duplicated.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        Iterator<SearchValueModel> it = searchAttributeModel.attributeValues.iterator();
        while (it.hasNext()) {
            SearchValueModel next = it.next();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 20, 0, 0);
            RelativeLayout relativeLayout = (RelativeLayout) from.inflate(2131494245, (ViewGroup) null);
            relativeLayout.setLayoutParams(layoutParams);
            // The value id becomes the row's view id, so onClick can find each row with
            // findViewById and match the tapped view.
            relativeLayout.setId(next.valueId);
            RadioButton radioButton = (RadioButton) relativeLayout.findViewById(R.id.rbtn);
            ((TextView) relativeLayout.findViewById(R.id.rbName)).setText(next.valueName);
            radioButton.setChecked(next.isSelected);
            relativeLayout.setOnClickListener(onClickListener);
            valuesContainer.addView(relativeLayout);
        }
    }

    /**
     * Resets the model only; the radio buttons on screen change when bind runs again.
     */
    @Override
    public final void clearSelections() {
        SearchAttributeModel searchAttributeModel = this.attributeModel;
        searchAttributeModel.isAnyOptionsSelected = false;
        Iterator<SearchValueModel> it = searchAttributeModel.attributeValues.iterator();
        while (it.hasNext()) {
            it.next().isSelected = false;
        }
    }

    public SearchAttributeModel getModel() {
        return this.attributeModel;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchAttributeModel searchAttributeModel = this.attributeModel;
        boolean z = false;
        for (SearchValueModel searchValueModel : searchAttributeModel.attributeValues) {
            // A value with no bound row makes findViewById return null here, so bind must have run
            // for the current values.
            RadioButton optionButton = (RadioButton) ((RelativeLayout) findViewById(searchValueModel.valueId)).findViewById(R.id.rbtn);
            if (searchValueModel.valueId == view.getId()) {
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.rbtn);
                if (!searchValueModel.isSelected) {
                    radioButton.setChecked(true);
                    searchValueModel.isSelected = true;
                    z = true;
                } else {
                    searchValueModel.isSelected = false;
                    radioButton.setChecked(false);
                }
            } else {
                searchValueModel.isSelected = false;
                optionButton.setChecked(false);
            }
        }
        searchAttributeModel.isAnyOptionsSelected = z;
        ServicesQuestionsLayout servicesQuestionsLayout = this.questionsLayout;
        if (servicesQuestionsLayout != null) {
            servicesQuestionsLayout.updateLastQuestionState();
        }
    }

    /**
     * Can only set the flag to true; with no values, or none selected, the flag keeps its previous
     * value.
     */
    public final void updateAnySelected() {
        ArrayList<SearchValueModel> arrayList;
        SearchAttributeModel searchAttributeModel = this.attributeModel;
        if ((arrayList = searchAttributeModel.attributeValues) == null || arrayList.size() <= 0) {
            return;
        }
        Iterator<SearchValueModel> it = searchAttributeModel.attributeValues.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            if (it.next().isSelected) {
                break;
            }
        }
        searchAttributeModel.isAnyOptionsSelected = true;
    }

    public final void initViews() {
        // Uses the same layout resource as the checkbox group; inflating with attachToRoot true
        // makes rootView this view.
        this.rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131494323, this, true);
        this.valuesContainer = (LinearLayout) this.rootView.findViewById(R.id.valuesContainer);
        this.filterNameView = this.rootView.findViewById(R.id.childFilterName);
        this.questionView = this.rootView.findViewById(R.id.questionText);
    }
}
