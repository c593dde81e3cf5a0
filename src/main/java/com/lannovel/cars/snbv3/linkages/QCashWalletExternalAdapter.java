/*
 * Builds the single wallet banner row that MixableAdapter mixes into the search list. Each bind
 * reads the stored cash balance from shared preferences. The banner shows only when that balance
 * is non-empty and parses to a nonzero number, the user is logged in, categoryId is "71" or "72",
 * and helper.eligible is set; every other case hides all of its views. The message ends with a
 * category-specific string, and the rupee amount plus wallet name are coloured. The activity,
 * inflater, helper and categoryId fields must be assigned before the list creates or binds a
 * holder.
 */
package com.lannovel.cars.snbv3.linkages;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.monetize.externalads.MixableAdapter;

import java.text.DecimalFormat;

public class QCashWalletExternalAdapter extends MixableAdapter
{
    /**
     * Supplies the Context for the string lookups in onBindViewHolder, so it must be non-null
     * before any bind.
     */
    public SearchAndBrowseActivity activity;

    /**
     * Used only by onCreateViewHolder to inflate the banner layout; it must be assigned before the
     * first holder is created.
     */
    public LayoutInflater inflater;
    public QCashWalletIncontentHelper helper;
    /**
     * Compared case-insensitively with "71" and "72"; any other value hides the banner. It must be
     * non-null, since equalsIgnoreCase is called on it.
     */
    public String categoryId;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        RecyclerView.ViewHolder holder = null;

        // attachToRoot is false, so the RecyclerView itself adds the view to the list.
        View view = inflater.inflate(R.layout.q_cash_wallet, parent, false);
        // Every child view is looked up once here, so binding only changes visibility and text.
        QCashWalletdHolder viewHolder = new QCashWalletdHolder(view);
        viewHolder.cashContainer = (RelativeLayout) view.findViewById(R.id.q_cash_root_container);
        viewHolder.cashText = (TextView) view.findViewById(R.id.q_cash_text);
        viewHolder.cashIcon = (ImageView) view.findViewById(R.id.cash_icon);
        viewHolder.cashDivider = view.findViewById(R.id.viewd);
        viewHolder.cashLayout = (RelativeLayout) view.findViewById(R.id.q_cash_earnings_view);
        holder = viewHolder;
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Context context = activity;
        boolean isLoggedIn = false;
        QCashWalletdHolder cashHolder = (QCashWalletdHolder) holder;
        // The empty default means a missing key falls through to the last else and hides the
        // banner.
        String balance = SharedPreferenceManager.getString(LannovelApplication.context, "escrow_config", "lannovel_cash_balance", "");
        if (!TextUtils.isEmpty(balance)) {
            if ((categoryId.equalsIgnoreCase("71") || categoryId.equalsIgnoreCase("72")) && helper.eligible) {

                // Starts at 0 so that, when the user is logged out, the check after the try still
                // hides the banner.
                float walletBalance = 0;
                try {
                    // A non-numeric string throws NumberFormatException; for example "abc" is
                    // caught below, hides the banner and ends the bind.
                    walletBalance = Float.parseFloat(balance);
                    if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                        isLoggedIn = true;
                        if (walletBalance != 0) {
                            // Each view is made visible explicitly because a recycled holder may
                            // have been hidden by an earlier bind.
                            cashHolder.cashContainer.setVisibility(View.VISIBLE);
                            cashHolder.cashDivider.setVisibility(View.VISIBLE);
                            cashHolder.cashLayout.setVisibility(View.VISIBLE);
                            cashHolder.cashIcon.setVisibility(View.VISIBLE);
                            cashHolder.cashText.setVisibility(View.VISIBLE);

                            final TextView textView = cashHolder.cashText;
                            // The pattern "0.#" keeps at most one decimal and drops a trailing
                            // zero: 120.0 prints "120" and 45.5 prints "45.5".
                            DecimalFormat f = new DecimalFormat("0.#");
                            // This default ending uses use_it_here. Only "71" and "72" reach this
                            // point, and each of them replaces it just below.
                            String earn = context.getString(R.string.q_cash_me_earn) + " "
                                    + cashHolder.itemView.getContext().getString(R.string.default_rupees_symbol)
                                    + f.format(walletBalance) + " " +
                                    context.getString(R.string.q_cash_me_wallet_name) + ". " + context.getString(R.string.use_it_here);
                            if (categoryId.equalsIgnoreCase("71")) {
                                earn = context.getString(R.string.q_cash_me_earn) + " "
                                        + cashHolder.itemView.getContext().getString(R.string.default_rupees_symbol)
                                        + f.format(walletBalance) + " " +
                                        context.getString(R.string.q_cash_me_wallet_name) + ". " + context.getString(R.string.car_cash_msg);
                            } else if (categoryId.equalsIgnoreCase("72")) {
                                earn = context.getString(R.string.q_cash_me_earn) + " "
                                        + cashHolder.itemView.getContext().getString(R.string.default_rupees_symbol)
                                        + f.format(walletBalance) + " " +
                                        context.getString(R.string.q_cash_me_wallet_name) + ". " + context.getString(R.string.bike_cash_msg);
                            }
                            // Joins the rupee symbol, amount and wallet name with the same spacing
                            // used in earn, so indexOf finds the match and start is not negative.
                            String searchWord = cashHolder.itemView.getContext().getString(R.string.default_rupees_symbol) + f.format(walletBalance) + " " +
                                    context.getString(R.string.q_cash_me_wallet_name);
                            int start = earn.indexOf(searchWord);
                            SpannableStringBuilder word = new SpannableStringBuilder(earn);
                            // Only the matched part is coloured. With a balance of 120, the span
                            // covers the symbol, "120", a space and the wallet name, and none of
                            // the lead-in or closing text.
                            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LannovelApplication.context, R.color.unbox_text_color)), start, start + searchWord.length(), 0);
                            textView.setText(word);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the try block is handled here, not just parse errors; it
                    // hides all views and returns.
                    QCashWalletExternalAdapter.hideAllViews(cashHolder);
                    return;
                }

                // Covers the logged-out case and a zero balance, both of which left the views
                // untouched inside the try.
                if (!isLoggedIn || walletBalance == 0) {
                    QCashWalletExternalAdapter.hideAllViews(cashHolder);
                }
            } else{
                QCashWalletExternalAdapter.hideAllViews(cashHolder);
            }
        } else{
            QCashWalletExternalAdapter.hideAllViews(cashHolder);
        }

    }

    /**
     * GONE removes the views from layout, not just from sight. Every path that does not show the
     * banner calls this method, which resets a recycled holder.
     */
    public static void hideAllViews(QCashWalletdHolder cashHolder){
        cashHolder.cashIcon.setVisibility(View.GONE);
        cashHolder.cashText.setVisibility(View.GONE);
        cashHolder.cashLayout.setVisibility(View.GONE);
        cashHolder.cashDivider.setVisibility(View.GONE);
        cashHolder.cashContainer.setVisibility(View.GONE);
    }

    /**
     * Reports no regular items. getMixedItemCount reports the one banner row instead.
     */
    @Override
    public final int getItemCount()
    {
        return 0;
    }

    @Override
    public final int getMixedItemCount()
    {
        return 1;
    }

    /**
     * Holds the five banner views. onCreateViewHolder fills these fields; until then they are
     * null.
     */
    public static class QCashWalletdHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout cashContainer;
        public TextView cashText;
        public ImageView cashIcon;
        public View cashDivider;
        public RelativeLayout cashLayout;

        public QCashWalletdHolder(View itemView)
        {
            super(itemView);
        }
    }

}
