package loaders;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.lannovel.homepage.helper.quikractivities.TransactionalTileSavedFilterDataLoader;

/**
 * Counts the saved filters off the main thread and hands the count ({"count": n}) to the loader,
 * unless a newer load has started meanwhile.
 */
public class CountQueryHandler extends AsyncQueryHandler {
    public final TransactionalTileSavedFilterDataLoader loader;
    public final long loadTime;

    public CountQueryHandler(TransactionalTileSavedFilterDataLoader loader, ContentResolver resolver, long loadTime) {
        super(resolver);
        this.loader = loader;
        this.loadTime = loadTime;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (loader.lastLoadTime != loadTime) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        JsonObject result = new JsonObject();
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        result.addProperty("count", count);
        loader.result = result;
        loader.deliverResult(new Pair<>(result, null));
    }
}
