package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.filterv3.adsnearyou.quickfilter.QuickFilterAdapter;
import com.lannovel.ui.filterv3.base.LeftPaneFragment;

/**
 * Taps in the filter screens: 11, a quick filter chip (toggles its value); 12, an attribute of the
 * filter form's left pane (shows its values in the right pane).
 */
public class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final Object host;
    public final Object item;
    public final boolean flag;

    public ItemClickListener(int type, Object host, Object item, boolean flag) {
        this.type = type;
        this.host = host;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 11: {
                QuickFilterAdapter adapter = (QuickFilterAdapter) host;
                int position = ((RecyclerView.ViewHolder) item).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || position >= adapter.items.size()) {
                    return;
                }
                MultiSelectionData data = (MultiSelectionData) adapter.items.get(position);
                data.isSelected = !data.isSelected;
                adapter.notifyItemChanged(position);
                if (adapter.widget != null) {
                    adapter.widget.onItemToggled(data);
                }
                break;
            }
            case 12: {
                LeftPaneFragment pane = (LeftPaneFragment) host;
                String identifier = (String) item;
                pane.session.setAttribute(identifier, "key_item_click_identifier");
                pane.refreshItemStyles();
                JsonObject attribute = pane.session.getAttributes().toMapOfAttributes().get(identifier);
                pane.session.saveAttributes(100, attribute, "");
                break;
            }
        }
    }
}
