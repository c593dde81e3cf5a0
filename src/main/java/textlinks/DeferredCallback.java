package textlinks;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.postadv2.escrow.DoorStepDeliveryExtra;

/**
 * The "know more" link after the guaranteed-delivery text of the post-ad form: opens the help page
 * of assured (doorstep) selling.
 */
public class DeferredCallback extends ClickableSpan {

    /** The help page of assured selling (the same page the escrow help screen shows). */
    public static final String HELP_URL = "https://www.shop.example/help/assured";

    public final DoorStepDeliveryExtra extra;

    public DeferredCallback(DoorStepDeliveryExtra extra) {
        this.extra = extra;
    }

    @Override
    public void onClick(View widget) {
        if (extra.activity == null) {
            return;
        }
        Intent intent = new Intent(extra.activity, WebViewActivity.class);
        intent.putExtra("URL", HELP_URL);
        extra.activity.startActivity(intent);
    }
}
