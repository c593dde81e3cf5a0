package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.models.ParentChildItem;
import com.lannovel.quikrx.LannovelXActivity;
import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.vapv2.LannovelXDescriptionSection;
import com.lannovel.ui.filterv3.MultiChoiceRightPaneListManager;
import com.lannovel.ui.filterv3.SingleChoiceRightPaneListManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import java.util.HashSet;

/**
 * Click listener of several screens, one case per kind.
 * The empty cart's button (LannovelXMyCartActivity) opens the store's entry page.
 * kind 0 and 3: the "other sellers" link of the product page opens the product's sellers.
 * kind 2: the product page's notice is dismissed.
 * A value of a filter's right-pane list is tapped (the filter form of filterv3); the filter's
 * values ("selected" of each value JSON) follow the tap:
 * type 1 - a multiple-choice list: the value is ticked or unticked;
 * type 2 - a list of values grouped under parents: the same, for a child value;
 * type 3 - a single-choice list: the value becomes the only selected one.
 */
public class AnimationEndListener implements View.OnClickListener, LannovelEmptyLayout.ButtonClickListener, AdapterView.OnItemClickListener,
        android.content.DialogInterface.OnClickListener, android.content.DialogInterface.OnCancelListener {

    /**
     * The post confirm dialog of a step-by-step post-ad form (host its view factory): "Review" (0)
     * or cancelling (1) closes the dialog and leaves the review screen as it is.
     */
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
    }

    private final Object host;
    private final int kind;

    public AnimationEndListener(Object host) {
        this(host, -1);
    }

    public AnimationEndListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
        this.type = -1;
        this.manager = null;
        this.state = null;
    }

    @Override
    public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
        if (host instanceof LannovelXMyCartActivity) {
            LannovelXMyCartActivity cart = (LannovelXMyCartActivity) host;
            cart.startActivity(new Intent(cart, LannovelXActivity.class));
            cart.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 3: {
                LannovelXDescriptionSection section = (LannovelXDescriptionSection) host;
                section.openSellerDetail(section.productId);
                break;
            }
            case 2:
                view.setVisibility(View.GONE);
                break;
        }
    }

    public final int type;
    public final Object manager;
    public final Object state;

    public AnimationEndListener(int type, Object manager, Object state) {
        this.host = manager;
        this.kind = -1;
        this.type = type;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        switch (type) {
            case 1:
            case 2: {
                String serverValue;
                if (item instanceof ParentChildItem) {
                    ParentChildItem child = (ParentChildItem) item;
                    if (child.type != ParentChildItem.TYPE_CHILD) {
                        return;
                    }
                    child.selected = !child.selected;
                    serverValue = child.serverValue;
                } else if (item instanceof MultiSelectionData) {
                    MultiSelectionData data = (MultiSelectionData) item;
                    data.isSelected = !data.isSelected;
                    serverValue = data.serverValue;
                } else {
                    return;
                }
                HashSet<String> selected = (HashSet<String>) state;
                boolean nowSelected = !selected.contains(serverValue);
                if (nowSelected) {
                    selected.add(serverValue);
                } else {
                    selected.remove(serverValue);
                }
                MultiChoiceRightPaneListManager listManager = (MultiChoiceRightPaneListManager) manager;
                markSelected(listManager.items, serverValue, nowSelected, false);
                if (listManager.adapter != null) {
                    listManager.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                if (!(item instanceof MultiSelectionData)) {
                    return;
                }
                MultiSelectionData data = (MultiSelectionData) item;
                ArrayAdapter adapter = (ArrayAdapter) state;
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((MultiSelectionData) adapter.getItem(i)).isSelected = false;
                }
                data.isSelected = true;
                markSelected(((SingleChoiceRightPaneListManager) manager).items, data.serverValue, true, true);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    /** Sets "selected" of the value serverValue of items; with exclusive, unsets it on the others. */
    private static void markSelected(JsonArray items, String serverValue, boolean selected, boolean exclusive) {
        if (items == null) {
            return;
        }
        for (JsonElement element : items) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject value = element.getAsJsonObject();
            if (serverValue != null && serverValue.equals(JsonHelper.getString(value, "serverValue", null))) {
                value.addProperty("selected", selected);
            } else if (exclusive) {
                value.addProperty("selected", false);
            }
        }
    }
}
