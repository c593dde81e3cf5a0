/*
 * Checkout screen that shows the view-pager layout and installs its toolbar as the action bar.
 * Each callback it overrides from the base activity has an empty body, so fetch results, aborts,
 * end URLs and error messages cause no change on this screen.
 */
package in.dortarix.ec.sdk.ui.viewpager;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.service.DortarixConfigService;
import in.dortarix.ec.sdk.ui.base.BaseExpressCheckoutActivity;

@SuppressWarnings("unused")
public class HorizontalCheckoutActivity extends BaseExpressCheckoutActivity {


    private ViewPager mViewPager;

    @Override
    public void showErrorSnack(String message, String retryTag) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity's setup runs before the content view is set, so the layout is inflated
        // into an already initialised activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        Toolbar mToolbar = (Toolbar) findViewById(R.id_2.toolbar);

        // Making the toolbar the support action bar lets the action bar title and menu appear on
        // it.
        setSupportActionBar(mToolbar);
    }


    @Override
    public void onFetchStartAbstract() {

    }

    @Override
    public void onMerchantTransactionAborted() {

    }

    @Override
    public void onMerchantEndUrlReached(String url) {

    }


    @Override
    public void onFetchResultAbstract(DortarixConfigService.PaymentConfig result, boolean isSavedCardFetchingInProgress) {

    }


}
