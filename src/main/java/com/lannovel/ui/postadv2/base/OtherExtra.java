/*
 * Binds the "Other" free-text input for an attribute. It inflates a placeholder into the ViewStub
 * chosen by the ExtraType and fills the input with the "extravalue" of the first extra whose type
 * is "other". It then attaches a fresh AuctionPriceWatcher to the input, and the watcher gets this
 * object as its first argument. The watcher is kept in the input's tag so the next bind can remove
 * it first.
 */
package com.lannovel.ui.postadv2.base;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;

import watchers.AuctionPriceWatcher;

public class OtherExtra extends BaseExtraContent {

    /**
     * After bindView this holds the matching "other" extra, or the last extra scanned when none
     * match. It keeps its earlier value when the extras array is empty.
     */
    public JsonObject json;
    public View extraView;
    public LinearLayout container;
    public AppCompatActivity activity;

    public OtherExtra(FormSession session) {
        super(session);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View holder, ExtraType type, JsonObject json, JsonObject value) {
        this.activity = activity;
        attribute = json;
        // Only the stub for this ExtraType is inflated. When it is missing or was already
        // inflated, extraView is null.
        ViewStub parentStub = holder.findViewById(type.getViewStubId());

        if (parentStub != null) {
            parentStub.setLayoutResource(R.layout.other_extra_placeholder);
            this.extraView = parentStub.inflate();
        } else {
            this.extraView = null;
        }
        // The holder must be a LinearLayout, or this cast throws ClassCastException.
        this.container = (LinearLayout) holder;

        String otherValue = "";
        JsonArray extras = JsonHelper.getJsonArray(json, "extras");
        int count = extras.size();
        // The loop stops at the first extra whose type is "other", ignoring case. With no match,
        // the input starts empty.
        for (int i = 0; i < count; i++) {
            this.json = extras.get(i).getAsJsonObject();
            if ("other".equalsIgnoreCase(JsonHelper.getString(this.json, "type", ""))) {
                otherValue = JsonHelper.getString(this.json, "extravalue", "");
                break;
            }
        }

        final EditText otherInput = container.findViewById(R.id.edittext_extra_other);
        // The earlier watcher is found through the tag and removed before setText, so it does not
        // react to the new text and watchers do not pile up when the view is bound again.
        Object previousWatcher = otherInput.getTag(R.id.edittext_extra_other);
        if (previousWatcher instanceof TextWatcher) {
            otherInput.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        otherInput.setText(otherValue);
        // The hint is the localized "others" string, a space, and the attribute's title.
        otherInput.setHint(new StringBuilder(this.activity.getString(R.string.hint_others)).append(" ").append(JsonHelper.getString(attribute, "title", "")));
        AuctionPriceWatcher watcher = new AuctionPriceWatcher(this, 14);
        otherInput.addTextChangedListener(watcher);
        // The new watcher is stored under the same tag key so the next bind can find and remove
        // it.
        otherInput.setTag(R.id.edittext_extra_other, watcher);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.other_extra_placeholder;
    }

}
