package listeners;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.TspAttributeSelectionActivity;

/**
 * The real-estate main screen (REMainFragment) hears the user's real-estate id change
 * (com.lannovel.intent.action.RE_ID_CHANGED): its banners and featured projects are loaded again.
 * The bill screen of managed rentals (QhmrBillDetailsFragment, item 1): the add-VPA dialog's
 * "add" button checks the VPA typed and, when it looks like name@bank, collects the payment.
 * On the answer list of a form question, a tap on a single-choice answer returns it at once; a
 * multi-choice question waits for the submit button.
 */
public class ViewHandler extends android.content.BroadcastReceiver
        implements View.OnClickListener, java.beans.PropertyChangeListener, android.content.DialogInterface.OnShowListener {

    public final Object host;

    /**
     * What the click is about (e.g. the saved post-ad draft of the real-estate home page).
     */
    public Object item;

    public ViewHandler(Object host) {
        this.host = host;
    }

    public ViewHandler(Object host, Object item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof com.lannovel.homes.adapters.REUpgradsAdsAdapter) {
            // "Continue" on the saved real-estate draft reopens the post-ad form on the draft.
            android.content.Intent formIntent = new android.content.Intent(v.getContext(), com.lannovel.ui.postadv2.GenericFormActivity.class);
            formIntent.putExtra("show_continue_fresh_dialog", false);
            formIntent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
            v.getContext().startActivity(formIntent);
            return;
        }
        if (host instanceof TspAttributeSelectionActivity) {
            TspAttributeSelectionActivity activity = (TspAttributeSelectionActivity) host;
            if (!(activity.recyclerView.getAdapter() instanceof com.lannovel.android.selravo.ul.ui.components.adapter.FilterMultiSelectionAdapter)) {
                activity.onClick(activity.submitButton);
            }
        }
    }

    /**
     * The WhatsApp-notification choice of the post-ad form (item, the form's attribute) changed:
     * the opt-in ("true", "1" or "yes" selected) is stored.
     */
    @Override
    public void propertyChange(java.beans.PropertyChangeEvent event) {
        if (!(item instanceof com.google.gson.JsonObject)) {
            return;
        }
        com.google.gson.JsonObject attribute = (com.google.gson.JsonObject) item;
        if (!com.lannovel.ui.postadv2.base.JsonHelper.getString(attribute, "identifier", "").equals(event.getPropertyName())) {
            return;
        }
        String value = com.lannovel.ui.postadv2.base.JsonHelper.getFirstValueOrDefault(attribute, "", true);
        boolean optIn = "true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value);
        com.lannovel.old.utils.Utils.saveWhatsAppOptIn(com.lannovel.LannovelApplication.context, optIn, "");
    }

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        if (host instanceof com.lannovel.homes.ui.REMainFragment) {
            com.lannovel.homes.ui.REMainFragment fragment = (com.lannovel.homes.ui.REMainFragment) host;
            if (fragment.isAdded() && fragment.adsCarouselRequest != null && fragment.featuredProjectsRequest != null) {
                fragment.adsCarouselRequest.execute(fragment.cityId);
                fragment.featuredProjectsRequest.execute(fragment.cityId);
            }
        }
    }

    @Override
    public void onShow(android.content.DialogInterface dialog) {
        if (host instanceof com.lannovel.grabhouse.QhmrBillDetailsFragment) {
            final com.lannovel.grabhouse.QhmrBillDetailsFragment fragment = (com.lannovel.grabhouse.QhmrBillDetailsFragment) host;
            final androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) dialog;
            alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                String vpa = String.valueOf(fragment.vpaInputLayout.getText()).trim();
                if (!vpa.matches("^[\\w.\\-]{2,256}@[a-zA-Z]{2,64}$")) {
                    fragment.vpaInputLayout.setErrorText(fragment.getString(com.lannovel.R.string.qhmr_invalid_vpa));
                    fragment.vpaInputLayout.setErrorEnabled(true);
                    return;
                }
                fragment.vpaInputLayout.setErrorEnabled(false);
                alertDialog.dismiss();
                fragment.collectPayment();
            });
        }
    }
}
