package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.views.MaintainPrivacyExtra;
import com.lannovel.ui.postadv2.views.TrueCallerFragment;

/**
 * Taps, by case:
 * 5 the shield icon of a post-ad field's privacy extra: explains what stays private (the extra's
 *   "text", else the default explanation);
 * 6 the Truecaller block of the post-ad form: starts the Truecaller profile share (its button);
 * 7 the unit spinner of the unit dialog: opens the spinner's choices.
 */
public class CityClickListener implements View.OnClickListener {

    public final Object host;
    public final int type;

    public CityClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 5: {
                MaintainPrivacyExtra extra = (MaintainPrivacyExtra) host;
                if (extra.activity == null) {
                    return;
                }
                String text = JsonHelper.getString(extra.extraData, "text",
                        extra.activity.getString(R.string.maintain_privacy_info));
                new AlertDialog.Builder(extra.activity)
                        .setMessage(text)
                        .setPositiveButton(R.string.ok_lbl, null)
                        .show();
                break;
            }
            case 6: {
                TrueCallerFragment fragment = (TrueCallerFragment) host;
                if (fragment.trueButton != null && fragment.trueClient != null) {
                    fragment.trueButton.performClick();
                }
                break;
            }
            case 7:
                // the tapped view is the dialog's unit spinner
                if (v instanceof SpinnerCustom) {
                    ((SpinnerCustom) v).showOptions();
                }
                break;
            default:
                break;
        }
    }
}
