package connectedtab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannovel.selravo.dashboard.fragments.pauseDashboard.ConnectedTab;
import com.lannovel.selravo.instaconnect.activity.AddNotesActivity;

/**
 * A provider of a paused search tapped: its notes open (request code 102); the provider comes
 * back edited in place of the row.
 */
public class ConnectedTabItemClickListener implements AdapterView.OnItemClickListener {

    public final ConnectedTab tab;

    public ConnectedTabItemClickListener(ConnectedTab tab) {
        this.tab = tab;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tab.editIndex = position;
        Intent intent = new Intent(tab.getActivity(), AddNotesActivity.class);
        intent.putExtra("smeProvider", tab.smeProviders.get(position));
        intent.putExtra("searchId", tab.searchId);
        tab.startActivityForResult(intent, 102);
    }
}
