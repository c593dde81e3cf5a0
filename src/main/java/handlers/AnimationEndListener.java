package handlers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.monetize.upgradead.fragments.MoveToTopFragment;
import com.lannovel.monetize.upgradead.fragments.PinToTopFragment;
import com.lannovel.monetize.upgradead.fragments.PremiumFragment;

/**
 * The plan prices of the ad being upgraded (the getPlanPrice answer). Each priced feature gets its
 * section: pin to top, move to top and premium (the spotlight section waits for its calendar).
 * Each section's fragment posts its event ("p2t", "m2t", "premium") once bound, and the screen
 * counts them down.
 */
@SuppressWarnings("rawtypes")
public class AnimationEndListener implements Callback {
    public final Object host;

    public AnimationEndListener(Object host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof UpgradeYourAdActivity) {
            onPlanPrices((UpgradeYourAdActivity) host, (JsonObject) response.body);
        }
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) {
            // the booking moved back to the address step unchanged: the consumer's number is
            // validated next
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            fragment.sessionController.clearSession();
            fragment.authenticateConsumer();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) {
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
            if (fragment.sessionController != null) {
                fragment.sessionController.clearSession();
                fragment.startActivityForResult(new android.content.Intent("com.lannovel.ui.NoNetwork"), 1002);
            }
            return;
        }
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.isFinishing()) {
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    public static void onPlanPrices(UpgradeYourAdActivity activity, JsonObject pricing) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.session.pricingJson = pricing;
        JsonObject prices = pricing != null && pricing.has("prices") && pricing.get("prices").isJsonObject()
                ? pricing.getAsJsonObject("prices") : new JsonObject();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        int sections = 0;
        if (prices.has("PIN_TO_TOP")) {
            sections += addSection(transaction, R.id.upgrade_section_p2t, new PinToTopFragment());
        }
        if (prices.has("MOVE_TO_TOP")) {
            sections += addSection(transaction, R.id.upgrade_section_m2t, new MoveToTopFragment());
        }
        for (Object type : PremiumFragment.premiumAdTypes) {
            if (!"NEARBY_ADS".equals(type) && prices.has((String) type)) {
                sections += addSection(transaction, R.id.upgrade_section_premium, new PremiumFragment());
                break;
            }
        }
        activity.pendingEvents = sections;
        if (sections == 0) {
            Toast.makeText(activity, activity.getString(R.string.upgrade_no_plans), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        transaction.commitAllowingStateLoss();
    }

    private static int addSection(FragmentTransaction transaction, int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return 1;
    }
}
