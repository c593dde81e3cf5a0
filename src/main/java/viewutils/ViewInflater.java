package viewutils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers: inflating a layout with the context of a view, and showing one view of a
 * tree while finding another in it.
 */
public class ViewInflater
{
	/** Inflates layoutId with context's context into root (attached when attachToRoot). */
	public static View inflate(View context, int layoutId, ViewGroup root, boolean attachToRoot)
	{
		return LayoutInflater.from(context.getContext()).inflate(layoutId, root, attachToRoot);
	}

	/** Gives the view showId of root the visibility and returns the view findId of root. */
	public static View showAndFind(int showId, int visibility, int findId, View root)
	{
		root.findViewById(showId).setVisibility(visibility);
		return root.findViewById(findId);
	}
}
