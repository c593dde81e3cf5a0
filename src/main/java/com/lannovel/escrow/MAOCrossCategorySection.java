package com.lannovel.escrow;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;

/**
 * The make-an-offer note for phones, electronics and furniture: a line in the offer screen and a
 * dialog telling the buyer about the cross-category cash back (the message, when there is one;
 * else only that offers on other categories are welcome).
 */
public class MAOCrossCategorySection {

    public final Context context;
    public final String message;
    public final AlertDialog dialog;
    public TextView view;

    public MAOCrossCategorySection(Context context, String message) {
        this.context = context;
        this.message = message;
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.mao_cross_category_default) : message;
        this.dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.mao_cross_category_title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** Adds the note line to the container (once). */
    public void attachTo(ViewGroup container) {
        if (container == null || view != null) {
            return;
        }
        view = new TextView(context);
        view.setText(TextUtils.isEmpty(message) ? context.getString(R.string.mao_cross_category_default) : message);
        view.setPadding(16, 8, 16, 8);
        container.addView(view);
    }
}
