package languagepicker;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.appsettings.LanguageSelectionActivity;

/**
 * A language tapped in the list becomes the screen's choice; it is applied with the done button.
 */
public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    private final LanguageSelectionActivity activity;

    public LanguageItemClickListener(LanguageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedLanguage = (String) parent.getItemAtPosition(position);
    }
}
