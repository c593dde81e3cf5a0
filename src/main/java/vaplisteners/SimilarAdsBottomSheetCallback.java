package vaplisteners;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.ad.similarads.Ad;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.sections.SimilarAdsBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads similar to the shown ad arrived for the bottom sheet: the loading shimmer goes and the
 * sheet lists them by title; a tapped one opens on the ad page, the others a swipe away.
 */
public class SimilarAdsBottomSheetCallback implements Callback<SimilarAdsResponse> {

    public final SimilarAdsBottomSheet sheet;

    public SimilarAdsBottomSheetCallback(SimilarAdsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSuccess(Response<SimilarAdsResponse> response) {
        if (sheet.contentView == null) {
            return;
        }
        sheet.hideShimmer();
        SimilarAdsResponse body = response.body;
        if (body == null || body.getSimilarAdsApplicationResponse() == null
                || body.getSimilarAdsApplicationResponse().getSimilarAdsApplication() == null) {
            return;
        }
        final List<Ad> ads = body.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds();
        if (ads == null) {
            return;
        }
        final ArrayList<String> ids = new ArrayList<>();
        for (Ad ad : ads) {
            ids.add(ad.getId());
        }
        LinearLayout list = (LinearLayout) sheet.contentView;
        for (int i = 0; i < ads.size(); i++) {
            final int position = i;
            TextView row = new TextView(list.getContext());
            row.setText(ads.get(i).getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), VAPActivity.class);
                    intent.putExtra("ad_id_list", ids);
                    intent.putExtra("position", position);
                    intent.putExtra("adid", ids.get(position));
                    intent.putExtra("from", "vap_similar_ads_bottom_sheet");
                    v.getContext().startActivity(intent);
                    sheet.dismissAllowingStateLoss();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (sheet.contentView != null) {
            sheet.hideShimmer();
        }
    }
}
