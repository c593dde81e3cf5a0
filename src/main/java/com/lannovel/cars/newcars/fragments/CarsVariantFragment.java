/*
 * Shows one new-car variant page. onCreateView reads the brand, model and variant from the hosting
 * activity's variantBundle extra and fills the header. It then starts the variant-page request,
 * tagged with requestTag, whose results go to an ApiResultListener bound to this fragment.
 * onActivityCreated then sets up the toolbar menu, shows a blocking progress dialog and sends the
 * screen tracking. When no city is stored, a choose-city dialog appears; its positive button opens
 * city selection with request code 701, and onActivityResult stores the chosen city and broadcasts
 * it to the receiver registered next to the dialog. onDestroyView cancels the request, dismisses
 * the dialog and unregisters that receiver.
 */
package com.lannovel.cars.newcars.fragments;

import A7.CityChangeReceiver;

import I3.ApiResultListener;
import I3.ChangeCityClickListener;
import I3.OnRoadDetailsClickListener;
import I3.ClickDelegateListener;
import I3.MenuItemClickListener;
import I3.VariantPagerHolder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.cars.helper.CarsGAHelper;
import com.lannovel.cars.newcars.adapters.OtherVariantAdapter;
import com.lannovel.cars.newcars.newcars_rest.NewCarsRestHelper;
import com.lannovel.cars.newcars.view.CustomViewPager;
import com.lannovel.homes.Utils;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CarsVariantFragment extends Fragment implements OtherVariantAdapter.OnAdapterItemClickInterface, Serializable, DialogInterface.OnClickListener
{
    public static final HashMap variantCache = new HashMap();
    /**
     * Registered in onCreateView only while no city is stored, and unregistered and cleared in
     * onDestroyView; null means no receiver is registered.
     */
    public CityChangeReceiver cityChangeReceiver;
    public String cityName = "";
    /**
     * Zero means no city is chosen; it hides the city button and triggers the choose-city prompt
     * in onCreateView.
     */
    public long cityId = 0;
    public String brandName = "";
    public String modelName = "";
    public String variantName = "";
    public String sectionTitle = "";
    public String shareUrl = "";
    /**
     * The activity's variantBundle extra, which is also passed unchanged to getVariantPage as the
     * request input.
     */
    public Bundle requestBundle;
    public TextView brandText;
    public TextView modelText;
    public LannovelImageView photoView;
    public VariantPagerHolder pagerHolder;
    public ArrayList images;
    public ArrayList fuelTypes;
    public ArrayList variantItems;
    public TextViewCustom changeCityLabel;
    public TextViewCustom cityButton;
    public TextView titleText;
    public String priceText = "";
    public String carTitle = "";
    public LinearLayout specsContainer;
    public HashMap modelCache, brandCache;
    public String[] sectionNames = new String[0];
    public String variantKey;
    /**
     * Created in onActivityCreated; onDestroyView dismisses it if it is still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Taken from the launching intent's fromGA extra and sent as tracking dimension 5.
     */
    public String gaSource = "";
    public boolean cityPrompted = false;
    public Bundle idNamesBundle;
    /**
     * Identity-only tag on the variant-page request, so onDestroyView cancels exactly the requests
     * this fragment started.
     */
    public final Object requestTag = new Object();

    /**
     * Runs after onCreateView, so the toolbar lookup finds the inflated layout; with no view, only
     * the dialog and tracking steps run.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null)
        {
            Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
            toolbar.inflateMenu(R.menu.menu_share);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getView().findViewById(R.id.collapsing_layout);
            AppBarLayout appBarLayout = (AppBarLayout) getView().findViewById(R.id.app_bar);
            if (collapsingToolbarLayout != null && appBarLayout != null)
            {
                // The collapsing toolbar's scrim appears once its visible height drops to 70dp,
                // converted to pixels for the current display density.
                collapsingToolbarLayout.setScrimVisibleHeightTrigger((int) DisplayUtils.dpToPx(getContext(), 70.0F));
            }
            toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
            toolbar.setNavigationOnClickListener(new ClickDelegateListener(this, 1));

            // Only sharing is offered on this page
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                switch (menuItem.getItemId()) {
                    case R.id.action_refresh:
                    case R.id.action_add_to_compare:
                        menuItem.setVisible(false);
                        break;
                    default:
                        break;
                }
            }
        }

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        this.progressDialog = progressDialog;
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        // Not cancelable, so the user can't close it with back while the variant page loads.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        final HashMap hashMap = new HashMap();
        hashMap.put("catname", "cars-bikes");
        hashMap.put("subcatname", "new-cars");
        hashMap.put("flow", "new");
        getActivity().getApplicationContext();
        GATracker.CODE code = GATracker.CODE.TUTORIAL_SEARCH;
        // Dimensions 1, 2, 3 and 5 are set first so they are already in place when trackScreen
        // runs at the end.
        GATracker.setDimension(1, UserUtils.getCityName());
        GATracker.setDimension(2, "Cars & Bikes");
        GATracker.setDimension(3, "Cars");
        GATracker.setDimension(5, gaSource);
        if (getActivity() != null && getActivity().getIntent() != null) {
            // UTM data is tracked only when the activity and its intent are present.
            CarsGAHelper.trackUtm(getActivity().getIntent());
        }
        GATracker.trackScreen("variant_page");
    }

    /**
     * Reacts only to the city-selection result (request code 701, started from onClick) with
     * RESULT_OK while attached; any other result goes no further than super.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent)
    {
        super.onActivityResult(i, i2, intent);
        if (i == 701 && i2 == Activity.RESULT_OK && getActivity() != null)
        {
            // A missing selected_city_id extra reads as 0, which is the same as no city.
            long longExtra = intent.getLongExtra("selected_city_id", 0);
            Long cityId1 = Long.valueOf(longExtra);
            String stringExtra = intent.getStringExtra("selected_item");
            this.cityId = longExtra;
            this.cityName = stringExtra;
            // The city is saved to the user settings and then broadcast as home_city_changed under
            // the custom permission, the permission the receiver from onCreateView requires of
            // senders; cityId goes out as a boxed Long extra.
            com.lannovel.old.utils.UserUtils.setCityId(longExtra, getActivity());
            com.lannovel.old.utils.UserUtils.setCityName(stringExtra);
            Intent intent1 = new Intent("home_city_changed");
            intent1.putExtra("cityId", cityId1);
            intent1.putExtra("cityName", stringExtra);
            getActivity().sendBroadcast(intent1, "com.lannovel.permission.CUSTOM_BROADCAST");
        }
    }

    /**
     * Click handler for the choose-city dialog: any button clears chooseCityDialog, so
     * onCreateView stops prompting afterwards, and only which == -1
     * (DialogInterface.BUTTON_POSITIVE) opens CitySelectionActivity with request code 701.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        SharedPreferenceManager.putBoolean(getActivity(), "chooseCityDialog", false);
        if (-1 == which) {
            startActivityForResult(new Intent(getActivity(), CitySelectionActivity.class), 701);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View itemView = layoutInflater.inflate(R.layout.car_variant_pager, viewGroup, false);

        brandText = (TextView) itemView.findViewById(R.id.brand);
        modelText = (TextView) itemView.findViewById(R.id.model);
        photoView = (LannovelImageView) itemView.findViewById(R.id.carphoto);
        changeCityLabel = (TextViewCustom) itemView.findViewById(R.id.changeCityLabel);
        cityButton = (TextViewCustom) itemView.findViewById(R.id.city_button);
        titleText = (TextView) itemView.findViewById(R.id.title);
        specsContainer = (LinearLayout) itemView.findViewById(R.id.specsContainer);

        TextViewCustom onRoadPriceHeading = (TextViewCustom) itemView.findViewById(R.id.onRoadPriceHeading);
        
        onRoadPriceHeading.setOnClickListener(new ChangeCityClickListener(this));
        changeCityLabel.setOnClickListener(new OnRoadDetailsClickListener(this));

        VariantPagerHolder holder = new VariantPagerHolder();
        holder.viewPager = (CustomViewPager) itemView.findViewById(R.id.viewpager);
        holder.tabLayout = (TabLayout) itemView.findViewById(R.id.tabs);
        holder.layout = (LinearLayout) itemView.findViewById(R.id.pageLayout);
        holder.titleView = (TextView) itemView.findViewById(R.id.overview);
        pagerHolder = holder;
        // The hosting activity's intent has to carry a variantBundle, because its brand, model,
        // variant and idnameBundle are read from it straight away.
        Bundle bundleExtra = getActivity().getIntent().getBundleExtra("variantBundle");
        requestBundle = bundleExtra;
        if (getActivity() != null && getActivity().getIntent() != null) {
            gaSource = getActivity().getIntent().getStringExtra("fromGA");
        }
        // The city comes from the stored user settings, not from the bundle.
        cityId = com.lannovel.old.utils.UserUtils.getCityId();
        cityName = com.lannovel.old.utils.UserUtils.getCityName();
        brandName = bundleExtra.getString("brand");
        modelName = bundleExtra.getString("model");
        variantName = bundleExtra.getString("variant");
        idNamesBundle = bundleExtra.getBundle("idnameBundle");
        // The title joins brand, model and variant with spaces; for example, brand B, model M and
        // variant V give "B M V".
        titleText.setText(brandName + " " + modelName + " " + variantName);
        TextView cityText = (TextView) itemView.findViewById(R.id.onewcity);
        // An empty city name shows nothing; otherwise the name follows a comma, so the city Town
        // shows as ", Town".
        cityText.setText(TextUtils.isEmpty(cityName) ? "" : ", " + cityName);
        // Same rule as NewCarsOnRoadPriceSection: with no brand or no stored city, the city button
        // is hidden.
        if (TextUtils.isEmpty(brandName) || cityId == 0) {
            cityButton.setVisibility(View.GONE);
        }
        cityButton.setOnClickListener(new ClickDelegateListener(this, 0));

        synchronized (this) {
            // The variant bundle is the request input, results arrive through ApiResultListener,
            // and requestTag lets onDestroyView cancel the call.
            NewCarsRestHelper.getVariantPage(bundleExtra, new ApiResultListener(this), requestTag);
        }

        // Defaults to true, so the prompt keeps appearing until onClick clears the flag.
        boolean cityPromptEnabled = SharedPreferenceManager.getBoolean(getActivity(), "chooseCityDialog", true);
        if (cityId == 0 && cityPromptEnabled) {
            // Registered at most once per view, not exported, and it accepts only senders
            // holding the custom broadcast permission.
            if (cityChangeReceiver == null) {
                cityChangeReceiver = new CityChangeReceiver(this, 5);
                ContextCompat.registerReceiver(requireActivity(), cityChangeReceiver, new IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            // This fragment is passed as the dialog's click listener for both buttons, so its
            // onClick decides what each one does.
            Utils.showAlertDialog(getActivity(), getString(R.string.choose_city_popup), getString(R.string.choose_your_city_to_get), getString(R.string.change_city_positive), getString(R.string.keep_defaut_city), this, this);
        }

        return itemView;
    }

    /**
     * Cancels any request still running under requestTag and dismisses the loading dialog before
     * the views go, then unregisters the city receiver.
     */
    @Override
    public final void onDestroyView() {
        LannovelNetwork.getInstance().cancel(requestTag);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if ((getActivity() != null) & (cityChangeReceiver != null)) {
            getActivity().unregisterReceiver(cityChangeReceiver);
            // Clearing the field lets a recreated view register a fresh receiver, because
            // onCreateView registers only when this is null.
            cityChangeReceiver = null;
        }

        super.onDestroyView();
    }

    /**
     * Home finishes the activity, and share builds a link and opens a chooser; every item, handled
     * or not, returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        }

        if (id == R.id.action_share) {
            GATracker.trackEvent("quikrcars", "share", "variantpage");

            Context context = getActivity();
            // Brand and model are joined with a comma and split back, so parts[0] is the brand and
            // parts[1] the model when neither contains a comma; in each path segment spaces become
            // %20, so model "M X" becomes "M%20X".
            String brandModel = brandName + "," + modelName;
            String[] parts = brandModel.split(",");
            String shareLink = "http://www.marketplace.example/Cars/variant/" + parts[0].replace(" ", "%20") + "/" + parts[1].replace(" ", "%20") + "/" + variantName.replace(" ", "%20");

            // The shared text is the link, a blank line, "brand,model variant", the car_share_text
            // string and the store listing address; the last argument is brand, model and variant
            // joined by spaces.
            new IntentChooser((AppCompatActivity) getActivity(), (shareLink + "\n\n" + (brandModel + " " + variantName + "\n") + context.getResources().getString(R.string.car_share_text) + "http://play.google.com/store/apps/details?id=com.lannovel"), "newCarsVariant", "screenNewCarsVariant", (brandName + " " + modelName + " " + variantName));
        }

        return true;
    }

    /**
     * Pages are image views that act as their own keys: identity decides isViewFromObject and the
     * removal callback casts the object back to LannovelImageView.
     */
    public class ImagepagerAdapter extends PagerAdapter
    {
        @Override
        public final void destroyItem(ViewGroup pager, int i, Object obj)
        {
            pager.removeView((LannovelImageView) obj);
        }

        @Override
        public final int getCount()
        {
            throw null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            throw null;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
