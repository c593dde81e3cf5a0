package locationlist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.lannovel.ui.controls.LocationSelectionActivity;

import java.util.ArrayList;

/**
 * A tap on a locality: with single selection it is the result; with several it is added to (or
 * taken from) the selection. Headers do nothing.
 */
public class ErrorRetryListener implements AdapterView.OnItemClickListener
{
	public final LocationSelectionActivity activity;

	public ErrorRetryListener(LocationSelectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		if (cursor == null || id < 0)
		{
			return;
		}
		String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		if (activity.singleSelection)
		{
			ArrayList<String> chosen = new ArrayList<>();
			chosen.add(name);
			Intent result = new Intent();
			result.putExtra("selected_location", name);
			result.putStringArrayListExtra("selected_locations_list", chosen);
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
			return;
		}
		if (!activity.selectedLocations.remove(name))
		{
			activity.selectedLocations.add(name);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
