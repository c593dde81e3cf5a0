package callbacks;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXSellerAdapter;
import com.lannovel.quikrx.models.SellerInfoModel;

/**
 * The answer of addProducts on the store's seller list (a product from the chosen seller): the dialog closes; once
 * added, the cart count goes up and the cart opens.
 */
public class ProductCallback implements Callback<String> {

    public final LannovelXSellerAdapter adapter;
    public final int cartCount;
    public final SellerInfoModel seller;

    public ProductCallback(LannovelXSellerAdapter adapter, int cartCount, SellerInfoModel seller) {
        this.adapter = adapter;
        this.cartCount = cartCount;
        this.seller = seller;
    }

    @Override
    public void onSuccess(Response<String> response) {
        adapter.hideProgress();
        LannovelXHelper.onProductAdded(adapter.detailActivity, cartCount, response.body);
    }

    @Override
    public void onError(NetworkException e) {
        adapter.hideProgress();
        Toast.makeText(adapter.detailActivity, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
    }
}
