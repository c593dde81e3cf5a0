package alerts;

import android.content.Intent;
import android.view.View;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * The button of the empty alerts list opens the create-alert form.
 */
public class EmptyViewClickListener implements LannovelEmptyLayout.ButtonClickListener
{
	@Override
	public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view)
	{
		Intent intent = new Intent(view.getContext(), GenericFormActivity.class);
		intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_ALERT);
		intent.putExtra("isPostAd", false);
		intent.putExtra("from", "myalerts");
		view.getContext().startActivity(intent);
	}
}
