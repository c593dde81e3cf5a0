package listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannovel.R;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.PullToRefreshUtility;

/**
 * A pull-to-refresh gesture: reloads through the screen's listener when online; offline the
 * spinner stops at once and the user is told there is no connection.
 */
public class CameraIdleListener implements SwipeRefreshLayout.OnRefreshListener {

    private final PullToRefreshUtility utility;
    private final PullToRefreshUtility.RefreshListener listener;
    private final Context context;

    public CameraIdleListener(PullToRefreshUtility utility, PullToRefreshUtility.RefreshListener listener, Context context) {
        this.utility = utility;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onRefresh() {
        if (Utils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            utility.stopRefreshing();
            Toast.makeText(context, R.string.connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
