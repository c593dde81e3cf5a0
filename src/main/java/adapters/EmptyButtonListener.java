package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.ui.vapv2.VAPActivity;

/**
 * The ad page pager's pages: one layout per ad of the session, built by the factory of the ad's
 * kind, with its "position".
 */
public class EmptyButtonListener extends FragmentStatePagerAdapter {

    public final VAPActivity activity;

    public EmptyButtonListener(VAPActivity activity, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment layout = activity.getFactory(position).createLayout();
        Bundle args = layout.getArguments() == null ? new Bundle() : layout.getArguments();
        args.putInt("position", position);
        layout.setArguments(args);
        return layout;
    }

    @Override
    public int getCount() {
        return activity.session == null ? 0 : activity.session.getAdIdListCopy().size();
    }
}
