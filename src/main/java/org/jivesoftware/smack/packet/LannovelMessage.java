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
    public final void a(XmlStringBuilder stringBuilder)
    {
        // "i" becomes k(), then ";", then A.f(). When k() is null or empty it is A.f() alone.
        if (!TextUtils.isEmpty(k()))
        {
            stringBuilder.attribute("i", k() + ";" + A.f());
        }
        else
        {
            stringBuilder.attribute("i", A.f());
        }
    }
}
