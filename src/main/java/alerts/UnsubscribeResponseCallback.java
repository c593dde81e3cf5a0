package alerts;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myalerts.UnsubscribeUseCaseHandler;

/**
 * The answer to unsubscribing an alert: the alerts list is fetched again without it.
 */
public class UnsubscribeResponseCallback implements Callback<String>
{
	public final UnsubscribeUseCaseHandler handler;
	public final MyAlertsResponse.AlertData alertData;

	public UnsubscribeResponseCallback(UnsubscribeUseCaseHandler handler, MyAlertsResponse.AlertData alertData)
	{
		this.handler = handler;
		this.alertData = alertData;
	}

	@Override
	public void onSuccess(Response<String> response)
	{
		if (handler.adListViewManager != null)
		{
			handler.adListViewManager.clearAndFetchAgain();
		}
	}

	@Override
	public void onError(NetworkException exception)
	{
		if (handler.activity != null)
		{
			Toast.makeText(handler.activity, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
	}
}
