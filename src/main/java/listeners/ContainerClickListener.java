package listeners;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.lannovel.android.network.Callback;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.account.EditProfileFragment;

/**
 * Listeners named after the container they act on, one case per host.
 * "Proceed" of AccountUtils.showConfirmationDialog (the warning that a change revokes the
 * verification): request code 0 sends the changed name (extra) of the edit-profile screen, with
 * the callback hearing the answer; request code 1 starts the OTP verification of the changed
 * mobile number (extra), whose result comes back to the fragment with request code 1.
 * A sub-model picked on the bike servicing form (BikeServicingHome, the host): its error goes.
 */
public class ContainerClickListener implements DialogInterface.OnClickListener, com.lannovel.old.SpinnerCustom.SpinnerCustomItemSelected {

    public final int requestCode;
    public final Fragment fragment;
    public final Callback<String> callback;
    public final String extra;
    public final Object host;

    public ContainerClickListener(int requestCode, Fragment fragment, Callback<String> callback, String extra) {
        this.requestCode = requestCode;
        this.fragment = fragment;
        this.callback = callback;
        this.extra = extra;
        this.host = fragment;
    }

    public ContainerClickListener(Object host) {
        this.requestCode = -1;
        this.fragment = null;
        this.callback = null;
        this.extra = null;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (fragment instanceof EditProfileFragment) {
                    ((EditProfileFragment) fragment).updateName(extra, callback);
                }
                break;
            case 1:
                AccountUtils.startAddMobileVerification(fragment, extra, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemSelected(com.lannovel.old.SpinnerCustom spinner, Object item, long id) {
        if (host instanceof com.lannovel.cars.servicing.bike.BikeServicingHome) {
            ((com.lannovel.cars.servicing.bike.BikeServicingHome) host).subModelError.setVisibility(android.view.View.GONE);
        }
    }
}
