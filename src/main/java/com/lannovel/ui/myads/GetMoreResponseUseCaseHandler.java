/*
 * Opens the get-more-responses screen for the clicked ad, passing its details packed into a
 * MyAdDetails extra. When that screen returns with request code 8, the ad list is cleared and
 * fetched again. The remaining callbacks do nothing.
 */
package com.lannovel.ui.myads;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.lannovel.models.MyAdDetails;
import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.GetMoreResponseActivity;

/**
 * Handles the get more responses click by launching the get more responses screen
 */
public class GetMoreResponseUseCaseHandler implements UseCaseHandler
{
    private Fragment mFragment;
    private Activity mActivity;
    AdListViewManger adListViewManger;

    public GetMoreResponseUseCaseHandler(Fragment fragment, AdListViewManger adListViewManger)
    {
        mFragment = fragment;
        mActivity = fragment.getActivity();
        this.adListViewManger = adListViewManger;
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onClick(final View anchor)
    {
        GATracker.trackEventGA("lannovel", "lannovel_myads", GATracker.CODE.GET_MORE_RESPONSES.toString());
        final Ad ad = (Ad) anchor.getTag();
        // The image argument is the first image, or "" when the ad has none. The city, metadata,
        // metacategory and subcategory are dereferenced directly, so they must be non-null.
        MyAdDetails myadObject = new MyAdDetails(ad.id, ad.title, ad.city.name,
                ad.metadata.dispprice,
                ad.images != null && ad.images.length > 0 ? ad.images[0] : "",
                ad.imgCount,
                MyAdsUtils.isPaid(ad),
                ad.metacategory.gid,
                ad.subcategory.id,
                ad.email);
        Intent intent = new Intent(mActivity, GetMoreResponseActivity.class);
        intent.putExtra("myadObject", myadObject);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started from the fragment, so the result goes to the fragment's onActivityResult.
        // Request code 8 must match the check below.
        mFragment.startActivityForResult(intent,8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The result code is not checked, so the list is refetched even when the user backs out.
        if(requestCode == 8)
        {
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

    }
}
