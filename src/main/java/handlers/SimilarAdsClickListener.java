package handlers;

import android.os.Bundle;
import android.view.View;

import com.lannovel.ui.vapv2.sections.SimilarAdsBottomSheet;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

/**
 * The similar-ads button of the ad page's title: opens the sheet of ads like the page's ad.
 */
public class SimilarAdsClickListener implements View.OnClickListener {

    public final TitlePriceDateSection section;

    public SimilarAdsClickListener(TitlePriceDateSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.getActivity() == null || section.getParentFragmentManager().isStateSaved()) {
            return;
        }
        SimilarAdsBottomSheet sheet = new SimilarAdsBottomSheet();
        Bundle args = new Bundle();
        args.putInt("position", section.getArguments().getInt("position"));
        sheet.setArguments(args);
        sheet.show(section.getParentFragmentManager(), "SimilarAdsBottomSheet");
    }
}
