package chatactions;

import android.view.View;

import com.lannovel.education.horizontalVap.section.EducationBaseCTASection;

/**
 * Taps on the contact buttons of an education ad page.
 * kind 2: the chat button, counted as a chat contact before the chat opens.
 */
public class DialogHost implements View.OnClickListener {

    public final EducationBaseCTASection section;
    public final int kind;

    public DialogHost(EducationBaseCTASection section, int kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                section.trackContact("chat");
                break;
            default:
                break;
        }
    }
}
