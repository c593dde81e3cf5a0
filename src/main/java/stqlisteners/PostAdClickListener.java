package stqlisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.escrow.selltoquikr.AttributeSession;
import com.lannovel.escrow.selltoquikr.PostAdSection;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.PostAdActivity;

/** Opens post-ad in the Mobile Phones category for the phone no price was estimated for, and closes the page. */
public class PostAdClickListener implements View.OnClickListener
{
    public final PostAdSection section;

    public PostAdClickListener(PostAdSection section)
    {
        this.section = section;
    }

    @Override
    public void onClick(View view)
    {
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_postad");
        Intent intent = new Intent(section.activity, PostAdActivity.class)
                .putExtra("catId", AttributeSession.META_CATEGORY_ID)
                .putExtra("subcatId", AttributeSession.SUB_CATEGORY_ID)
                .putExtra("from", "stq");
        section.activity.startActivity(intent);
        section.activity.finish();
    }
}
