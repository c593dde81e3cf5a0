package org.jivesoftware.smack.packet;

import android.text.TextUtils;

import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.util.AppDataProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class LannovelMessage extends QMessage
{
    /**
     * Read from SmackAndroid.b once, when the message is created.
     */
    public final AppDataProvider A = SmackAndroid.b;

    @Override
    public final void addAttributes(XmlStringBuilder stringBuilder)
    {
        // "i" becomes getBodyParam(), then ";", then A.f(). When getBodyParam() is null or empty it is A.f() alone.
        if (!TextUtils.isEmpty(getBodyParam()))
        {
            stringBuilder.attribute("i", getBodyParam() + ";" + A.f());
        }
        else
        {
            stringBuilder.attribute("i", A.f());
        }
    }
}
