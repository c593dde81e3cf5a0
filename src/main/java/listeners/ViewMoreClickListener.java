package listeners;

import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits for the chat presence of the ad of the escrow call-to-action bar: once the ad page has
 * loaded it, the bar's chat button is set up.
 */
public class ViewMoreClickListener implements PropertyChangeListener {

    public final ESCROWCTASection section;

    public ViewMoreClickListener(ESCROWCTASection section) {
        this.section = section;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if (name != null && name.startsWith("EVENT_CHAT_PRESENCE_LOADED_") && section.getView() != null && section.rootView != null) {
            section.setupChatButton();
        }
    }
}
