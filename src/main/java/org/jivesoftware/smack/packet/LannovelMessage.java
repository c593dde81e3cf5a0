package org.jivesoftware.smack.packet;

import android.text.TextUtils;

import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.util.AppDataProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class LannovelMessage extends QMessage
{
    /**
     * Read from SmackAndroid.appDataProvider once, when the message is created.
     */
    public final AppDataProvider appDataProvider = SmackAndroid.appDataProvider;

    @Override
    public final void addAttributes(XmlStringBuilder stringBuilder)
    {
        // "i" becomes getBodyParam(), then ";", then appDataProvider.getAppData(). When
        // getBodyParam() is null or empty it is appDataProvider.getAppData() alone.
        if (!TextUtils.isEmpty(getBodyParam()))
        {
            stringBuilder.attribute("i", getBodyParam() + ";" + appDataProvider.getAppData());
        }
        else
        {
            stringBuilder.attribute("i", appDataProvider.getAppData());
        }
    }
}
