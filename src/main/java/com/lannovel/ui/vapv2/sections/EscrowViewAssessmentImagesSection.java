/*
 * Shows an ad's photos in a tabbed pager with up to three pages: product photos, assessment defect
 * images and dimension images, each added only when its count argument is non-zero. onViewCreated
 * decodes the ad from JSON arguments, fills the title and price header, builds one page fragment
 * per group, then picks the starting tab from the arguments. putSectionArgs copies the same index,
 * counts and origin into each page's arguments. AssessmentImageListener opens the full-screen
 * viewer when a page reports an image click, passing the ad on as JSON. Gallery shown and hidden
 * events are posted on the default EventBus as the view is created and destroyed.
 */
package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.events.Event;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.AssessmentImagesFragment;
import com.lannovel.ui.DimensionImagesFragment;
import com.lannovel.ui.ProductImagesFragment;
import com.lannovel.ui.vapv2.EscrowViewImagesAdapter;
import com.lannovel.ui.vapv2.EscrowViewImagesPagerAdapter;
import com.lannovel.ui.vapv2.VapBannerAdProvider;
import com.lannovel.ui.vapv2.VapSection;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EscrowViewAssessmentImagesSection extends VapSection
{
    /**
     * Set in onCreateView and used in onViewCreated, so it is only valid while the view exists.
     */
    public ViewPager pager;

    public String from;
    /**
     * -1 means no image index was passed; the range checks against the three counts then choose
     * the tab.
     */
    public int curIndex            = -1;
    /**
     * -1 means no explicit tab; any other value is handed to the pager as is.
     */
    public int tabIndex            = -1;
    public int productImageCount   = 0;
    public int assessmentImageCount= 0;
    public int dimensionImageCount = 0;
    public GetAdModel ad;
    /**
     * The page fragments are kept in fields, so a recreated view reuses the same instances instead
     * of building new ones.
     */
    public AssessmentImagesFragment assessmentImagesFragment;
    public DimensionImagesFragment dimensionImagesFragment;
    public ProductImagesFragment productImagesFragment;

    /**
     * Click handler given to each page; it opens the full-screen viewer at the tapped image, on
     * top of this gallery.
     */
    public class AssessmentImageListener implements EscrowViewImagesAdapter.AssessmentImageClickListener
    {
        /**
         * i is the tapped index within arrayList, the URLs of that page's images; both go to the
         * viewer unchanged, with this ad's title and JSON.
         */
        public final void onImageClick(int i, ArrayList arrayList)
        {
            Fragment viewImagesSection = new ViewImagesSection();
            Bundle bundle = new Bundle();
            // The list is copied into a fresh ArrayList, which putStringArrayList needs, so the
            // viewer does not share the page's list.
            bundle.putStringArrayList("args_url_list", new ArrayList(arrayList));
            bundle.putInt("args_cur_index", i);
            bundle.putString("args_title", ad.getAd().getTitle());
            bundle.putString("args_admodel", new Gson().toJson(ad));
            viewImagesSection.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replacing the toolbar container and adding to the back stack lets back navigation
            // pop the viewer and return to this gallery.
            transaction.replace(R.id.toolbar, viewImagesSection, "ViewImagesSection");
            transaction.addToBackStack("ViewImagesSection");
            transaction.commit();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the layout's root layout attributes are not applied from a
        // container.
        View view = inflater.inflate(R.layout.fragment_view_images_v2, null);
        pager = (ViewPager) view.findViewById(R.id.photos);
        // Paired with the hidden event in onDestroyView, so listeners see one shown and one hidden
        // event per view lifetime.
        EventBus.getDefault().post(new Event("event_vap_gallery_shown"));
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().post(new Event("event_vap_gallery_hidden"));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The ad must be decoded first: every later step, from the banner request to the page
        // arguments, reads ad.
        ad = new Gson().fromJson(getArguments().getString("args_admodel"), GetAdModel.class);
        VapBannerAdProvider.getInstance().requestBannerAd(getActivity(), ad, "gallery");
        curIndex = getArguments().getInt("args_cur_index", -1);
        productImageCount = getArguments().getInt("args_product_image_count", 0);
        dimensionImageCount = getArguments().getInt("args_dimension_image_count", 0);
        assessmentImageCount = getArguments().getInt("args_assessment_image_count", 0);
        tabIndex = getArguments().getInt("args_tab_index", -1);
        // Defaults to an empty string so the equals checks below and in putSectionArgs never run
        // on null.
        from = getArguments().getString("args_from", "");
        view.findViewById(R.id.back_navigation).setOnClickListener(new BackNavigationListener(this, 27));
        // Any failure in this block, such as a missing or non-primitive Price attribute or a price
        // Double.valueOf cannot parse, hides the whole title and price header through the catch.
        try
        {
            ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString("args_title"));
            String price = ((JsonPrimitive) ad.GetAdResponse.GetAd.getAttributes().get("Price")).getAsString();
            // An empty price or the exact string "0" hides the price line but keeps the title
            // shown.
            if (!TextUtils.isEmpty(price) && !price.equals("0"))
            {
                // DecimalFormat groups by the last interval in the pattern, three digits, and
                // shows no fraction: "150000" becomes "150,000" and "1500.75" becomes "1,501".
                String formattedPrice = new DecimalFormat("##,##,###").format(Double.valueOf(price));
                ((TextView) view.findViewById(R.id.rs_tv)).setText(getString(R.string.Rs) + formattedPrice);
                ((TextView) view.findViewById(R.id.rs_tv)).setVisibility(View.VISIBLE);
            }
            else
            {
                ((TextView) view.findViewById(R.id.rs_tv)).setVisibility(View.GONE);
            }
            // Reached only when nothing above threw, so the header shows only when the title and
            // price steps all succeeded.
            view.findViewById(R.id.title_price_layout).setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            ((TextView) view.findViewById(R.id.rs_tv)).setVisibility(View.GONE);
            view.findViewById(R.id.title_price_layout).setVisibility(View.GONE);
        }
        
        // Child fragment manager, because the pages are nested inside this fragment.
        EscrowViewImagesPagerAdapter adapter = new EscrowViewImagesPagerAdapter(getChildFragmentManager());
        // A group gets a tab only when its count argument is non-zero, while the tab title counts
        // the ad's own list.
        if (productImageCount != 0) {
            if (productImagesFragment == null) {
                productImagesFragment = new ProductImagesFragment();
            }
            Bundle bundle2 = new Bundle();
            // The ad's image list must be an ArrayList at runtime for this cast to work.
            bundle2.putStringArrayList("args_image_url_list", (ArrayList) ad.getAd().getImages());
            // Product photos have no captions, so an empty description list is sent.
            bundle2.putStringArrayList("args_description_list", new ArrayList());
            // Each page gets the same index, counts and origin this section received.
            putSectionArgs(bundle2);
            productImagesFragment.setArguments(bundle2);
            productImagesFragment.imageListener = new AssessmentImageListener();
            String title = getResources().getString(R.string.photos) + " (" + ad.getAd().getImages().size() + ")";
            adapter.fragments.add(productImagesFragment);
            adapter.titles.add(title);
        }
        // A group's tab position is the number of tabs added before it.
        int assessmentTab = adapter.fragments.size();
        if (assessmentImageCount != 0) {
            if (assessmentImagesFragment == null) {
                assessmentImagesFragment = new AssessmentImagesFragment();
            }
            Bundle bundle2 = new Bundle();
            // URLs and captions both come from the ad's defect list through EscrowHelper, so they
            // line up by position.
            bundle2.putStringArrayList("args_image_url_list", EscrowHelper.getAssessmentImages(ad.getAd().getAssessmentData().getAssesmentList().getDefects()));
            bundle2.putStringArrayList("args_description_list", EscrowHelper.getAssessmentDescriptions(ad.getAd().getAssessmentData().getAssesmentList().getDefects()));
            putSectionArgs(bundle2);
            assessmentImagesFragment.setArguments(bundle2);
            assessmentImagesFragment.imageListener = new AssessmentImageListener();
            String title = getResources().getString(R.string.assessments) + " (" + ad.getAd().getAssessmentData().getAssesmentList().getDefects().size() + ")";
            adapter.fragments.add(assessmentImagesFragment);
            adapter.titles.add(title);
        }
        // With no product or assessment images this is 0, so the dimensions page becomes the first
        // tab.
        int dimensionTab = adapter.fragments.size();
        if (dimensionImageCount != 0) {
            if (dimensionImagesFragment == null) {
                dimensionImagesFragment = new DimensionImagesFragment();
            }
            Bundle bundle2 = new Bundle();
            // Built like the assessment page, but from the ad's dimension list.
            bundle2.putStringArrayList("args_image_url_list", EscrowHelper.getAssessmentImages(ad.getAd().getAssessmentData().getAssesmentList().getDimensions()));
            bundle2.putStringArrayList("args_description_list", EscrowHelper.getAssessmentDescriptions(ad.getAd().getAssessmentData().getAssesmentList().getDimensions()));
            putSectionArgs(bundle2);
            dimensionImagesFragment.setArguments(bundle2);
            dimensionImagesFragment.imageListener = new AssessmentImageListener();
            String title = getResources().getString(R.string.dimensions) + " (" + ad.getAd().getAssessmentData().getAssesmentList().getDimensions().size() + ")";
            adapter.fragments.add(dimensionImagesFragment);
            adapter.titles.add(title);
        }
        pager.setAdapter(adapter);
        // Keeps two pages on each side alive, so with at most three tabs no page is destroyed
        // while swiping.
        pager.setOffscreenPageLimit(2);
        // Precedence: coming from AssessmentSection selects the assessment tab, then an explicit tabIndex, then
        // the range curIndex falls in. With 5 product, 3 assessment and 2 dimension images,
        // curIndex 6 lies in 5..7 and selects tab 1. A curIndex of -1 selects tab 0 whenever the
        // product count is at least 0.
        if (from.equals("AssessmentSection")) {
            pager.setCurrentItem(assessmentTab);
        } else if (tabIndex != -1) {
            // ViewPager clamps an out-of-range item to the nearest existing page.
            pager.setCurrentItem(tabIndex);
        } else if (curIndex < productImageCount) {
            pager.setCurrentItem(0);
        } else if (curIndex < assessmentImageCount + productImageCount) {
            pager.setCurrentItem(assessmentTab);
        } else if (curIndex < dimensionImageCount + assessmentImageCount + productImageCount) {
            pager.setCurrentItem(dimensionTab);
        }
        ((TabLayout) getView().findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    /**
     * Writes the index and three counts into a page's arguments; args_from is written only for
     * AssessmentSection, so other origins leave it absent.
     */
    public final void putSectionArgs(Bundle bundle)
    {
        bundle.putInt("args_cur_index", curIndex);
        bundle.putInt("args_product_image_count", productImageCount);
        bundle.putInt("args_assessment_image_count", assessmentImageCount);
        bundle.putInt("args_dimension_image_count", dimensionImageCount);
        if (from.equals("AssessmentSection"))
        {
            bundle.putString("args_from", from);
        }
    }
}
