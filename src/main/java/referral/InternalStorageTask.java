package referral;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.utils.ReferShareIntentChooser;

import java.util.List;

/** The apps of the referral share sheet: each with its icon and name. */
public class InternalStorageTask extends BaseAdapter {

    private final ReferShareIntentChooser chooser;
    private final List<ResolveInfo> apps;

    public InternalStorageTask(ReferShareIntentChooser chooser, List<ResolveInfo> apps) {
        this.chooser = chooser;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public ResolveInfo getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(chooser.getContext()).inflate(R.layout.dialog_chooser_row, parent, false);
        PackageManager pm = chooser.getContext().getPackageManager();
        ResolveInfo app = apps.get(position);
        ((TextView) row.findViewById(R.id.chooser_label)).setText(app.loadLabel(pm));
        ((ImageView) row.findViewById(R.id.chooser_icon)).setImageDrawable(app.loadIcon(pm));
        return row;
    }
}
