package homecomponents;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homepage.helper.model.BackgroundProperties;
import com.lannovel.homepage.helper.model.GradientData;
import com.lannovel.homepage.helper.model.TextProperties;
import com.lannovel.homepage.personalizedhp.components.GiftCardComponent;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.assured.listeners.ClickListener;
import com.lannovel.ui.assured.models.GridItem;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

/**
 * The gift card tiles: image (left, right or top as the imageAlign gravity says), title in the given text
 * style, and the given background colour or gradient. A tap opens the tile's link (and is tracked).
 */
public class GiftCardGridAdapter extends RecyclerView.Adapter<GiftCardGridAdapter.Holder> {
    public final GiftCardComponent component;
    public final List<GridItem> items;
    public final int imageAlign;
    public ClickListener<GridItem> clickListener;

    public GiftCardGridAdapter(GiftCardComponent component, List<GridItem> items, int imageAlign) {
        this.component = component;
        this.items = items;
        this.imageAlign = imageAlign;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gift_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GridItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.image.loadImage(item.getImageUrl());
        holder.tile.setOrientation(imageAlign == Gravity.TOP ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.tile.setGravity(imageAlign == (Gravity.RIGHT | Gravity.END) ? Gravity.END : Gravity.START);
        TextProperties text = item.getTextProperties();
        holder.title.setTextColor(holder.defaultTitleColors);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTitleSize);
        if (text != null) {
            holder.title.setTextColor(parseColor(text.getTextColor(), Color.BLACK));
            if (!TextUtils.isEmpty(text.getTextSize()) && TextUtils.isDigitsOnly(text.getTextSize())) {
                holder.title.setTextSize(Float.parseFloat(text.getTextSize()));
            }
        }
        holder.tile.setBackground(background(item.getBackgroundProperties()));
        holder.itemView.setOnClickListener(v -> {
            GATracker.trackEvent("lannovel", component.getGaCategory(), component.buildClickEventName(item.getTitle()));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getCtaUrl()));
            intent.setPackage(v.getContext().getPackageName());
            v.getContext().startActivity(intent);
        });
    }

    public static GradientDrawable background(BackgroundProperties properties) {
        GradientDrawable drawable = new GradientDrawable();
        if (properties == null) {
            drawable.setColor(Color.WHITE);
            return drawable;
        }
        GradientData gradient = properties.getGradientData();
        if (gradient != null) {
            drawable.setColors(new int[]{parseColor(gradient.getStartColor(), Color.WHITE), parseColor(gradient.getEndColor(), Color.WHITE)});
            if (!TextUtils.isEmpty(gradient.getRadius()) && TextUtils.isDigitsOnly(gradient.getRadius())) {
                drawable.setCornerRadius(Float.parseFloat(gradient.getRadius()));
            }
        } else {
            drawable.setColor(parseColor(properties.getBgColor(), Color.WHITE));
        }
        return drawable;
    }

    public static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final LinearLayout tile;
        public final LannovelImageView image;
        public final TextView title;
        private final ColorStateList defaultTitleColors;
        private final float defaultTitleSize;

        public Holder(View itemView) {
            super(itemView);
            tile = itemView.findViewById(R.id.gift_card_tile);
            image = itemView.findViewById(R.id.gift_card_image);
            title = itemView.findViewById(R.id.gift_card_title);
            defaultTitleColors = title.getTextColors();
            defaultTitleSize = title.getTextSize();
        }
    }
}
