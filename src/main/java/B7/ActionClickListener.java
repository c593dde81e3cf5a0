package B7;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.jobs.vapv2.section.JobsContactSection;

/**
 * kind 1: the extra-action button of a job ad's page lists the ad's extra actions (its other
 * attributes' "extraActions": each a link, or an object with a "title" and a "url"); the action
 * picked opens its link.
 */
public class ActionClickListener implements View.OnClickListener {

    public final JobsContactSection section;
    public final int kind;

    public ActionClickListener(JobsContactSection section, int kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 1 || section.ad == null || section.ad.getOtherAttributes() == null
                || !section.ad.getOtherAttributes().has("extraActions")) {
            return;
        }
        JsonArray actions = section.ad.getOtherAttributes().getAsJsonArray("extraActions");
        PopupMenu menu = new PopupMenu(v.getContext(), v);
        final String[] links = new String[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            JsonElement action = actions.get(i);
            String title = null;
            if (action.isJsonObject()) {
                JsonObject object = action.getAsJsonObject();
                title = object.has("title") ? object.get("title").getAsString() : null;
                links[i] = object.has("url") ? object.get("url").getAsString() : null;
            } else if (action.isJsonPrimitive()) {
                links[i] = action.getAsString();
            }
            menu.getMenu().add(0, i, i, TextUtils.isEmpty(title) ? String.valueOf(links[i]) : title);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String link = links[item.getItemId()];
                if (TextUtils.isEmpty(link) || section.getActivity() == null) {
                    return false;
                }
                try {
                    section.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    return false;
                }
                return true;
            }
        });
        menu.show();
    }
}
