package quikrxcart;

import android.content.Intent;
import android.view.View;

import com.lannovel.quikrx.LannovelXMyCartAdapter;
import com.lannovel.quikrx.LannovelXSellerDetail;

/** The "similar products" tip of an out-of-stock cart row: the other sellers of the product open. */
public class OutOfStockClickListener implements View.OnClickListener {
    private final LannovelXMyCartAdapter adapter;
    private final String productId;
    private final String cartType;

    public OutOfStockClickListener(LannovelXMyCartAdapter adapter, String productId, String cartType) {
        this.adapter = adapter;
        this.productId = productId;
        this.cartType = cartType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, LannovelXSellerDetail.class);
        intent.putExtra("productId", productId);
        intent.putExtra("modelProductId", productId);
        intent.putExtra("cartType", cartType);
        adapter.activity.startActivity(intent);
    }
}
