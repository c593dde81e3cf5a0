package handlers;

import android.view.View;

import com.lannovel.ui.postadv3.BasePostAdChildFragmentViewFactory;
import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;
import com.lannovel.ui.postadv3.views.OtherExtra;

import org.greenrobot.eventbus.EventBus;

/** A tap on the "other" text of a field (step-by-step post-ad form) opens the step that asks for it. */
public class OtherClickListener implements View.OnClickListener {

    public final OtherExtra extra;

    public OtherClickListener(OtherExtra extra) {
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if (extra.extraJson != null) {
            EventBus.getDefault().post(new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.OTHER_ITEM_SELECT,
                    BasePostAdChildFragmentViewFactory.sectionKeyOf(extra.extraJson)));
        }
    }
}
