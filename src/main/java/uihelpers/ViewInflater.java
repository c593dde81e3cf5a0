package uihelpers;

import android.app.Activity;
import android.widget.TextView;

/**
 * The shared helpers under the name this package's callers use; see helpers.ViewInflater.
 */
public class ViewInflater extends helpers.ViewInflater
{
	/** Sets textView's colour to the colour resource colorRes. */
	public static void setTextColor(Activity activity, int colorRes, TextView textView)
	{
		setTextColorRes(activity, colorRes, textView);
	}
}
