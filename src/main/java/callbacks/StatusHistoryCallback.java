package callbacks;

import android.app.ProgressDialog;

import com.lannovel.R;
import com.lannovel.quikrx.LannovelXSellerAdapter;

/** Shows the adding-to-cart dialog of the store's seller list (made once, on the first add). */
public class StatusHistoryCallback implements Runnable {

    public final LannovelXSellerAdapter adapter;

    public StatusHistoryCallback(LannovelXSellerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.progressDialog == null) {
            adapter.progressDialog = new ProgressDialog(adapter.detailActivity);
            adapter.progressDialog.setMessage(adapter.detailActivity.getString(R.string.loading));
            adapter.progressDialog.setCanceledOnTouchOutside(false);
        }
        adapter.progressDialog.show();
    }
}
