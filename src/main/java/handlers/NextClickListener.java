package handlers;

import android.view.View;

import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;
import com.lannovel.ui.postadv3.views.NextWidgetCreator;

import org.greenrobot.eventbus.EventBus;

/** "Next" under the first step of the step-by-step post-ad form: the next step shows once this one is valid. */
public class NextClickListener implements View.OnClickListener {

    public final NextWidgetCreator creator;

    public NextClickListener(NextWidgetCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        if (creator.validator.isValid()) {
            EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.NEXT));
        }
    }
}
