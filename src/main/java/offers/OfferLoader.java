package offers;

import android.content.Context;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.database.DataProvider;

/**
 * The stored conversation of an offer (by its offer id); its listener hears of it under the given
 * loader id (3 on the chat head screen, which refreshes the chat list).
 */
public class OfferLoader extends CursorLoader
{
    public final String offerId;

    public OfferLoader(Loader.OnLoadCompleteListener listener, Context context, String offerId, int id)
    {
        super(context, DataProvider.CONVERSATIONS_URI, new String[]{"_id", "offer_state", "offer_price"}, "offer_id=?", new String[]{offerId}, null);
        this.offerId = offerId;
        registerListener(id, listener);
    }
}
