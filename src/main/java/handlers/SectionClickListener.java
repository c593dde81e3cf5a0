package handlers;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.vapV2.vapsections.UserCarsImageSection;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * Taps of the car ad page's image section. 2: the poster of an ad without pictures edits the ad
 * (to add them).
 */
public class SectionClickListener implements View.OnClickListener {

    public final UserCarsImageSection section;
    public final int type;

    public SectionClickListener(UserCarsImageSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type != 2 || section.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(section.getActivity(), GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 1);
        intent.putExtra("com.lannovel.intent.extra.AD_ID", Long.valueOf(section.adId));
        intent.putExtra("com.lannovel.intent.extra.SUBCATEGORY.ID", section.adHolder.getAd().getSubcategory().getGid());
        section.startActivity(intent);
    }
}
