package vapcta;

import android.widget.Toast;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;

/**
 * The answer to the call lead of the ad page: once the lead is recorded the seller's number is
 * dialled; on an error the user is told and nothing is dialled.
 */
public class RoleCheckChangeListener implements Callback<Object> {

    public final CarsVAPCTASection section;

    public RoleCheckChangeListener(CarsVAPCTASection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        CarsVAPCTASection.startCall(section);
    }

    @Override
    public void onError(NetworkException exception) {
        if (section.getActivity() != null) {
            Toast.makeText(section.getActivity(), section.getString(2131756297), Toast.LENGTH_SHORT).show();
        }
    }
}
