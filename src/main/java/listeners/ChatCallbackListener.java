package listeners;

import android.view.View;

import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/** A chat about the ad of the escrow call-to-action bar was opened: the bar remembers chat as the last contact. */
public class ChatCallbackListener implements View.OnClickListener {

    public final ESCROWCTASection section;

    public ChatCallbackListener(ESCROWCTASection section) {
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        section.lastSource = "chat";
    }
}
