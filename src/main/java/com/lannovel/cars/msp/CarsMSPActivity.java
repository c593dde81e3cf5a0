/*
 * Drives a lookup form for brand, model, year, variant and kms that switches between a cars mode
 * and a bikes mode. A mode switch can come from either toggle button or from a subcatID extra read
 * in onCreate. Each switch sets isBikes, shows or hides the year and kms rows, and clears the
 * field text, dialogs and selections. When the network is up it then requests the brand list
 * through MSPNetworkUtil, and finally restyles the two toggle buttons. The field views and the
 * submit button get click listeners built with this activity, and the final listener fields are
 * the callbacks handed to the fetches. Every request carries requestTag, so onDestroy can cancel
 * them all together.
 */
package com.lannovel.cars.msp;

import msplisteners.AuthCallbackHandler;
import msplisteners.ContainerClickListener;
import msplisteners.IdentifierClickListener;
import msplisteners.AnimationEndListener;
import msplisteners.EmptyButtonListener;
import msplisteners.DialogHost;
import msplisteners.InternalStorageTask;
import msplisteners.ErrorRetryListener;
import msplisteners.ItemScrollListener;
import msplisteners.BikeBrandListener;
import msplisteners.CategorySelectionListener;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.Utils;
import drawabletint.DrawableTintUtils;

public class CarsMSPActivity extends BaseActivity {

    /**
     * Five contiguous ranges written as "low-high" strings; each upper bound is the next range's
     * lower bound, e.g. 5000 ends the first range and starts the second.
     */
    public final String[] priceRanges = {"0-5000", "5000-20000", "20000-50000", "50000-200000", "200000-9900000"};
    /**
     * Boxed mode flag: true for bikes, false for cars. It starts false, so the form counts as cars
     * until a mode switch says otherwise.
     */
    public Boolean isBikes = false;

    /**
     * One shared tag object for every request this activity sends, so a single cancel by this tag
     * in onDestroy covers all of this instance's fetches.
     */
    public final Object requestTag = new Object();
    /**
     * Switches the form to bikes mode; the View parameter lets a layout click handler call it. The
     * steps run in order: flag, rows, clearing, fetch, then button styling.
     */
    public void onBikesForm(View view) {
        // Set before the fetch, so the mode is already current when the shared brandListener is
        // handed the request.
        isBikes = true;
        // Both views are looked up again by the same ids, so this method does not depend on
        // onCreate's earlier lookup of them.
        yearView = (TextViewCustom) findViewById(R.id.year_textview);
        kmsView = (TextViewCustom) findViewById(R.id.kms_textview);
        // Bikes mode has no year or kms input, so both rows become GONE and take no space in the
        // layout.
        yearView.setVisibility(View.GONE);
        kmsView.setVisibility(View.GONE);

        brandView.setText("");
        modelView.setText("");
        yearView.setText("");
        variantView.setText("");

        // Nulling each dialog discards any dialog built for the previous mode's options.
        brandDialog = null;
        modelDialog = null;
        yearDialog = null;
        variantDialog = null;

        // Clearing these flags marks the form as having no brand or model picked.
        brandSelected = false;
        modelSelected = false;

        // Bikes mode resets the selections to null, while the cars path resets them to empty
        // strings, so any code reading these fields must handle both values.
        selectedBrand = null;
        selectedModel = null;
        selectedYear = null;
        selectedVariant = null;
        selectedKms = null;

        // With no network only a toast is shown: no request is sent, refreshUiNow is not called,
        // and brandOptions keeps whatever list it held before.
        if(!Utils.isNetworkAvailable(this)){
            Toast.makeText(activity, activity.getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        }else{
            // Queues the bike brand request under requestTag; refreshUiNow runs right after
            // queueing, before any response can have arrived.
            MSPNetworkUtil.fetchBikeBrands(brandListener, requestTag);
            refreshUiNow();
        }


        // Setting up UI.
        Button bikesButton = (Button) findViewById(R.id.select_bikes_button);
        // Styles the bikes button as selected, with its icon and text in the enabled color; the
        // cars button below gets the DarkRed style.
        tintButton(bikesButton, getResources().getDrawable(R.drawable.bike), getResources().getColor(R.color.msp_button_enabled));
        bikesButton.setBackgroundResource(R.drawable.msp_left_button_drawable);
        bikesButton.setText(getString(R.string.bikes_string));
        bikesButton.setTextColor(getResources().getColor(R.color.msp_button_enabled));

        Button carsButton = (Button) findViewById(R.id.select_cars_button);
        carsButton.setBackgroundResource(R.drawable.msp_right_button_drawable);
        tintButton(carsButton, getResources().getDrawable(R.drawable.car), getResources().getColor(R.color.DarkRed));
        carsButton.setText(getString(R.string.cars_string));
        carsButton.setTextColor(getResources().getColor(R.color.DarkRed));
    }

    /**
     * Mirror of onBikesForm for cars mode. It shows the year and kms rows, clears all five fields
     * including kms, resets the selections to empty strings and fetches car brands.
     */
    public void onCarsForm(View view) {
        isBikes = false;
        yearView = (TextViewCustom) findViewById(R.id.year_textview);
        kmsView = (TextViewCustom) findViewById(R.id.kms_textview);
        yearView.setVisibility(View.VISIBLE);
        kmsView.setVisibility(View.VISIBLE);

        brandView.setText("");
        modelView.setText("");
        yearView.setText("");
        variantView.setText("");
        kmsView.setText("");

        brandSelected = false;
        modelSelected = false;

        brandDialog = null;
        modelDialog = null;
        yearDialog = null;
        variantDialog = null;

        selectedBrand = "";
        selectedModel = "";
        selectedYear = "";
        selectedVariant = "";
        selectedKms = "";

        if(!Utils.isNetworkAvailable(this)){
            Toast.makeText(activity, activity.getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        }else{
            // fetchCarBrands takes the same brandListener, passed here as an MspResponseListener.
            MSPNetworkUtil.fetchCarBrands(brandListener, requestTag);
            refreshUiNow();
        }

        // Setting up UI.
        Button carsButton = (Button) findViewById(R.id.select_cars_button);
        // The selected background and the enabled color mark cars as the active mode; the bikes
        // button gets the unselected background and DarkRed.
        carsButton.setBackgroundResource(R.drawable.msp_right_button_drawable_selected);
        carsButton.setText(getString(R.string.cars_string));
        tintButton(carsButton, getResources().getDrawable(R.drawable.car), getResources().getColor(R.color.msp_button_enabled));
        carsButton.setTextColor(getResources().getColor(R.color.msp_button_enabled));

        Button bikesButton = (Button) findViewById(R.id.select_bikes_button);
        bikesButton.setBackgroundResource(R.drawable.msp_left_button_drawable_unselected);
        bikesButton.setTextColor(getResources().getColor(R.color.DarkRed));
        tintButton(bikesButton, getResources().getDrawable(R.drawable.bike), getResources().getColor(R.color.DarkRed));
    }

    /**
     * Self reference assigned in onCreate and used for the no-network toasts, so the mode-switch
     * methods rely on onCreate having run first.
     */
    public CarsMSPActivity activity;
    /**
     * Filled in onCreate; yearView and kmsView are also reassigned, with the same ids, by every
     * mode switch.
     */
    public TextViewCustom brandView, modelView, yearView, variantView, kmsView;
    public Button submitButton;
    public RadioGroup radioGroup;

    /**
     * Static, so it needs no activity state. It wraps the drawable, applies the color through
     * DrawableTintUtils, then sets it as the left compound drawable, which clears any top, right
     * or bottom drawables on the button.
     */
    public static void tintButton(Button button, Drawable drawable, int color) {
        // Wrap the drawable and tint
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableTintUtils.setTint(wrappedDrawable, color);

        // Set the tinted drawable to the button
        button.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null);
    }

    /**
     * Inflates the form, looks up the views, attaches one click listener per field, then applies
     * the mode given by the subcatID extra.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_msp_main);
        // Assigned before any toast path below can read activity.
        activity = this;

        brandView = (TextViewCustom) findViewById(R.id.brand_textview);
        modelView = (TextViewCustom) findViewById(R.id.model_textview);
        yearView = (TextViewCustom) findViewById(R.id.year_textview);
        variantView = (TextViewCustom) findViewById(R.id.variant_textview);
        kmsView = (TextViewCustom) findViewById(R.id.kms_textview);
        submitButton = (Button) findViewById(R.id.submit_button);
        radioGroup = (RadioGroup) findViewById(R.id.main_radio_group);

        // Setting Click Listeners.
        brandView.setOnClickListener(new AnimationEndListener(this));
        // Each field view, like brandView above and submitButton below, gets its own listener
        // object constructed with this activity.
        modelView.setOnClickListener(new EmptyButtonListener(this));
        variantView.setOnClickListener(new DialogHost(this));
        yearView.setOnClickListener(new InternalStorageTask(this));
        kmsView.setOnClickListener(new ErrorRetryListener(this));
        submitButton.setOnClickListener(new ItemScrollListener(this));

        Bundle bundle = getIntent().getExtras();

        // The mode comes from the subcatID string extra: "71" selects cars and "72" selects bikes,
        // the same values CarsMspResultActivity sends when recalculating. Any other value, or no
        // extra, leaves isBikes false, sends no brand request and leaves the buttons as the layout
        // defines them.
        if (bundle != null && bundle.containsKey("subcatID")) {
            subCatId = bundle.getString("subcatID");

            // Cars setup matching onCarsForm step for step, except that the bikes button uses
            // msp_button_unselected for its text and icon instead of DarkRed.
            if(subCatId.equalsIgnoreCase("71")){
                isBikes = false;
                yearView = (TextViewCustom) findViewById(R.id.year_textview);
                kmsView = (TextViewCustom) findViewById(R.id.kms_textview);
                yearView.setVisibility(View.VISIBLE);
                kmsView.setVisibility(View.VISIBLE);

                brandView.setText("");
                modelView.setText("");
                yearView.setText("");
                variantView.setText("");
                kmsView.setText("");

                brandSelected = false;
                modelSelected = false;

                brandDialog = null;
                modelDialog = null;
                yearDialog = null;
                variantDialog = null;
                selectedBrand = "";
                selectedModel = "";
                selectedYear = "";
                selectedVariant = "";
                selectedKms = "";

                if(!Utils.isNetworkAvailable(this)){
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                }else{
                    MSPNetworkUtil.fetchCarBrands(brandListener, requestTag);
                    refreshUiNow();
                }

                // Setting up UI.
                Button carsButton = (Button) findViewById(R.id.select_cars_button);
                carsButton.setBackgroundResource(R.drawable.msp_right_button_drawable_selected);
                carsButton.setText(getString(R.string.cars_string));
                tintButton(carsButton, getResources().getDrawable(R.drawable.car), getResources().getColor(R.color.msp_button_enabled));
                carsButton.setTextColor(getResources().getColor(R.color.msp_button_enabled));

                Button bikesButton = (Button) findViewById(R.id.select_bikes_button);
                bikesButton.setBackgroundResource(R.drawable.msp_left_button_drawable_unselected);
                bikesButton.setText(getString(R.string.bikes_string));
                bikesButton.setTextColor(getResources().getColor(R.color.msp_button_unselected));
                tintButton(bikesButton, getResources().getDrawable(R.drawable.bike), getResources().getColor(R.color.msp_button_unselected));

            }else if (subCatId.equalsIgnoreCase("72")) {

                // Bikes setup matching onBikesForm step for step.
                isBikes = true;
                yearView = (TextViewCustom) findViewById(R.id.year_textview);
                kmsView = (TextViewCustom) findViewById(R.id.kms_textview);
                yearView.setVisibility(View.GONE);
                kmsView.setVisibility(View.GONE);

                brandView.setText("");
                modelView.setText("");
                yearView.setText("");
                variantView.setText("");

                brandDialog = null;
                modelDialog = null;
                yearDialog = null;
                variantDialog = null;

                brandSelected = false;
                modelSelected = false;

                selectedBrand = null;
                selectedModel = null;
                selectedYear = null;
                selectedVariant = null;
                selectedKms = null;

                if(!Utils.isNetworkAvailable(this)){
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                }else{
                    MSPNetworkUtil.fetchBikeBrands(brandListener, requestTag);
                    refreshUiNow();
                }


                // Setting up UI.
                Button bikesButton = (Button) findViewById(R.id.select_bikes_button);
                tintButton(bikesButton, getResources().getDrawable(R.drawable.bike), getResources().getColor(R.color.msp_button_enabled));
                bikesButton.setBackgroundResource(R.drawable.msp_left_button_drawable);
                bikesButton.setText(getString(R.string.bikes_string));
                bikesButton.setTextColor(getResources().getColor(R.color.msp_button_enabled));

                Button carsButton = (Button) findViewById(R.id.select_cars_button);
                carsButton.setBackgroundResource(R.drawable.msp_right_button_drawable);
                tintButton(carsButton, getResources().getDrawable(R.drawable.car), getResources().getColor(R.color.DarkRed));
                carsButton.setText(getString(R.string.cars_string));
                carsButton.setTextColor(getResources().getColor(R.color.DarkRed));
            }
        }
    }

    /**
     * Cancels every request sent with requestTag before handing teardown to super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        //Cancel out standing/queued requests
        LannovelNetwork.getNetworkManager().cancel(requestTag);
        super.onDestroy();
    }

    public String selectedBrand, selectedModel, selectedYear, selectedVariant, selectedKms;
    /**
     * Keeps the raw extra string read in onCreate; the toggle buttons change isBikes but not this
     * field.
     */
    public String subCatId;
    /**
     * Option arrays for the pickers; no mode switch resets them, so each keeps the last list
     * stored in it.
     */
    public String[] brandOptions;
    public String[] yearOptions;
    public String[] modelOptions;
    public String[] variantOptions;
    /**
     * cityDialog is left alone by mode switches, unlike the other four dialogs.
     */
    public AlertDialog brandDialog, modelDialog, yearDialog, variantDialog, cityDialog;

    public AlertDialog.Builder dialogBuilder;
    /**
     * yearSelected is not reset by mode switches, unlike brandSelected and modelSelected.
     */
    public boolean brandSelected, modelSelected, yearSelected;

    /**
     * The listener fields are final and are built with this during construction, before onCreate
     * runs, and every mode switch reuses the same instance. brandListener is passed to both
     * fetchBikeBrands and fetchCarBrands, so its type also satisfies MspResponseListener.
     */
    public final BikeBrandListener brandListener = new BikeBrandListener(this);

    /**
     * Its type matches the listener parameter of fetchBikeModels.
     */
    public final CategorySelectionListener modelListener = new CategorySelectionListener(this);

    /**
     * Its type matches the listener parameter of both fetchCarYears and fetchBikeYears.
     */
    public final AuthCallbackHandler yearListener = new AuthCallbackHandler(this);


    /**
     * Its type matches the listener parameter of fetchCarVariants.
     */
    public final ContainerClickListener variantListener = new ContainerClickListener(this);

    public final IdentifierClickListener kmsListener = new IdentifierClickListener(this);
    public int pendingCount;
}
