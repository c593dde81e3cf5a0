package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;

/**
 * The collections module: curated collections of the city, each opening its link. With none (or
 * no answer) the module stays hidden.
 */
public class CollectionsModule implements Callback<JsonObject> {
    public static final String URL = "https://api.classifieds.example/mqdp/v1/collections";

    public final View rootView;
    public LinearLayout contentView;

    public CollectionsModule(View rootView) {
        this.rootView = rootView;
    }

    public void init() {
        contentView = rootView.findViewById(R.id.collections_content);
        rootView.setVisibility(View.GONE);
        refresh();
    }

    public void refresh() {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = URL;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        JsonArray collections = response.body != null && response.body.has("collections") && response.body.get("collections").isJsonArray()
                ? response.body.getAsJsonArray("collections") : new JsonArray();
        contentView.removeAllViews();
        Context context = rootView.getContext();
        for (JsonElement element : collections) {
            JsonObject collection = element.getAsJsonObject();
            TextView row = new TextView(context);
            row.setPadding(16, 12, 16, 12);
            row.setText(collection.has("title") ? collection.get("title").getAsString() : "");
            String link = collection.has("deeplink") ? collection.get("deeplink").getAsString() : null;
            if (link != null) {
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                });
            }
            contentView.addView(row);
        }
        rootView.setVisibility(collections.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(NetworkException exception) {
        rootView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        LannovelNetwork.getInstance().cancelRequests(this);
    }

    /** The space between the cards of a collections list. */
    public static class CollectionsDividerItemDecoration extends RecyclerView.ItemDecoration {
        public final int space;

        public CollectionsDividerItemDecoration(Context context) {
            space = context.getResources().getDimensionPixelSize(R.dimen.collections_divider);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = space;
            }
        }
    }
}
