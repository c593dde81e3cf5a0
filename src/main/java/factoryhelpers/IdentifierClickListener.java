package factoryhelpers;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.ChatAdapter;
import com.lannovel.ui.vapv2.FeedManager;

/**
 * The feed manager (16) and chat adapter (17) of the real-estate ad page. That page has no feed,
 * and its chat starts from its own call-to-action bar, so neither acts.
 */
public class IdentifierClickListener implements FeedManager, ChatAdapter {

    public final int role;

    public IdentifierClickListener(int role) {
        this.role = role;
    }

    @Override
    public void onFeedItemSelected(int position) {
    }

    @Override
    public void startChat(GetAdModel adModel) {
    }
}
