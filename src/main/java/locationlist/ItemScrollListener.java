package locationlist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.ui.controls.LocationSelectionActivity;

/**
 * The rows of the locality list: section headers (negative ids) and localities, with a check box
 * for each locality when several may be picked. Filtering queries the city's localities by name.
 */
public class ItemScrollListener extends CursorAdapter
{
	/** 1 for localities. */
	public int dataSetType;
	public LocationSelectionActivity activity;

	public ItemScrollListener(final LocationSelectionActivity activity, Cursor cursor)
	{
		super(activity, cursor, 0);
		this.activity = activity;
		setFilterQueryProvider(new FilterQueryProvider()
		{
			@Override
			public Cursor runQuery(CharSequence constraint)
			{
				String selection = "_id= ?" + (constraint != null && constraint.length() > 0 ? " AND " + constraint : "");
				Cursor result = activity.getContentResolver().query(DataProvider.URI_CITY_LOCATIONS, null, selection,
						new String[]{String.valueOf(activity.selectedCityId)}, null);
				if (constraint == null || constraint.length() == 0)
				{
					activity.buildLocationCursor(result);
					return activity.mergedCursor;
				}
				return result;
			}
		});
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		return LayoutInflater.from(context).inflate(R.layout.location_list_row, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		boolean header = id < 0;
		TextView nameView = view.findViewById(R.id.location_name);
		nameView.setText(name);
		nameView.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
		CheckBox check = view.findViewById(R.id.location_check);
		boolean multiple = !activity.singleSelection && !header;
		check.setVisibility(multiple ? View.VISIBLE : View.GONE);
		check.setChecked(multiple && activity.selectedLocations.contains(name));
	}

	@Override
	public boolean isEnabled(int position)
	{
		Cursor cursor = (Cursor) getItem(position);
		return cursor == null || cursor.getLong(cursor.getColumnIndexOrThrow("_id")) >= 0;
	}
}
