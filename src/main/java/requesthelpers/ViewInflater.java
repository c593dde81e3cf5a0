package requesthelpers;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;

/**
 * Sending a request whose answer is read as a model class.
 */
public class ViewInflater
{
	/** Sends request; callback gets the body read as type. */
	public static <T> void execute(Class<T> type, LannovelRequest request, Callback<T> callback)
	{
		request.execute(callback, new GsonResponseBodyConverter<>(type));
	}
}
