package callbacks;

import com.lannovel.quikrx.LannovelXSellerAdapter;

/**
 * Work the store's seller list posts; the int says which: 0 the add button is enabled again (two
 * seconds after a tap), 1 the adding-to-cart dialog closes.
 */
public class AdapterRunnable implements Runnable {

    public final LannovelXSellerAdapter adapter;
    public final int type;

    public AdapterRunnable(LannovelXSellerAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                if (adapter.certifiedButton != null) {
                    adapter.certifiedButton.setEnabled(true);
                }
                break;
            case 1:
                if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
                    adapter.progressDialog.dismiss();
                }
                break;
        }
    }
}
