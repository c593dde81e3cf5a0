package tasks;

import android.view.View;
import android.widget.LinearLayout;

import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/**
 * A product left the cart: its view, tagged with the product id, leaves the products shown by the
 * screen. kind 1: the cart (LannovelXMyCartActivity); kind 2: the payment details page.
 */
public class FeedNidsTask implements Runnable {
    private final Object host;
    private final String productId;
    private final int position;
    private final int kind;

    public FeedNidsTask(Object host, String productId, int position, int kind) {
        this.host = host;
        this.productId = productId;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        LinearLayout container;
        if (kind == 1) {
            container = ((LannovelXMyCartActivity) host).itemsContainer;
        } else {
            container = ((LannovelXPaymentDetailsActivity) host).productsContainer;
        }
        if (container == null || productId == null) {
            return;
        }
        View productView = container.findViewWithTag(productId);
        if (productView != null) {
            container.removeView(productView);
        }
    }
}
