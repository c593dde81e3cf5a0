package callbacks;

import android.content.DialogInterface;

import com.lannovel.homes.widget.RESuggestLocalityAndProjectDialog;

/**
 * "OK" of the error dialogs, by type.
 * 16: the error dialog of the real-estate suggestion form closes; the form stays as it was.
 */
public class ErrorDialogOkListener implements DialogInterface.OnClickListener
{
	public final Object host;
	public final int type;

	public ErrorDialogOkListener(Object host, int type)
	{
		this.host = host;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (type == 16)
		{
			RESuggestLocalityAndProjectDialog form = (RESuggestLocalityAndProjectDialog) host;
			if (form.errorDialog != null)
			{
				form.errorDialog.dismiss();
			}
			else
			{
				dialog.dismiss();
			}
		}
	}
}
