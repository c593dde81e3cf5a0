package callbacks;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;
import com.lannovel.selravo.ui.ServicesSearchFragment;

/**
 * Work run off the main thread, by the case given: 28 a services search (ServicesSearchFragment,
 * the values its row holds) is kept in the services search history.
 */
public class PostRunnable implements Runnable {

    public final int type;
    public final Object host;
    public final Object data;

    public PostRunnable(int type, Object host, Object data) {
        this.type = type;
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        if (type == 28) {
            ServicesSearchFragment fragment = (ServicesSearchFragment) host;
            if (fragment.getContext() != null) {
                fragment.getContext().getContentResolver().insert(DataProvider.URI_SEARCH_HISTORY, (ContentValues) data);
            }
        }
    }
}
