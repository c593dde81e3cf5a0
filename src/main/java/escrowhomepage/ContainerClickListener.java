package escrowhomepage;

import android.content.Intent;
import android.view.View;

import com.lannovel.escrow.homepage.MobileHomePageFragment;
import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;
import com.lannovel.old.utils.GATracker;

/** The "sell on Lannovel" button of the mobiles home page: opens the sell-to-Lannovel page. */
public class ContainerClickListener implements View.OnClickListener {

    public final MobileHomePageFragment fragment;

    public ContainerClickListener(MobileHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        GATracker.trackEvent("lannovelMobiles & Tablets", "lannovelMobiles & Tablets_hp", "_sell_on_lannovel");
        fragment.startActivity(new Intent(fragment.getActivity(), SellToLannovelPromotionPage.class));
    }
}
