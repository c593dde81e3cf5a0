package com.lannovel.escrow.vap2;

import android.view.View;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on the prompt of an escrow ad without images: asks the seller for images of the ad. The
 * answer goes to the section's refreshListener.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final EscrowImageSection section;

    public AuthCallbackHandler(EscrowImageSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        if (section.adId == null) {
            return;
        }
        section.trackGalleryEvent("view_ad_page_request_images");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.classifieds.example/escrow/v1/requestImages?adId=" + section.adId;
        builder.addBasicHeaders = true;
        builder.appendSessionHeaders = true;
        builder.tag = section;
        new LannovelRequest(builder).execute(section.refreshListener, new ToStringResponseBodyConverter());
    }
}
