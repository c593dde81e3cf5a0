package alerts;

import android.view.View;

import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myalerts.MyAlertsAdapter;

/**
 * The edit button of an alert row opens the alert (the view's tag) in the alert form.
 */
public class AlertEditClickListener implements View.OnClickListener
{
	public final MyAlertsAdapter adapter;

	public AlertEditClickListener(MyAlertsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		UseCaseHandler handler = adapter.useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.EDIT_ALERT);
		if (handler != null)
		{
			handler.onClick(view);
		}
	}
}
