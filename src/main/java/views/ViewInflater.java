package views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Inflating a row for a parent, and checking a field for text.
 */
public class ViewInflater
{
	public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot)
	{
		return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
	}

	/** True when the field holds nothing but blanks. */
	public static boolean isEmpty(EditText editText)
	{
		return TextUtils.isEmpty(editText.getText().toString().trim());
	}
}
