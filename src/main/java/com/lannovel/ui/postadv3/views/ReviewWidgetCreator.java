package com.lannovel.ui.postadv3.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The "Post ad" button of the review screen: when the form is valid the form asks to post (POST),
 * and the submit handler posts the ad once confirmed.
 */
public class ReviewWidgetCreator implements WidgetCreator {

    public final BaseValidator validator;
    public final BasePostAdSubmitHandler submitHandler;

    public ReviewWidgetCreator(BaseValidator validator, BasePostAdSubmitHandler submitHandler) {
        this.validator = validator;
        this.submitHandler = submitHandler;
    }

    @Override
    public View createView(LinearLayout parent, AppCompatActivity activity) {
        return DoneWidgetCreator.addDoneButton(activity, R.string.postad_step_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validator.isValid()) {
                    EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.POST));
                }
            }
        });
    }
}
