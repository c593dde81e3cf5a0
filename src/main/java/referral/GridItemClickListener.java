package referral;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import com.lannovel.old.utils.ReferShareIntentChooser;

/** Picking an app of the referral share sheet sends the referral text with it and closes the sheet. */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final ReferShareIntentChooser chooser;
    public final int which;

    public GridItemClickListener(ReferShareIntentChooser chooser, int which) {
        this.chooser = chooser;
        this.which = which;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo app = chooser.resolveInfos.get(position);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, chooser.text);
        send.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chooser.context.startActivity(send);
        chooser.dismiss();
    }
}
