package vapcta;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.chat.ChatHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits on the ad page's session for the seller's chat presence: once the ad has a presence entry
 * the chat button of the sticky bar is bound, and the listener leaves the session.
 */
public class ContactClickListener implements PropertyChangeListener {

    public final CarsVAPCTASection section;
    public final View view;

    public ContactClickListener(CarsVAPCTASection section, View view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (section.ad == null || ChatHelper.presenceMap == null || ChatHelper.presenceMap.get(section.ad.getId()) == null) {
            return;
        }
        section.openChat(view);
        if (section.vapSession != null) {
            section.vapSession.removeChangeListener(this);
        }
        section.sessionCallback = null;
    }
}
