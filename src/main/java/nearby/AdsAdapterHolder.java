package nearby;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.lannovel.ui.snbv2.adsnearyou.BottomAdFragment;
import com.lannovel.ui.snbv2.adsnearyou.BottomAdsHelper;

/** The cards under the map of the ads-near-you listing: one card per ad of the tapped map pin. */
public class AdsAdapterHolder extends FragmentStatePagerAdapter {

    public final BottomAdsHelper helper;

    public AdsAdapterHolder(BottomAdsHelper helper, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.helper = helper;
    }

    @Override
    public Fragment getItem(int position) {
        BottomAdFragment fragment = new BottomAdFragment();
        Bundle args = new Bundle();
        args.putString("admodel", new Gson().toJson(helper.ads.get(position)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return helper.ads == null ? 0 : helper.ads.size();
    }
}
