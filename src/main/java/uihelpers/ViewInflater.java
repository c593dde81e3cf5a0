package uihelpers;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colouring a text with a colour resource; the trimmed text of an input field; two texts joined.
 */
public class ViewInflater
{
	/** Sets textView's colour to the colour resource colorRes. */
	public static void setTextColor(Activity activity, int colorRes, TextView textView)
	{
		textView.setTextColor(ContextCompat.getColor(activity, colorRes));
	}

	/** The text typed in an input field, without surrounding spaces. */
	public static String getInputText(com.lannovel.selravo.booknow.widget.ServicesInputLayout input)
	{
		return input.getText().toString().trim();
	}

	/** first followed by second, in a builder to append more to. */
	public static StringBuilder concatText(String first, String second)
	{
		return new StringBuilder().append(first).append(second);
	}

	/** A short message of the string resource resId. */
	public static void showToast(android.content.Context context, int resId)
	{
		android.widget.Toast.makeText(context.getApplicationContext(), resId, android.widget.Toast.LENGTH_SHORT).show();
	}
}
