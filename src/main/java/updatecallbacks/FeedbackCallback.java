package updatecallbacks;

import android.text.Html;
import android.widget.TextView;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.models.UpdateItem;
import com.lannovel.education.ui.UpdateFragment;

import java.util.List;

/**
 * The education updates feed (29): each update's title becomes a row of the fragment's list.
 */
public class FeedbackCallback implements Callback<List> {

    public final UpdateFragment fragment;
    public final int type;

    public FeedbackCallback(UpdateFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<List> response) {
        if (response.body == null || fragment.container == null) {
            return;
        }
        fragment.items.addAll(response.body);
        for (Object item : response.body) {
            UpdateItem update = (UpdateItem) item;
            TextView row = new TextView(fragment.container.getContext());
            row.setText(Html.fromHtml(update.title == null ? "" : update.title));
            int padding = (int) (12 * fragment.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            fragment.container.addView(row);
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
