package alerts;

import android.view.View;

import com.lannovel.ui.myalerts.ViewAlertActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * The retry button of the alert screen's error state loads the alert again.
 */
public class ViewAlertRetryListener implements LannovelEmptyLayout.ButtonClickListener
{
	public final ViewAlertActivity activity;

	public ViewAlertRetryListener(ViewAlertActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view)
	{
		activity.loadAlert();
	}
}
