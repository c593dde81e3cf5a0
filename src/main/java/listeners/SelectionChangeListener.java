package listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.ui.REProjectDetailFragment;

import java.util.ArrayList;

/**
 * A unit-type tab (e.g. "2 BHK") of the real-estate project page: selects the tab and lists its
 * units.
 */
public class SelectionChangeListener extends android.content.BroadcastReceiver implements View.OnClickListener {

    public final REProjectDetailFragment fragment;
    public final View tabView;

    /**
     * As a receiver of "android.intent.action.DELEGATE_EVENT": an activity result relayed to the
     * post-ad form's "sell for me" step (extras requestCode, resultCode, data).
     */
    public com.lannovel.ui.postadv2.escrow.SellForMeFragment sellForMeFragment;

    public SelectionChangeListener(com.lannovel.ui.postadv2.escrow.SellForMeFragment sellForMeFragment) {
        this.fragment = null;
        this.tabView = null;
        this.sellForMeFragment = sellForMeFragment;
    }

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        if (sellForMeFragment != null && intent.hasExtra("requestCode")) {
            sellForMeFragment.onActivityResult(intent.getIntExtra("requestCode", 0),
                    intent.getIntExtra("resultCode", 0), (android.content.Intent) intent.getParcelableExtra("data"));
        }
    }

    public SelectionChangeListener(REProjectDetailFragment fragment, View tabView) {
        this.fragment = fragment;
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedTabText != null) {
            fragment.selectedTabText.setTextColor(Color.GRAY);
        }
        if (fragment.selectedTabIndicator != null) {
            fragment.selectedTabIndicator.setVisibility(View.GONE);
            fragment.unselectedTabIndicator.setVisibility(View.VISIBLE);
        }
        fragment.selectedTabText = (TextView) tabView.findViewById(R.id.reProjectTabName);
        fragment.selectedTabIndicator = (RelativeLayout) tabView.findViewById(R.id.reProjectTabSelectionIndicator);
        fragment.unselectedTabIndicator = (RelativeLayout) tabView.findViewById(R.id.reProjectTabUnselectedIndicator);
        if (fragment.selectedTabText != null) {
            fragment.selectedTabText.setTextColor(Color.parseColor("#FF0083CA"));
        }
        fragment.selectedTabIndicator.setVisibility(View.VISIBLE);
        fragment.unselectedTabIndicator.setVisibility(View.GONE);
        fragment.bindUnits((ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits>) tabView.getTag());
    }
}
