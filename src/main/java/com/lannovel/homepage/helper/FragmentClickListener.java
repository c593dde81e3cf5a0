package com.lannovel.homepage.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.old.utils.GATracker;

/**
 * A tap on the "last category" message of the personalized landing opens the message's link.
 */
public class FragmentClickListener implements View.OnClickListener {
    public final PersonalizedLandingMessageFragment fragment;
    public final String categoryName;
    public final String deeplink;

    public FragmentClickListener(PersonalizedLandingMessageFragment fragment, String categoryName, String deeplink) {
        this.fragment = fragment;
        this.categoryName = categoryName;
        this.deeplink = deeplink;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovel", "lannovel_hp", "_lastcat_message_click_" + categoryName);
        if (TextUtils.isEmpty(deeplink) || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.setPackage(fragment.getActivity().getPackageName());
        fragment.startActivity(intent);
    }
}
