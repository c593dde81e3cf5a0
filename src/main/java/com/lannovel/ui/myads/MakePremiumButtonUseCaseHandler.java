/*
 * Manages the make-premium button on each ad row. On bind it decides visibility and enabled state
 * and wires the click. A click opens the plan chooser with the ad's details in a bundle. A return
 * with request code 12 clears and refetches the ad list. This screen is started from the activity,
 * not a fragment.
 */
package com.lannovel.ui.myads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.ChoosePlanActivity;

/**
 * Handles the make premium ad click event.
 */
public class MakePremiumButtonUseCaseHandler implements UseCaseHandler
{
    private Activity mActivity;
    private AdListViewManger adListViewManger;

    public MakePremiumButtonUseCaseHandler(Fragment fragment, AdListViewManger adListViewManger)
    {
        mActivity = fragment.getActivity();
        this.adListViewManger = adListViewManger;
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onClick(View anchor)
    {
        final Ad ad = (Ad) anchor.getTag();
        GATracker.updateMapValue(2, ad.metacategory.name);
        GATracker.updateMapValue(3, ad.subcategory.name);
        GATracker.trackEventGA("lannovel", "lannovel_myads", GATracker.CODE.MAKEPREMIMUM.toString());
        String city = ad.city.name;
        String mobile = ad.mobile;
        // Counts as verified only when isNumberVerified is above zero. For example, 1 gives
        // "true", while 0 or -1 give "false", and the value is sent as a string.
        boolean verified = !(ad.isNumberVerified <= 0);
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("category", ad.metacategory.name);
        bundle.putString("subcategory", ad.subcategory.name);
        bundle.putString("adId", ad.id);
        bundle.putString("mobile", mobile);
        bundle.putString("isVerified", String.valueOf(verified));
        bundle.putString("from", "MY_AD");
        // The metacategory name is sent twice, under "category" and "category_payment".
        bundle.putString("category_payment", ad.metacategory.name);

        Intent intent = new Intent(mActivity, ChoosePlanActivity.class);
        intent.putExtras(bundle);
        // Request code 12 must match the check in onActivityResult.
        mActivity.startActivityForResult(intent, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 12)
        {
            // Refetches regardless of resultCode, including when no plan was bought.
            adListViewManger.clearAndFetchAgain();
        }
    }

    @Override
    public void onDataLoaded()
    {

    }

    @Override
    public void onEventReceived(String event)
    {

    }

    @Override
    public void onBindViewHolder(MyAdsListAdapter.CustomListHolder anchor, Ad ad)
    {
        // Shown only for unpaid ads that are not about to expire. For example, isPaid 0 with time
        // left shows it, while isPaid 1 hides it. A sold ad can still show the button, but
        // disabled.
        if(MyAdsUtils.isPaid(ad) != 1 && !(MyAdsUtils.isAdAboutToExpire(ad)))
        {
            anchor.makePremium.setVisibility(View.VISIBLE);
        }
        else
        {
            anchor.makePremium.setVisibility(View.GONE);
        }
        if (ad.isAttributeSold)
        {
            anchor.makePremium.setEnabled(false);
        }
        else
        {
            anchor.makePremium.setEnabled(true);
        }

        // Tag and listener are reset on every bind so a reused row acts on the ad it currently
        // shows. The click routes to this handler's onClick, which reads the ad from the tag.
        anchor.makePremium.setTag(ad);
        anchor.makePremium.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                MakePremiumButtonUseCaseHandler.this.onClick(view);
            }
        });
    }
}
