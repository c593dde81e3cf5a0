package chatgroups;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * Hands a request's outcome on to the caller's callback (kind 1: the similar-ads request), so the
 * request can be made with a callback of any response type.
 */
public class UpdateGrpUsersTask<T> implements Callback<T> {
    public final Callback target;
    public final int kind;

    public UpdateGrpUsersTask(Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Response<T> response) {
        if (target != null) target.onSuccess(response);
    }

    @Override
    public void onError(NetworkException exception) {
        if (target != null) target.onError(exception);
    }
}
