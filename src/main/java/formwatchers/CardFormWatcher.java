package formwatchers;

import com.lannovel.ui.postadv2.base.BaseOptionMenuManager;

/** The options menu of the delete-ad form (3): it has none; the activity handles the home button. */
public class CardFormWatcher extends BaseOptionMenuManager {

    public final int type;

    public CardFormWatcher(int type) {
        this.type = type;
    }
}
