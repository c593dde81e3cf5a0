package fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.chat.activities.ChatBaseFragment;

/**
 * The chat screen's network watch: when the network goes away while the screen is up, it says
 * that messages can't go out.
 */
public class ConnectivityReceiver extends BroadcastReceiver
{
    public final ChatBaseFragment fragment;

    public ConnectivityReceiver(ChatBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (fragment.isAdded() && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
        {
            Toast.makeText(context, R.string.chat_no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
