package com.lannovel.ui.postadv3.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv3.BasePostAdChildFragmentViewFactory;
import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The "Done" button of a step opened from the review screen (or the last step): once the step's
 * fields are valid the form goes back to the review screen, at this step's field.
 */
public class DoneWidgetCreator implements WidgetCreator {

    public final BaseValidator validator;
    public final BaseFormSession formSession;
    public final ArrayList sectionAttributes;

    public DoneWidgetCreator(BaseValidator validator, BaseFormSession formSession, ArrayList sectionAttributes) {
        this.validator = validator;
        this.formSession = formSession;
        this.sectionAttributes = sectionAttributes;
    }

    /** The sectionMap key of this step, from its first attribute. */
    public String sectionKey() {
        if (sectionAttributes == null || sectionAttributes.isEmpty() || !(sectionAttributes.get(0) instanceof JsonObject)) {
            return null;
        }
        return BasePostAdChildFragmentViewFactory.sectionKeyOf((JsonObject) sectionAttributes.get(0));
    }

    @Override
    public View createView(LinearLayout parent, AppCompatActivity activity) {
        return addDoneButton(activity, R.string.postad_step_done, new DoneClickListener(validator, sectionKey()));
    }

    /** Puts a single button in the activity's bottom bar, in place of what was there. */
    public static View addDoneButton(AppCompatActivity activity, int textId, View.OnClickListener listener) {
        ViewGroup bar = activity.findViewById(R.id.ll_bottombuttons);
        View button = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_button_done, bar, false);
        ((android.widget.TextView) button).setText(textId);
        button.setOnClickListener(listener);
        bar.removeAllViews();
        bar.addView(button);
        bar.setVisibility(View.VISIBLE);
        return button;
    }

    /** Posts DONE for the step when its fields are valid. */
    public static class DoneClickListener implements View.OnClickListener {
        public final BaseValidator validator;
        public final String sectionKey;

        public DoneClickListener(BaseValidator validator, String sectionKey) {
            this.validator = validator;
            this.sectionKey = sectionKey;
        }

        @Override
        public void onClick(View v) {
            if (validator.isValid()) {
                EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.DONE, sectionKey));
            }
        }
    }
}
