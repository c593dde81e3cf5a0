package alerts;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.AdListRequest;
import com.lannovel.ui.myads.BaseAdListFetcher;

import java.util.ArrayList;

/**
 * Hands a page of the user's alerts to its fetcher.
 */
public class AlertListResponseCallback implements Callback<MyAlertsResponse>
{
	public final BaseAdListFetcher<MyAlertsResponse.AlertData> fetcher;
	public final AdListRequest adListRequest;

	public AlertListResponseCallback(BaseAdListFetcher<MyAlertsResponse.AlertData> fetcher, AdListRequest adListRequest)
	{
		this.fetcher = fetcher;
		this.adListRequest = adListRequest;
	}

	@Override
	public void onSuccess(Response<MyAlertsResponse> response)
	{
		MyAlertsResponse body = response != null ? response.body : null;
		if (body == null || body.getAlerts() == null)
		{
			fetcher.onPageLoaded(new ArrayList<MyAlertsResponse.AlertData>(), false, adListRequest);
			return;
		}
		fetcher.onPageLoaded(body.getAlerts(), body.getHasNext(), adListRequest);
	}

	@Override
	public void onError(NetworkException exception)
	{
		fetcher.onPageFailed(exception, adListRequest);
	}
}
