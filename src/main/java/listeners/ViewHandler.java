package listeners;

import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.TspAttributeSelectionActivity;

/**
 * On the answer list of a form question, a tap on a single-choice answer returns it at once; a
 * multi-choice question waits for the submit button.
 */
public class ViewHandler implements View.OnClickListener, java.beans.PropertyChangeListener {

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
}
