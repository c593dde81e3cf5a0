package ownerlisteners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.homes.vapv2.REVapSectionAboutOwner;

/**
 * The offer row of the ad page's owner card: opens the offer's link.
 */
public class OfferClickListener implements View.OnClickListener {

    public final REVapSectionAboutOwner section;

    public OfferClickListener(REVapSectionAboutOwner section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Object link = v.getTag();
        if (link instanceof String && section.getActivity() != null) {
            section.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link)));
        }
    }
}
