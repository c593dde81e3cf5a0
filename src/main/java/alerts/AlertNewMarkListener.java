package alerts;

import android.view.View;

import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myalerts.MyAlertsAdapter;

/**
 * The "new" mark of an alert row shows what the alert is about.
 */
public class AlertNewMarkListener implements View.OnClickListener
{
	public final MyAlertsAdapter adapter;

	public AlertNewMarkListener(MyAlertsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		UseCaseHandler handler = adapter.useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.ALERT_INFO);
		if (handler != null)
		{
			handler.onClick(view);
		}
	}
}
