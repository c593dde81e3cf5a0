package alerts;

import android.view.View;

import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myalerts.MyAlertsAdapter;

/**
 * The picture of an alert row opens the ads matching the alert (the view's tag).
 */
public class AlertOpenClickListener implements View.OnClickListener
{
	public final MyAlertsAdapter adapter;
	public final int position;

	public AlertOpenClickListener(MyAlertsAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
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
