package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myalerts.MyAlertsAdapter;

/**
 * The create-alert card of the alerts list: a tap opens the alert form.
 */
public class CreateAlertHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	public final MyAlertsAdapter adapter;

	public CreateAlertHolder(MyAlertsAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;
		itemView.setOnClickListener(this);
		View button = itemView.findViewById(com.lannovel.R.id.postad_text);
		if (button != null)
		{
			button.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view)
	{
		UseCaseHandler handler = adapter.useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.CREATE_ALERT);
		if (handler != null)
		{
			handler.onClick(view);
		}
	}
}
