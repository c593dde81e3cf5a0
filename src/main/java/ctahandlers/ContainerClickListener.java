package ctahandlers;

import android.view.View;

import com.lannovel.chat.ChatHelper;
import com.lannovel.homes.vapv2.REVapCTASectionNew;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits for the seller's chat presence: once the page session changes and the presence of the ad
 * is known, the section's chat button is set up.
 */
public class ContainerClickListener implements PropertyChangeListener {

    public final REVapCTASectionNew section;
    public final View view;

    public ContainerClickListener(REVapCTASectionNew section, View view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (section.adHolder == null || section.adHolder.getAd() == null || !section.isAdded()) {
            return;
        }
        if (ChatHelper.presenceCache != null && ChatHelper.presenceCache.get(section.adHolder.getAd().getId()) != null) {
            view.findViewById(com.lannovel.R.id.chat_button).setVisibility(View.VISIBLE);
            section.setupChatButton(view);
        }
    }
}
