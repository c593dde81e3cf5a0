package strings;

import android.os.Bundle;

/**
 * Small text helpers of the chat screens: two strings joined, a builder started with a text, and
 * whether a bundle holds a given string value.
 */
public final class AddressTextSetter
{
    private AddressTextSetter()
    {
    }

    public static String concat(String first, String second)
    {
        return String.valueOf(first) + second;
    }

    public static StringBuilder builderOf(String text)
    {
        return new StringBuilder(String.valueOf(text));
    }

    /**
     * True when bundle's value under key is a string equal to value, e.g. extras "from" = "vap".
     */
    public static boolean hasValue(Bundle bundle, String key, String value)
    {
        return bundle != null && value.equals(bundle.getString(key));
    }
}
