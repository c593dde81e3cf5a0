package languagepicker;

import android.view.View;

import com.lannovel.appsettings.LanguageSelectionActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.translate.TranslateConfig;

/**
 * The language screen's done button: a newly chosen language is stored for the user and made the
 * app's language, then the screen leaves.
 */
public class DoneClickListener implements View.OnClickListener {

    private final LanguageSelectionActivity activity;

    public DoneClickListener(LanguageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String chosen = activity.selectedLanguage;
        if (chosen != null && !chosen.equals(UserUtils.getLanguage(activity))) {
            UserUtils.setLanguage(activity, chosen);
            TranslateConfig.setLanguage(chosen);
            GATracker.trackEvent("lannovel", "lannovel_lang", "_" + chosen);
        }
        activity.onLanguageDone();
    }
}
