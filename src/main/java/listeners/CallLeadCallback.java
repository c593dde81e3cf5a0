package listeners;

import android.widget.Toast;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.vapV2.vapsections.CarsCallSection;

/**
 * The answer to the call lead of a car ad page's call dialog: once recorded, the seller is
 * called; on an error the user is told and nothing is dialled.
 */
public class CallLeadCallback implements Callback<Object> {

    public final CarsCallSection section;

    public CallLeadCallback(CarsCallSection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        section.initiateCall();
    }

    @Override
    public void onError(NetworkException exception) {
        if (section.activity != null) {
            Toast.makeText(section.activity, section.activity.getString(2131756297), Toast.LENGTH_SHORT).show();
        }
    }
}
