package adlist;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.homes.adapters.REAdListAdapter;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.shortlist.ShortListUtil;

/**
 * The shortlist icon of a real-estate ad row (the ad is the icon's tag): the ad is added to or
 * removed from the user's shortlist and the icon shows the new state.
 */
public class ShortlistClickListener implements View.OnClickListener {

    public final REAdListAdapter adapter;

    public ShortlistClickListener(REAdListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        REAdListModel model = (REAdListModel) v.getTag();
        Long id = Long.valueOf(model.getId());
        boolean wasShortlisted = adapter.shortlistedAdIds != null && adapter.shortlistedAdIds.contains(id);
        model.isShortListed = wasShortlisted;
        ShortListUtil shortListUtil = new ShortListUtil();
        shortListUtil.populateFromSnbAd(model);
        shortListUtil.toggleShortlist(adapter.activity, status -> {
            if (adapter.shortlistedAdIds == null) return;
            if (status) adapter.shortlistedAdIds.add(id); else adapter.shortlistedAdIds.remove(id);
        });
        ImageView icon = (ImageView) v;
        if (wasShortlisted) {
            icon.setImageResource(R.drawable.ic_shortlist_empty);
            icon.setColorFilter(Color.WHITE);
        } else {
            icon.setImageResource(R.drawable.ic_shortlist);
            icon.setColorFilter(null);
        }
    }
}
