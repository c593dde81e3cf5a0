package com.lannovel.monetize.externalads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lannovel.R;

import java.util.ArrayList;

/**
 * The app listings category page (category 270): a list of app ads, Google custom-format ads and
 * Facebook native ads, that AppListingHelper loads one after the other. The list opens with the
 * "app of the week" header; when neither network has an ad, the empty text shows.
 */
public class AppListingFragment extends Fragment {

    /** Loads stop once this many ads of one network are in the list. */
    public static final int MAX_ADS_PER_NETWORK = 10;

    public final ArrayList<Object> items = new ArrayList<>();
    /** Ids of the ads already in the list, so that an ad is not listed twice. */
    public final ArrayList<String> adIds = new ArrayList<>();
    public final AppListingHelper helper = new AppListingHelper();
    public RecyclerView recyclerView;
    public View progressView;
    public TextView emptyView;
    public AppListingAdapter adapter;
    public boolean customAdsDone;
    public boolean facebookAdsDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.app_listing_recycler);
        progressView = view.findViewById(R.id.app_listing_progress);
        emptyView = view.findViewById(R.id.app_listing_empty);
        SpacesItemDecoration decoration = new SpacesItemDecoration();
        decoration.space = getResources().getDimensionPixelSize(R.dimen.app_listing_space);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items.clear();
        items.add(new ModelAppOfTheWeek());
        adapter = new AppListingAdapter();
        recyclerView.setAdapter(adapter);
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        customAdsDone = false;
        facebookAdsDone = false;
        helper.loadCustomAds(this, adIds);
        helper.loadFacebookAd(this, adIds);
    }

    /** A loaded ad joins the end of the list. */
    public final void addAd(Object model) {
        if (!isAdded()) {
            return;
        }
        items.add(model);
        adapter.notifyItemInserted(items.size() - 1);
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * One network has no more ads. When both are done and the list holds only its header, the
     * empty text shows.
     */
    public final void onNetworkDone(boolean facebook) {
        if (facebook) {
            facebookAdsDone = true;
        } else {
            customAdsDone = true;
        }
        if (!isAdded() || !customAdsDone || !facebookAdsDone) {
            return;
        }
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(items.size() <= 1 ? View.VISIBLE : View.GONE);
    }

    /** Shows the header and each ad in its own row type. */
    public class AppListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_APP_OF_THE_WEEK = 0;
        static final int TYPE_DFP = 1;
        static final int TYPE_FACEBOOK = 2;

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof ModelApplistingDFP) {
                return TYPE_DFP;
            }
            if (item instanceof ModelApplistingFacebook) {
                return TYPE_FACEBOOK;
            }
            return TYPE_APP_OF_THE_WEEK;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_DFP) {
                View view = inflater.inflate(R.layout.row_app_listing_dfp, parent, false);
                ViewHolderApplistingDFP holder = new ViewHolderApplistingDFP(view);
                holder.container = (RelativeLayout) view.findViewById(R.id.app_listing_container);
                holder.iconView = (ImageView) view.findViewById(R.id.app_listing_icon);
                holder.headlineView = (TextView) view.findViewById(R.id.app_listing_headline);
                holder.advertiserView = (TextView) view.findViewById(R.id.app_listing_advertiser);
                holder.bodyView = (TextView) view.findViewById(R.id.app_listing_body);
                holder.callToActionView = (TextView) view.findViewById(R.id.app_listing_cta);
                return holder;
            }
            if (viewType == TYPE_FACEBOOK) {
                View view = inflater.inflate(R.layout.row_app_listing_facebook, parent, false);
                ViewHolderApplistingFacebook holder = new ViewHolderApplistingFacebook(view);
                holder.container = (RelativeLayout) view.findViewById(R.id.app_listing_container);
                holder.titleView = (TextView) view.findViewById(R.id.app_listing_headline);
                holder.mediaView = (MediaView) view.findViewById(R.id.app_listing_media);
                holder.bodyView = (TextView) view.findViewById(R.id.app_listing_body);
                holder.callToActionView = (TextView) view.findViewById(R.id.app_listing_cta);
                return holder;
            }
            View view = inflater.inflate(R.layout.row_app_of_the_week, parent, false);
            ViewHolderAppOfTheWeek holder = new ViewHolderAppOfTheWeek(view);
            holder.iconView = (ImageView) view.findViewById(R.id.app_listing_icon);
            holder.imageView = (ImageView) view.findViewById(R.id.app_of_the_week_image);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (holder instanceof ViewHolderApplistingDFP) {
                ModelApplistingDFP model = (ModelApplistingDFP) item;
                ViewHolderApplistingDFP h = (ViewHolderApplistingDFP) holder;
                h.headlineView.setText(model.nativeAd.getText("Headline"));
                h.advertiserView.setText(model.nativeAd.getText("Advertiser"));
                h.bodyView.setText(model.nativeAd.getText("Body"));
                h.callToActionView.setText(model.nativeAd.getText("CallToAction"));
                NativeAd.Image icon = model.nativeAd.getImage("Icon");
                if (icon != null) {
                    h.iconView.setImageDrawable(icon.getDrawable());
                } else {
                    h.iconView.setImageDrawable(null);
                }
                h.container.setOnClickListener(v -> model.nativeAd.performClick("CallToAction"));
                model.nativeAd.recordImpression();
            } else if (holder instanceof ViewHolderApplistingFacebook) {
                ModelApplistingFacebook model = (ModelApplistingFacebook) item;
                ViewHolderApplistingFacebook h = (ViewHolderApplistingFacebook) holder;
                h.titleView.setText(model.nativeAd.getAdHeadline());
                h.bodyView.setText(model.nativeAd.getAdBodyText());
                String cta = model.nativeAd.getAdCallToAction();
                h.callToActionView.setVisibility(TextUtils.isEmpty(cta) ? View.GONE : View.VISIBLE);
                h.callToActionView.setText(cta);
                model.nativeAd.registerViewForInteraction(h.container, h.mediaView);
            }
        }
    }
}
