/*
 * Opens a requirement-posting dialog for the listing page, with timing driven by delayed messages
 * sent to an REVapCreateAlertHandler, which calls back through the DataProvider methods here. Each
 * reschedule removes all pending messages first, so at most one timer is pending at a time: the
 * constructor queues what=10 after 30 s, bindData and a positive tick in onStart queue what=11
 * after 3 s, and onStop cancels them. showCreateAlert uses a shared-preference flag and a static
 * in-process flag to limit how often the dialog opens, and onDestroyView resets the preference.
 * showDialogFlag has to be set by the creator before the dialog is built.
 */
package com.lannovel.homes.vapv2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.requirement.PostRequirementDialogBuilder;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.vapv2.VapSection;

public class REVapSectionCreateAlert extends VapSection implements REVapCreateAlertHandler.DataProvider {

    /**
     * Created with this section as its data provider, so the handler can reach showCreateAlert,
     * getVapMain and getRequirementConstants.
     */
    private final REVapCreateAlertHandler handler = new REVapCreateAlertHandler(this);
    private VapMain campaignModel;
    private boolean dialogShown = false;
    /**
     * Static, so it is shared by every instance in the process; once one section shows the dialog,
     * later sections depend on the preference value alone.
     */
    private static boolean flagSetInProcess = false;
    private final RERequirementConstants requirementConstants = RERequirementConstants.getInstance();
    /**
     * Copied into PostRequirementDialogBuilder.loanRequired just before the dialog is built.
     */
    boolean showDialogFlag;

    public REVapSectionCreateAlert() {
        handler.removeCallbacksAndMessages(null);
        Message message = Message.obtain(handler);
        message.what = 10;
        handler.sendMessageDelayed(message, 30000L);
    }

    @Override
    public void bindData() {
        campaignModel = (VapMain) adHolder;
        handler.removeCallbacksAndMessages(null);
        Message message = Message.obtain(handler);
        message.what = 11;
        // Binding swaps the 30 s message from the constructor for a 3 s what=11 message.
        handler.sendMessageDelayed(message, 3000L);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showCreateAlert() {
        Bundle extras = new Bundle();
        extras.putString("campaignType", "VAP");
        // The bound listing model is passed to the dialog as a Parcelable, so bindData has to run
        // before this method.
        extras.putParcelable("campaignModel_VAP", campaignModel);
        extras.putString("sourceType", "REQUIREMENT_POPUP_FLP");
        Context context = getContext();
        // "dialog_flag" is a shared preference guard. "0" allows the dialog, it is set to "1"
        // before showing, and onDestroyView resets it to "0". A "1" left by an earlier process is
        // ignored. At most one dialog opens while the view lives.
        String flag = SharedPreferenceManager.getString(LannovelApplication.context, "user_preferences", "dialog_flag", "0");
        if(flag.equals("0") || !flagSetInProcess) {
            context = getContext();
            SharedPreferenceManager.putString(LannovelApplication.context,"user_preferences","dialog_flag", "1");
            flagSetInProcess = true;
            // loanRequired is a static field on the builder, so it must be set before the builder
            // is created.
            PostRequirementDialogBuilder.loanRequired = showDialogFlag;

            new PostRequirementDialogBuilder(getContext(), extras).show();
            dialogShown = true;
        }
    }

    @Override
    public RERequirementConstants getRequirementConstants() { return requirementConstants; }

    @Override
    public VapMain getVapMain(){ return campaignModel; }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = getContext();
        SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences", "dialog_flag", "0");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once the dialog has been shown, a restart schedules nothing more; otherwise
        // requirementConstants.tick() chooses between the short what=11 timer and the long what=10
        // timer.
        if (!dialogShown) {
            if (requirementConstants.tick()) {
                handler.removeCallbacksAndMessages(null);
                Message message = Message.obtain(handler);
                message.what = 11;
                handler.sendMessageDelayed(message, 3000L);
            } else {
                handler.removeCallbacksAndMessages(null);
                Message message = Message.obtain(handler);
                message.what = 10;
                handler.sendMessageDelayed(message, 30000L);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping drops pending messages so that no timer fires while the fragment is not
        // started.
        handler.removeCallbacksAndMessages(null);
    }
}
