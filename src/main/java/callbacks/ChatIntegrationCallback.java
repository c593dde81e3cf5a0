package callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer of the escrow chat integration request (EscrowUtils.requestChatIntegration): once it
 * went through, the content it was sent with is shown to the user.
 */
public class ChatIntegrationCallback implements Callback<String> {

    public final Context context;
    public final String content;

    public ChatIntegrationCallback(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(NetworkException e) {
    }
}
