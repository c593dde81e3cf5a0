package xmpp;

import com.lannovel.LannovelApplication;

import org.jivesoftware.smack.util.AppDataProvider;

import java.math.BigDecimal;

/**
 * The app data of outgoing chat messages: the platform letter and the app version times 100, the
 * same tag that the chat resource starts with (e.g. "a950" for 9.5).
 */
public class SmackAndroidHelper implements AppDataProvider
{
    public final int type;

    public SmackAndroidHelper(int type)
    {
        this.type = type;
    }

    @Override
    public String getAppData()
    {
        return "a" + new BigDecimal(String.valueOf(LannovelApplication.VERSION_APP_INT))
                .multiply(new BigDecimal(100)).toBigInteger();
    }
}
