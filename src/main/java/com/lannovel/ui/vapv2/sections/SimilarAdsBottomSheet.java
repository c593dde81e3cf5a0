/*
 * Bottom sheet that lists ads similar to the ad at the "position" argument of the host's session.
 * setupDialog inflates the sheet, shows a shimmer placeholder and starts a similar-ads fetch whose
 * results go to adsCallback. hideShimmer stops and removes that placeholder.
 */
package com.lannovel.ui.vapv2.sections;

import vaplisteners.SimilarAdsBottomSheetCallback;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.DelegatingCallback;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.old.ui.SimilarAdsManagerV2;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.utils.DisplayUtils;

public class SimilarAdsBottomSheet extends BottomSheetDialogFragment {

    public View contentView;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Created together with the sheet and holds it; each fetch wraps it in a DelegatingCallback.
     */
    public final SimilarAdsBottomSheetCallback adsCallback = new SimilarAdsBottomSheetCallback(this);


    public final void hideShimmer() {
        // Stops the animation only if it is running, then hides the view either way; shimmerLayout
        // must already have been set by setupDialog.
        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public final void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        contentView = View.inflate(getContext(), R.layout.bottom_sheet_similar_ads, null);
        dialog.setContentView(contentView);
        shimmerLayout = contentView.findViewById(R.id.shimmerSA);
        // An 8dp bottom margin under the placeholder; the cast requires the placeholder's parent
        // in the layout to be a LinearLayout.
        int dp = (int) DisplayUtils.dpToPx(LannovelApplication.appContext, 8.0f);
        ((LinearLayout.LayoutParams) shimmerLayout.getLayoutParams()).setMargins(0, 0, 0, dp);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        contentView.findViewById(R.id.backBtn).setOnClickListener(new BackNavigationListener(this, 29));
        // The host must be a VAPActivity, and its session's ad-id list must hold an entry at
        // "position".
        final VAPActivity activity = (VAPActivity) getActivity();
        BaseVapSession baseVapSession = activity.session;
        int position = getArguments().getInt("position");
        String adId = baseVapSession.getAdIdListCopy().get(position);
        SimilarAdsManagerV2.fetchSimilarAds(getContext(), adId, 1, new DelegatingCallback<>(adsCallback));
    }
}
