package helpers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashMap;

/**
 * Small shared helpers: string building, form-session attribute lookup, JSON field checks, view
 * lookup and inflation, and sending a request whose body is read as a given model class.
 */
public class ViewInflater
{
	// ---- strings

	/** Appends value[start, end) and suffix to builder; returns the whole text. */
	public static String buildString(String value, int start, int end, StringBuilder builder, String suffix)
	{
		builder.append(value, start, end);
		builder.append(suffix);
		return builder.toString();
	}

	public static String concat(long value, String suffix)
	{
		return value + suffix;
	}

	public static StringBuilder concat(String first, String second)
	{
		return new StringBuilder(first).append(second);
	}

	public static String concat(StringBuilder builder, String first, String second)
	{
		return builder.append(first).append(second).toString();
	}

	public static String concat(String first, String second, String third)
	{
		return first + second + third;
	}

	public static StringBuilder builderOf(String first, String second)
	{
		return new StringBuilder(first).append(second);
	}

	public static StringBuilder concatToBuilder(String first, String second)
	{
		return new StringBuilder(first).append(second);
	}

	public static StringBuilder appendWithSeparator(String text, String separator)
	{
		return new StringBuilder(text).append(separator);
	}

	public static String appendToString(StringBuilder builder, long value, String suffix)
	{
		return builder.append(value).append(suffix).toString();
	}

	/** prefix + page + separator + position, e.g. "pg_2_position_25". */
	public static String formatLabel(String prefix, int page, int position, String separator)
	{
		return prefix + page + separator + position;
	}

	public static String buildLabel(String prefix, int page, int position, String separator)
	{
		return formatLabel(prefix, page, position, separator);
	}

	// ---- form session attributes

	/** The attribute JSON of the session's form named identifier, or null. */
	public static Object getAttribute(FormSession session, String identifier)
	{
		FormAttributes attributes = session.getAttributes();
		if (attributes == null || attributes.toMapOfAttributes() == null)
		{
			return null;
		}
		return attributes.toMapOfAttributes().get(identifier);
	}

	public static Object getAttributeObject(FormSession session, String identifier)
	{
		return getAttribute(session, identifier);
	}

	public static Object getSessionAttribute(FormSession session, String identifier)
	{
		return getAttribute(session, identifier);
	}

	public static Object findAttribute(FormSession session, String identifier)
	{
		return getAttribute(session, identifier);
	}

	public static Object getAttributeByIdentifier(FormSession session, String identifier)
	{
		return getAttribute(session, identifier);
	}

	public static Object getAttributeByName(FormSession session, String identifier)
	{
		return getAttribute(session, identifier);
	}

	public static boolean hasAttribute(FormSession session, String identifier)
	{
		return getAttribute(session, identifier) != null;
	}

	// ---- JSON

	/** True when object's key holds the text value. */
	public static boolean hasValue(JsonObject object, String key, String value)
	{
		return value != null && value.equals(JsonHelper.getString(object, key, null));
	}

	public static boolean hasIdentifier(JsonObject object, String key, String value)
	{
		return hasValue(object, key, value);
	}

	public static boolean matchesValue(JsonObject object, String key, String value)
	{
		return hasValue(object, key, value);
	}

	public static boolean hasPropertyValue(JsonObject object, String key, String value)
	{
		return hasValue(object, key, value);
	}

	/** The text under key of the index-th object of array, or defaultValue. */
	public static String getStringAt(JsonArray array, int index, String key, String defaultValue)
	{
		return JsonHelper.getString(array.get(index).getAsJsonObject(), key, defaultValue);
	}

	public static String getString(JsonArray array, int index, String key, String defaultValue)
	{
		return getStringAt(array, index, key, defaultValue);
	}

	// ---- views

	public static boolean isEmpty(EditText editText)
	{
		return TextUtils.isEmpty(editText.getText().toString().trim());
	}

	public static boolean isEmptyText(EditText editText)
	{
		return isEmpty(editText);
	}

	public static void setTextColorRes(Activity activity, int colorRes, TextView textView)
	{
		textView.setTextColor(ContextCompat.getColor(activity, colorRes));
	}

	/** Sets the visibility of root's view hideId and returns root's view findId. */
	public static View setVisibilityAndFind(int hideId, int visibility, int findId, View root)
	{
		View view = root.findViewById(hideId);
		if (view != null)
		{
			view.setVisibility(visibility);
		}
		return root.findViewById(findId);
	}

	public static View inflate(int hideId, int visibility, int findId, View root)
	{
		return setVisibilityAndFind(hideId, visibility, findId, root);
	}

	public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot)
	{
		return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
	}

	// ---- requests

	/** Puts key=value into params and starts a request builder for them. */
	public static LannovelRequest.Builder putAndCreateBuilder(String key, String value, HashMap params)
	{
		params.put(key, value);
		return new LannovelRequest.Builder();
	}

	public static LannovelRequest.Builder createRequest(String key, String value, HashMap params)
	{
		return putAndCreateBuilder(key, value, params);
	}

	/** Sends request; callback gets the body read as type. */
	public static <T> void execute(Class<T> type, LannovelRequest request, Callback<T> callback)
	{
		request.execute(callback, new GsonResponseBodyConverter<>(type));
	}

	public static <T> void executeWithModel(Class<T> type, LannovelRequest request, Callback<T> callback)
	{
		execute(type, request, callback);
	}

	public static <T> void executeRequest(Class<T> type, LannovelRequest request, Callback<T> callback)
	{
		execute(type, request, callback);
	}
}
