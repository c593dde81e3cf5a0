/*
 * Supplies the real-estate ad page's action bar behaviour on top of BaseActionBarManager. attachAd
 * resolves the ad at a pager position from the session and marks it shortlisted when its id is
 * among the stored shortlist ids. showToolTip anchors a tooltip to the action view of the
 * feature-ad menu item. shareAd reads the listing's title, privacy flag and seller contacts into
 * the public fields, then builds share text and opens a chooser. attachAd and shareAd both look
 * the ad up through session.getAdIdListCopy() by position, so that list must hold an entry at that
 * index.
 */
package com.lannovel.homes.vapv2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.ui.vapv2.ShortListAdapter;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;

import java.util.Set;

import r5.CardFormWatcher;

public class REActionBarManager extends BaseActionBarManager
{
    /**
     * Holds the ad last resolved by attachAd; shareAd does not read it and fetches the model from
     * the session again.
     */
    public GetAdModel adModel;
    /**
     * Set by shareAd: false only when the listing's mobile privacy value is exactly "0", true for
     * any other value.
     */
    public boolean mobileHidden;
    public String title;
    public String mobileNo;
    public String email;
    public String propertyId;
    
    public REActionBarManager(VAPSession session, int position, ShortListAdapter shortListAdapter)
    {
        super(session, position, shortListAdapter);
    }
    
    @Override
    public final void attachAd(final int position, VAPActivity activity)
    {
        // The id at this position keys the session's model cache, and the returned model is
        // changed in place below, so later readers of the same model see the shortlist flag.
        adModel = session.getAdModel(session.getAdIdListCopy().get(position));
        
        java.util.List<Long> shortIds = ShortlistAdModel.getAllShortlistAdIds();
        // Ad ids are strings while stored shortlist ids are Longs, so the id is parsed first; a
        // non-numeric id throws NumberFormatException. The flag is only ever set to true here,
        // never cleared.
        if (shortIds.contains(Long.parseLong(adModel.getAd().getId())))
        {
            adModel.getAd().isShortListed = true;
        }
    
    }
    
    @Override
    public final void showToolTip(ToolTipRelativeLayout viewGroup)
    {
        // menu may not exist yet, and without the feature_ad item's action view there is nothing
        // to anchor the tooltip to, so nothing is shown.
        if(menu==null)
            return;
        MenuItem item = menu.findItem(R.id.feature_ad);
        if(item == null || item.getActionView() == null)
            return;
    
        View anchor = item.getActionView();
    
        if (anchor == null) {
            return;
        }
    
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tooltip_feature_re_ad_layout, null, false);
    
    
        // #CC000000 is black at alpha 0xCC, about 80% opaque.
        ToolTip toolTip = new ToolTip().withContentView(view).withColor(Color.parseColor("#CC000000")).withShadow().withAnimationType(ToolTip.AnimationType.FROM_TOP).withoutShadow();
    
        // Clicks on the shown tooltip go to a CardFormWatcher built around the same layout.
        viewGroup.showToolTipForView(toolTip, anchor).setOnToolTipViewClickedListener(new CardFormWatcher(viewGroup));
    }
    
    @Override
    public final void shareAd()
    {
        AppCompatActivity context = activity;
        // Unlike attachAd, the model is cast to VapMain, so a session model of another type throws
        // ClassCastException.
        VapMain vapMain = (VapMain) session.getAdModel(session.getAdIdListCopy().get(position));
        propertyId = vapMain.getData().getHorizontal().getId();
        // equals is called on the privacy value itself, so a null value throws
        // NullPointerException here.
        if(vapMain.getData().getHorizontal().getMobilePrivacy().equals("0"))
        {
            mobileHidden = false;
        }
        else
        {
            mobileHidden = true;
        }
        
        title = vapMain.getData().getHorizontal().getTitle();
        // Without a seller snippet, both contact fields become null and are passed on as null.
        boolean hasSeller = vapMain.getData().getVertical().getSellerSnippet() != null;
        mobileNo = hasSeller ? vapMain.getData().getVertical().getSellerSnippet().getMobileNo() : null;
        email = hasSeller ? vapMain.getData().getVertical().getSellerSnippet().getEmail() : null;

        // propertyId must parse as a long, or this throws NumberFormatException before the chooser
        // is created.
        final String mMessage = Utils.buildShareText(context, Long.parseLong(propertyId), mobileHidden, title, mobileNo, email);
        
        // The chooser is shown by its constructor
        final IntentChooser chooser = new IntentChooser(context, mMessage, "vap", "re_vap",
                propertyId + "");
        
        
        GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_vap",
                "_share_click");
    }
}
