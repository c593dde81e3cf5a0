package chatadapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;

import com.lannovel.chat.adapter.ChatCursorAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a location message ("lat,lng") off the main thread and writes it under
 * the map; the map's progress goes away when the lookup ends. A failed lookup shows the
 * coordinates themselves.
 */
public class CategorySelectionListener extends AsyncTask<Object, Void, String>
{
    public final ChatCursorAdapter adapter;
    public final Context context;
    public final String latLng;
    public final ViewMoreClickListener holder;

    public CategorySelectionListener(ChatCursorAdapter adapter, Context context, String latLng, ViewMoreClickListener holder)
    {
        this.adapter = adapter;
        this.context = context;
        this.latLng = latLng;
        this.holder = holder;
    }

    @Override
    protected String doInBackground(Object... params)
    {
        try
        {
            String[] parts = latLng.split(",");
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0)
            {
                return addresses.get(0).getAddressLine(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return latLng;
    }

    @Override
    protected void onPostExecute(String address)
    {
        holder.mapText.setText(address);
        if (holder.mapProgress != null)
        {
            holder.mapProgress.setVisibility(View.GONE);
        }
    }
}
