/*
 * A full-screen image gallery for an ad. onCreateView reads the image URLs, the ad model as JSON,
 * a title and a start index from its arguments. It builds a ViewPager whose adapter gets one
 * ImagSectionModel per URL, plus an ad page in one case. It also starts a banner load through
 * VapBannerAdProvider, shows a page counter and a formatted price, and places a footer section
 * built by the host VAPActivity's factory. Events on the EventBus mark when the view is shown and
 * when it is hidden. ImageFragment loads one image per page with Glide, and GalleryAdFragment
 * shows a supplied view in an ad slot.
 */
package com.lannovel.ui.vapv2.sections;

import handlers.RetryClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.lannovel.R;
import com.lannovel.events.Event;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.AbstractImageSectionModel;
import com.lannovel.ui.vapv2.AdSectionModel;
import com.lannovel.ui.vapv2.ImagSectionModel;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapBannerAdProvider;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment to show gallery images of Vap
 */
public class ViewImagesSection extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Shows "page/total", where total counts images only and not the appended ad page.
     */
    public TextView counterView;
    public View adContainer;
    /**
     * The list of image URL strings from the arguments. Its size is the counter total and the
     * index at which the ad page begins.
     */
    public ArrayList imageUrls;
    public AdManagerAdView bannerAdView;
    /**
     * Deserialized afresh each time the view is created; onPageSelected reads it again for
     * tracking.
     */
    public GetAdModel adModel;

    /**
     * One gallery page. Its model arrives serialized under "_url", and its image loads once the
     * activity exists, into the view made in onCreateView.
     */
    public static class ImageFragment extends Fragment {

        public WeakReference imageTargetRef;
        public AbstractImageSectionModel sectionModel;
        public ImageView imageView;
        /**
         * The Glide request is kept so onDestroyView can clear it if the image has not finished
         * loading.
         */
        public Request imageRequest;

        public ProgressBar progressBar;

        public ImageFragment() {}

        @Override
        public final void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                sectionModel = (AbstractImageSectionModel) getArguments().getSerializable("_url");
            }
        }


        @Override
        public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Runs after onCreateView, so imageView is already set. The model is cast to
            // ImagSectionModel, so a model of another subtype would fail here.
            RequestBuilder requstBuilder = Glide.with(getActivity()).load(((ImagSectionModel)sectionModel).imageUrl);
            requstBuilder.listener(new AnimationEndListener(this));

            // The custom target wraps imageView. Its request is read right after into() so the
            // fragment holds it for clearing.
            final CustomViewTarget imageTarget = new IdentifierClickListener(this,this.imageView );
            requstBuilder.into(imageTarget);
            imageRequest = imageTarget.getRequest();

        }

        @Nullable
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View parent = inflater.inflate(R.layout.images_holder_new, container, false);
            imageView = (ImageView) parent.findViewById(R.id.imageView);
            if(imageView != null) {
                imageView.setOnClickListener(new ContainerClickListener(this));
            }
            progressBar = (ProgressBar) parent.findViewById(R.id.progressbar);
            if(progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if(imageView != null) {
                // Each page starts blank with the progress bar shown.
                imageView.setImageBitmap(null);
            }

            return parent;
        }

        @Override
        public final void onDestroyView() {
            // Only an unfinished request is cleared. In every case the bitmap is removed from the
            // view before the view references are dropped.
            if(imageRequest != null && !imageRequest.isComplete()) {
                imageRequest.clear();
                imageRequest = null;
            }

            if(imageView != null) {
                imageView.setImageBitmap(null);
            }

            imageView = null;
            progressBar  = null;
            super.onDestroyView();
        }

        public ImageFragment(int i) {}
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the URL list and the model JSON from the arguments; this method then uses both
        // without null checks.
        imageUrls = getArguments().getStringArrayList("args_url_list");
        adModel = new Gson().fromJson(getArguments().getString("args_admodel"), GetAdModel.class);
        // Taken before the load call and may be null; the ad page below is added only when it is
        // not.
        bannerAdView = VapBannerAdProvider.getInstance().getBannerAdView();
        VapBannerAdProvider.getInstance().loadAd(getActivity(), adModel, "gallery");
        View containerView = inflater.inflate(R.layout.vap_images_layout, null);
        adContainer = containerView.findViewById(R.id.lannovel_ad_holder_new);
        final ViewPager pager = (ViewPager) containerView.findViewById(R.id.image_pager_new);
        pager.setBackgroundColor(Color.BLACK);

        FragmentManager childFragmentManager = getChildFragmentManager();
        // Weak references let the adapter reach the ad container, model and banner without keeping
        // them alive by itself.
        WeakReference adContainerRef = new WeakReference<>(adContainer);
        WeakReference adModelRef = new WeakReference<>(adModel);
        WeakReference bannerAdRef = new WeakReference<>(bannerAdView);
        final EmptyButtonListener adapter = new EmptyButtonListener(childFragmentManager, 0);
        adapter.sectionModels = new ArrayList<>();
        adapter.adContainerRef = adContainerRef;
        adapter.adModelRef = adModelRef;
        adapter.bannerAdRef = bannerAdRef;
        // Pages follow the order of the URL list, so page i shows the i-th URL.
        for (String url : (ArrayList<String>) imageUrls) {
            ImagSectionModel model = new ImagSectionModel();
            model.imageUrl = url;
            adapter.sectionModels.add(model);
        }
        // An ad page is appended for metacategory 60 when a banner is available and there is more than one image
        if (adModel.getAd().getMetacategory() != null
                && adModel.getAd().getMetacategory().getGid().equalsIgnoreCase("60")
                && bannerAdRef.get() != null && adapter.sectionModels.size() > 1) {
            // Because it is appended last, the ad page has index imageUrls.size(); with 3 URLs it
            // is page 3, where the counter is hidden.
            AdSectionModel model = new AdSectionModel();
            adapter.sectionModels.add(model);
        }
        pager.setAdapter(adapter);

        // Defaults to 0 when absent; passing false jumps to the start page without a scroll
        // animation.
        final int curIndex = getArguments().getInt("args_cur_index", 0);
        pager.setCurrentItem(curIndex, false);
        pager.addOnPageChangeListener(this);

        containerView.findViewById(R.id.close_button_new).setOnClickListener(new RetryClickListener(this, 1));

        ((TextView)containerView.findViewById(R.id.gallery_title_view)).setText(getArguments().getString("args_title"));
        // Any failure reading or parsing the price, such as a missing key or non-numeric text,
        // lands in the catch and hides the view; empty text or "0" hides it too. Example: "250000"
        // shows as the rs prefix plus "250,000".
        try {
            JsonPrimitive priceprimitive = (JsonPrimitive) adModel.GetAdResponse.GetAd.getAttributes().get("Price");
            String price = priceprimitive.getAsString();
			if(TextUtils.isEmpty(price) || price.equals("0")){
				((TextView)containerView.findViewById(R.id.gallery_price_view)).setVisibility(View.GONE);
			} else {
			    DecimalFormat formatter = new DecimalFormat("##,##,###");
				String temp = formatter.format(Double.valueOf(price));
				((TextView)containerView.findViewById(R.id.gallery_price_view)).setText(getString(R.string.rs) + temp);
			}
        } catch (Exception e) {
            ((TextView)containerView.findViewById(R.id.gallery_price_view)).setVisibility(View.GONE);
        }

        counterView =  (TextView)containerView.findViewById(R.id.imgcountview_new);

        // The counter starts hidden when the start index is the appended ad page.
        if (curIndex >= imageUrls.size()) {
            counterView.setVisibility(View.INVISIBLE);
        } else {
            counterView.setVisibility(View.VISIBLE);
        }
        // The counter is 1-based: start index 0 with 5 images reads "1/5".
        counterView.setText(curIndex + 1 + "/" + imageUrls.size());


        // The host must be a VAPActivity. Its session's current index chooses the factory that
        // builds the footer section.
        VAPActivity activity = ((VAPActivity) getActivity());
        int position = activity.session.currentIndex;
        Fragment fragment = activity.getFactory(position).getSectionListCreator().createFooterSection(adModel);
        // Relies on the factory having set the footer's arguments already; they gain a gallery
        // flag, the model as JSON and the position.
        fragment.getArguments().putBoolean("from_vap_gallery", true);
        fragment.getArguments().putString("args_admodel", new Gson().toJson(this.adModel));
        fragment.getArguments().putInt("position", position);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses the child fragment manager, so the footer is tied to this gallery's lifecycle.
        fragmentTransaction.replace(R.id.native_ad_container_new, fragment, null);
        fragmentTransaction.commit();

        EventBus.getDefault().post(new Event("event_vap_gallery_shown"));
        return containerView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Posted after super, pairing with the shown event posted in onCreateView.
        EventBus.getDefault().post(new Event("event_vap_gallery_hidden"));
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public final void onPageSelected(int position) {
        // A null metacategory leaves the source as plain "lannovel".
        String source = new StringBuilder("lannovel").append(adModel.getAd()
                .getMetacategory() != null ? adModel.getAd().getMetacategory().getName():"").toString();
        // Tracks each swipe with the source "lannovel" plus the category name, and a label of the
        // source plus "_vap_image".
        StringBuilder label = new StringBuilder().append(source).append("_vap_image");
        GATracker.trackEvent(source, label.toString(), "_swipe");
        // Pages past the last image are the ad page; the counter is hidden there, but its text is
        // still updated.
        if (position >= imageUrls.size()) {
            counterView.setVisibility(View.INVISIBLE);
        } else {
            counterView.setVisibility(View.VISIBLE);
        }
        counterView.setText(position + 1 + "/" + imageUrls.size());
    }

    /**
     * An ad page fragment that puts whatever view contentRef holds into its AdView slot.
     * contentRef is not set in this fragment, and when it is empty nothing is added.
     */
    public static class GalleryAdFragment extends Fragment {

        public WeakReference contentRef;
        public AdView adView;

        public GalleryAdFragment() {}

        @Override
        public final void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getArguments();
        }

        @Nullable
        @Override
        public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.lannovel_ad_holder, container, false);
            adView = (AdView) view.findViewById(R.id.quick_ad_view_new);
            return view;
        }

        @Override
        public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if(contentRef != null && contentRef.get() != null) {
                adView.setVisibility(View.VISIBLE);
                // Clears earlier children so the slot holds only the referenced view.
                adView.removeAllViews();
                adView.removeAllViewsInLayout();
                adView.addView((View)contentRef.get());
            }
        }

        @Override
        public final void onDestroyView() {
            // Removing the children detaches the shared content view. An Android view can have
            // only one parent, so this lets it be added to another parent later.
            adView.removeAllViews();
            adView = null;
            super.onDestroyView();
        }

        public GalleryAdFragment(int i) {}
    }
}
