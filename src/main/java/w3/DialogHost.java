package w3;

import android.view.View;

import com.lannovel.selravo.vapv2.ServicesCTASection;
import com.lannovel.selravo.vapv2.ServicesViewProfileSection;
import com.lannovel.selravo.vapv2.dialog.DetailsProviderDialog;

/**
 * The buttons of a services ad, by the case given: 3 the contact button asks for the consumer's
 * details (ServicesCTASection), 4 the profile button asks for them before the seller's ads open
 * (ServicesViewProfileSection).
 */
public class DialogHost implements View.OnClickListener {

    public final Object host;
    public final int action;

    public DialogHost(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 3:
                ((ServicesCTASection) host).showDetailsDialog();
                break;
            case 4: {
                ServicesViewProfileSection section = (ServicesViewProfileSection) host;
                DetailsProviderDialog dialog = new DetailsProviderDialog(section.getActivity(), null);
                dialog.otpLauncher = section;
                dialog.show();
                break;
            }
            default:
                break;
        }
    }
}
