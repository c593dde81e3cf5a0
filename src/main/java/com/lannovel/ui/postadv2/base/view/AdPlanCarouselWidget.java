/*
 * View side of an ad plan carousel: it holds the context, the user and category identifiers, the
 * plan views and two listeners, and owns a presenter built with itself. Errors are shown as a long
 * toast and passed on to the response listener, and stopping the view cancels the presenter's
 * pending request.
 */
package com.lannovel.ui.postadv2.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.postadv2.base.AdPlanDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/*
 Widget that shows carousel
 Uses MVP pattern:
 -----------------
 V:P
 */
public class AdPlanCarouselWidget implements AdPlanCarouselView {

    /**
     * Held weakly so the widget does not keep the context alive; every use must check it for null.
     */
    public final WeakReference<Context> contextRef;

    public final String userId;

    public final String categoryId;

    public final String subCategory;

    public View rootView;

    public LinearLayout footer;

    public ProgressBar progressBar;

    public RecyclerView planList;

    public LinearLayout contentLayout;

    public TextView titleText;

    public TextView subtitleText;

    public LinearLayout bottomBar;

    public LinearLayout priceLayout;

    public TextView priceText;

    public AppCompatImageView leftArrow;

    public AppCompatImageView rightArrow;

    public final AdPlanCarouselPresenter presenter;

    public ArrayList<AdPlanDetails> adPlans;

    public OnAdPlanSelectedListener planSelectedListener;

    public AdPlanContentAndPriceResponseListener responseListener;

    public AdPlanCarouselWidget(Context context, String userId, String categoryId, String subCategory) {
        presenter = new AdPlanCarouselPresenter(this);
        this.contextRef = new WeakReference<>(context);
        this.userId = userId;
        this.categoryId = categoryId;
        this.subCategory = subCategory;
    }

    /**
     * Falls back to the took-too-long string when the message is null or empty; the listener
     * callback still runs even if the context is gone.
     */
    public final void showError(String message) {
        Context context = contextRef.get();
        if (context != null) {
            Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.adplan_select_took_too_long) : message, Toast.LENGTH_LONG).show();
        }
        if (responseListener != null) {
            responseListener.onError2();
        }
    }

    @Override
    public final void onStop() {
        // Cancels only a request that exists and is not already cancelled.
        if (presenter.request != null && !presenter.request.cancelled) {
            presenter.request.cancel();
        }
    }
}
