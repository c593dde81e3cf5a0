package com.lannovel.ui.postadv3.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseValidator;

/**
 * The "Done" button of the "other" input of a field (sectionKey names the field's step): once
 * valid, the form goes back to the review screen.
 */
public class OtherFieldDoneWidgetCreator implements WidgetCreator {

    public final BaseValidator validator;
    public final String sectionKey;

    public OtherFieldDoneWidgetCreator(BaseValidator validator, String sectionKey) {
        this.validator = validator;
        this.sectionKey = sectionKey;
    }

    @Override
    public View createView(LinearLayout parent, AppCompatActivity activity) {
        return DoneWidgetCreator.addDoneButton(activity, R.string.postad_step_done,
                new DoneWidgetCreator.DoneClickListener(validator, sectionKey));
    }
}
