package alerts;

import android.view.View;

import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myalerts.MyAlertsAdapter;

/**
 * A tap on an alert row opens the ads matching the alert (the row's tag).
 */
public class AlertFooterClickListener implements View.OnClickListener
{
	public final MyAlertsAdapter adapter;

	public AlertFooterClickListener(MyAlertsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		UseCaseHandler handler = adapter.useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.VIEW_MATCHING_ADS);
		if (handler != null)
		{
			handler.onClick(view);
		}
	}
}
