package com.lannovel.old;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The plan cards of an upgrade-ad page (premium, spotlight, nearby ...): a header at position 0,
 * then one card per plan with its name, price and validity. A tap picks the card (it is drawn
 * selected) and tells the itemClickListener the adapter position (the header is 0). When the
 * WhatsApp-lead add-on is ticked, its charge is shown on every card.
 */
public class PremiumPlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told the adapter position of a tapped card (plans start at 1, after the header). */
    public interface RecylerItemClickListener {
        void onItemClick(int position);
    }

    /** One plan of the pricing configuration. */
    public static class PremiumPlan {
        public String planId;
        public String planName;
        public String planType;
        public String adStyle;
        public String price;
        public String actualPrice;
        public String unitPrice;
        public String minUnits;
        /** days, as text */
        public String validity;
        public String expiryTime;
        public String productContext;
        public int credits;
        public int creditsRequired = -1;
        public int remainingCredits = -1;
        /** feature text -> (pop-up info, included in this plan) */
        public LinkedHashMap<String, Pair<String, Boolean>> features = new LinkedHashMap<>();
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PLAN = 1;

    public final Context context;
    public final List<PremiumPlan> plans;
    public RecylerItemClickListener itemClickListener;
    /** adapter position of the picked card (1 = the first plan) */
    public int selectedPosition = 1;
    public boolean isWhatsAppChecked;
    public String whatsAppCharges;

    public PremiumPlansAdapter(Context context, ArrayList<PremiumPlan> plans) {
        this.context = context;
        this.plans = plans != null ? plans : new ArrayList<PremiumPlan>();
    }

    /** The charge as a number: 49.0 is shown as "49", 49.5 as "49.5". */
    public void updateWhatsAppCharges(float charges) {
        updateWhatsAppCharges(charges == (long) charges ? String.valueOf((long) charges) : String.valueOf(charges));
    }

    /** The WhatsApp-lead add-on's charge, shown on the cards while it is ticked. */
    public void updateWhatsAppCharges(String charges) {
        this.whatsAppCharges = charges;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_PLAN;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(context);
            header.setText(R.string.premium_plans_header);
            header.setTypeface(null, Typeface.BOLD);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(dp(12), dp(12), dp(12), dp(12));
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(12), dp(12), dp(12), dp(12));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(dp(140), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(6), dp(6), dp(6), dp(6));
        card.setLayoutParams(params);
        for (int i = 0; i < 4; i++) {
            TextView line = new TextView(context);
            line.setTextColor(Color.parseColor("#212121"));
            line.setTextSize(i == 1 ? 18 : 13);
            if (i < 2) line.setTypeface(null, Typeface.BOLD);
            card.addView(line);
        }
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        PremiumPlan plan = plans.get(position - 1);
        LinearLayout card = (LinearLayout) holder.itemView;
        ((TextView) card.getChildAt(0)).setText(TextUtils.isEmpty(plan.planName) ? plan.planType : plan.planName);
        ((TextView) card.getChildAt(1)).setText(context.getString(R.string.rupee_small) + formatPrice(plan.price));
        ((TextView) card.getChildAt(2)).setText(TextUtils.isEmpty(plan.validity) ? "" : context.getString(R.string.premium_plan_validity, plan.validity));
        TextView extra = (TextView) card.getChildAt(3);
        if (isWhatsAppChecked && !TextUtils.isEmpty(whatsAppCharges)) {
            extra.setText(context.getString(R.string.premium_plan_whatsapp_charges, whatsAppCharges));
            extra.setVisibility(View.VISIBLE);
        } else {
            extra.setVisibility(View.GONE);
        }
        boolean selected = position == selectedPosition;
        card.setBackgroundColor(selected ? Color.parseColor("#FFF3E0") : Color.WHITE);
        card.setSelected(selected);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                int previous = selectedPosition;
                selectedPosition = adapterPosition;
                notifyItemChanged(previous);
                notifyItemChanged(adapterPosition);
                if (itemClickListener != null) itemClickListener.onItemClick(adapterPosition);
            }
        });
    }

    /** "1499.0" -> "1499"; other text as it is. */
    static String formatPrice(String price) {
        if (price == null) return "";
        try {
            double value = Double.parseDouble(price);
            return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
