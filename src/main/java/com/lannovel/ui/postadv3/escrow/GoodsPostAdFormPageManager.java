/*
 * Page manager for goods ads. initPage logs an init event and queues an auth callback. showDialog
 * may show a help prompt to sellers in configured cities before the usual flow. The prompt appears
 * only when the session watches the sell-for-me property, a City attribute exists, and its id is
 * in the stored city list. Any other case goes to the base dialog with the caller's listener.
 */
package com.lannovel.ui.postadv3.escrow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.base.BasePostAdFormPageManagerV3;

import helpers.ViewInflater;
import dialogs.ErrorDialogOkListener;
import callbacks.AuthCallbackHandler;
import callbacks.CardFormWatcher;

public class GoodsPostAdFormPageManager extends BasePostAdFormPageManagerV3
{
    public GoodsPostAdFormPageManager(BaseFormSession formSession, BaseAnalyticsHandler analyticsHandler, FactoryProvider factoryProvider)
    {
        super(formSession, analyticsHandler, factoryProvider);
    }

    @Override
    public final void initPage()
    {
        // The event label depends on whether an existing ad is being edited. The session start
        // time is appended to the label.
        if (formSession.isEditMode()) {
            GATracker.trackEvent("classifieds", "classifieds_pap_escrow", "_edit_init_" + formSession.getStartTime());
        }else {
            GATracker.trackEvent("classifieds", "classifieds_pap_escrow", "_init_" + formSession.getStartTime());
        }
        // A zero-delay post runs the callback after the current message finishes, not inside
        // initPage. Handler() binds to the calling thread's Looper, so this must run on a thread
        // that has one.
        new Handler().postDelayed(new AuthCallbackHandler(this),0);

    }


    @Override
    public final void showDialog(final PostAdDialogListener listener)
    {

        if(!formSession.getPropertyListeners().contains("sellForLannovel")){
            super.showDialog(listener);
            return;
        }

        JsonObject cityProperty = (JsonObject)ViewInflater.getAttribute(formSession, "City");
        if(cityProperty == null){
            super.showDialog(listener);
            return;
        }
        // A City with no value becomes -1. A value that is not a whole number makes Long.valueOf
        // throw NumberFormatException.
        long cityId = Long.valueOf(JsonHelper.getFirstValueOrDefault(cityProperty, "-1", true));
        // Help is offered only in the comma separated cities stored in preferences
        String sellForMeCities = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowSellForMeCites", "");
        // For example, with stored "12,45" and city 45 the help dialog appears. With city 7, or an
        // empty stored string, the base dialog is shown instead.
        boolean sellForMeCity = !TextUtils.isEmpty(sellForMeCities) && EscrowHelper.arrayContains(String.valueOf(cityId), sellForMeCities.split(","));
        if (sellForMeCity) {

            // Only the NO handler receives the caller's listener; the YES handler is given this
            // manager and a fixed code, not the listener.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Need Help")
                    .setMessage(Html.fromHtml("<font color='#999999'>Do you need help in posting the ad? Our relationship manager will call you and help you sell the product.</font>"))
                    .setPositiveButton("YES", new ErrorDialogOkListener(this,15))
                    .setNegativeButton("NO", new CardFormWatcher(this,listener)).show();
            // The button colors are set after show(), because AlertDialog creates its buttons only
            // once the dialog is shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.buy_now_bg));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.jewelry_tittle_light_grey));
        } else{
            super.showDialog(listener);
        }
    }
}
