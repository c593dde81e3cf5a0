package listeners;

import android.view.View;

import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;
import com.lannovel.ui.postadv3.views.BackNextWidgetCreator;

import org.greenrobot.eventbus.EventBus;

/** "Back" under a step of the step-by-step post-ad form: the step before it shows. */
public class BackClickListener implements View.OnClickListener {

    public final BackNextWidgetCreator creator;

    public BackClickListener(BackNextWidgetCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.BACK));
    }
}
