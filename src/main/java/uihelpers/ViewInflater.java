package uihelpers;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colouring a text with a colour resource.
 */
public class ViewInflater
{
	/** Sets textView's colour to the colour resource colorRes. */
	public static void setTextColor(Activity activity, int colorRes, TextView textView)
	{
		textView.setTextColor(ContextCompat.getColor(activity, colorRes));
	}
}
