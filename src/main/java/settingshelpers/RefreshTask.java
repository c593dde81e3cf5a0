package settingshelpers;

import com.lannovel.appsettings.preference.ButtonPreference;

/**
 * Brings the settings login/logout button's label up to date with the login state.
 */
public class RefreshTask implements Runnable {

    private final ButtonPreference preference;

    public RefreshTask(ButtonPreference preference) {
        this.preference = preference;
    }

    @Override
    public void run() {
        if (preference.button != null) {
            preference.updateButtonLabel();
        }
    }
}
