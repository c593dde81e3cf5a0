package com.lannovel.homepage.helper.quikractivities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * The pending-activity tile of an unfinished post-ad draft: its button resumes the draft.
 */
public class PostAdTransactionTileViewHolder {
    public final View view;
    public final Activity activity;

    public PostAdTransactionTileViewHolder(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void bind() {
        ((TextView) view.findViewById(R.id.tile_title)).setText(R.string.postad_resume_title);
        ((TextView) view.findViewById(R.id.tile_subtitle)).setText(R.string.postad_resume_text);
        TextView cta = view.findViewById(R.id.tile_cta);
        cta.setText(R.string.postad_resume_cta);
        cta.setOnClickListener(v -> {
            Intent intent = new Intent(activity, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
            intent.putExtra("show_continue_fresh_dialog", false);
            intent.putExtra("from", "hp_pending_activity");
            activity.startActivity(intent);
        });
    }
}
