/*
 * Multi-select question widget that shows one checkbox row per value of a SearchAttributeModel,
 * with each row's view id set to the value's id. The factory assigns the model, calls initViews
 * and updateAnySelected, and may set questionsLayout. bind must come after initViews because it
 * writes into the views found there. A row tap flips that value, copies every checkbox back into
 * the model, recomputes isAnyOptionsSelected and then tells questionsLayout to refresh its last
 * question state.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

import java.util.ArrayList;
import java.util.Iterator;

public class ServicesQuestionCheckBoxGroup extends LinearLayout implements ServicesIQuestionWidget, View.OnClickListener {
    public View rootView;
    public LinearLayout valuesContainer;
    public TextView filterNameView;
    public TextView questionView;
    public SearchAttributeModel attributeModel;
    public ServicesQuestionsLayout questionsLayout;

    public ServicesQuestionCheckBoxGroup(Context context) {
        super(context);
    }

    @Override
    public final void bind() {
        SearchAttributeModel searchAttributeModel = this.attributeModel;
        // For a root attribute the filter name is filled but kept hidden; otherwise the view is
        // left as inflated.
        if (searchAttributeModel.isRootAttribute) {
            this.filterNameView.setText(searchAttributeModel.filterDisplayName);
            this.filterNameView.setVisibility(View.GONE);
        }
        this.questionView.setText(searchAttributeModel.questionDisplayName);
        LayoutInflater from = LayoutInflater.from(getContext());
        View.OnClickListener onClickListener = this;
        LinearLayout linearLayout = this.valuesContainer;
        // Rows from an earlier bind are removed so that rebinding does not duplicate them.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        Iterator<SearchValueModel> it = searchAttributeModel.attributeValues.iterator();
        while (it.hasNext()) {
            SearchValueModel next = it.next();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin of 20 is in raw pixels, not dp.
            layoutParams.setMargins(0, 20, 0, 0);
            RelativeLayout relativeLayout = (RelativeLayout) from.inflate(2131494242, (ViewGroup) null);
            relativeLayout.setLayoutParams(layoutParams);
            // The value id doubles as the row's view id, which onClick relies on to find each row
            // and match the tapped one; value ids must therefore be unique within this group.
            relativeLayout.setId(next.valueId);
            CheckBox checkBox = (CheckBox) relativeLayout.findViewById(R.id.chkOption);
            ((TextView) relativeLayout.findViewById(R.id.checkText)).setText(next.valueName);
            checkBox.setChecked(next.isSelected);
            relativeLayout.setOnClickListener(onClickListener);
            valuesContainer.addView(relativeLayout);
        }
    }

    /**
     * Resets only the model; checkboxes already on screen keep their state until bind runs again.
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

    /**
     * Example: with A selected and B not, tapping B checks B; the loop then reads both boxes, so A
     * and B end selected and the flag is true. Tapping A again unchecks it, leaving B selected and
     * the flag still true.
     */
    @Override
    public final void onClick(View v) {
        SearchAttributeModel searchAttributeModel = this.attributeModel;
        boolean z = false;
        for (SearchValueModel searchValueModel : searchAttributeModel.attributeValues) {
            // Every value needs a bound row here, because findViewById returns null for a value
            // with no row and the next call would then throw.
            CheckBox checkBox = (CheckBox) ((RelativeLayout) findViewById(searchValueModel.valueId)).findViewById(R.id.chkOption);
            if (searchValueModel.valueId == v.getId()) {
                CheckBox checkBox2 = (CheckBox) v.findViewById(R.id.chkOption);
                if (!searchValueModel.isSelected) {
                    z = true;
                    checkBox2.setChecked(true);
                } else {
                    checkBox2.setChecked(false);
                }
            }
            searchValueModel.isSelected = checkBox.isChecked();
            if (searchValueModel.isSelected) {
                z = true;
            }
        }
        searchAttributeModel.isAnyOptionsSelected = z;
        ServicesQuestionsLayout servicesQuestionsLayout = this.questionsLayout;
        if (servicesQuestionsLayout != null) {
            servicesQuestionsLayout.updateLastQuestionState();
        }
    }

    /**
     * Only ever sets the flag to true; a null or empty list, or one with no selected value, leaves
     * the flag as it was.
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
        // With attachToRoot true, inflate returns this group, so rootView is this view and the
        // layout's children sit inside it.
        this.rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131494323, this, true);
        this.valuesContainer = (LinearLayout) this.rootView.findViewById(R.id.valuesContainer);
        this.filterNameView = (TextView) this.rootView.findViewById(R.id.childFilterName);
        this.filterNameView.setTypeface(UserUtils.getTypeface(getContext()));
        this.questionView = (TextView) this.rootView.findViewById(R.id.questionText);
    }
}
