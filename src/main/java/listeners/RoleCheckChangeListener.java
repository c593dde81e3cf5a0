package listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.homes.ui.REProjectDetailFragment;
import com.lannovel.homes.ui.RENearByFacilityActivity;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.postadv2.escrow.MinPriceExtra;

/**
 * The location row of the real-estate project page: shows the schools and hospitals near the
 * project.
 * Also the "know more" link after the price approval text of the post-ad form (a span): opens the
 * help page of assured selling.
 */
public class RoleCheckChangeListener extends ClickableSpan implements View.OnClickListener {

    /** The help page of assured selling (the same page the escrow help screen shows). */
    public static final String HELP_URL = "https://www.shop.example/help/assured";

    public final REProjectDetailFragment fragment;
    public final double latitude;
    public final double longitude;
    public final MinPriceExtra extra;

    public RoleCheckChangeListener(REProjectDetailFragment fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
        this.extra = null;
    }

    public RoleCheckChangeListener(MinPriceExtra extra) {
        this.fragment = null;
        this.latitude = 0;
        this.longitude = 0;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        if (extra != null) {
            if (extra.activity != null) {
                Intent intent = new Intent(extra.activity, WebViewActivity.class);
                intent.putExtra("URL", HELP_URL);
                extra.activity.startActivity(intent);
            }
            return;
        }
        if (fragment.getActivity() != null) {
            RENearByFacilityActivity.start(latitude, longitude, fragment.projectName, fragment.localityName, fragment.getActivity());
        }
    }
}
