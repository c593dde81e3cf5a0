package listeners;

import android.view.View;

import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;

import org.greenrobot.eventbus.EventBus;

/** "Next" beside "Back" under a step of the step-by-step post-ad form: the next step shows. */
public class DefaultClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.NEXT));
    }
}
