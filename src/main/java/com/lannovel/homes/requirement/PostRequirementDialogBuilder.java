/*
 * Shows a full-screen form in which a user posts a property requirement: transaction (sale, rent
 * or PG), locality, property type, BHK, price range and contact details. onCreate reads a campaign
 * type and its model from the argument bundle, prefills the form from whichever of four model
 * kinds matches, and copies name, mobile and email from the stored user. Touching a field opens a
 * single-choice picker or the locality picker, and each choice writes both the field text and an
 * index field that later pickers read to narrow the price lists. The post button checks the fields
 * in a fixed order, then either posts at once or starts mobile login, whose success callback posts
 * the same form. Several fields are static, so they are shared by all instances and outlive any
 * one dialog.
 */
package com.lannovel.homes.requirement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.models.localities.LocalityInfo;
import com.lannovel.homes.models.vap.Configuration;
import com.lannovel.homes.models.vap.ProjectSnippet;
import com.lannovel.homes.models.vap.PropertySnippet;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.project.model.PriceRange;
import com.lannovel.homes.project.model.Project;
import com.lannovel.homes.project.model.Unit;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.ui.ReSendQueryActivity;
import com.lannovel.homes.widget.RELocalities;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as its own listener for touches, clicks, radio and checkbox changes, the post request's
 * result, the locality picker's result and the login result, so every callback reads and writes
 * the same instance fields.
 */
public class PostRequirementDialogBuilder extends Dialog implements View.OnTouchListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, REPostRequirementRequest.CallBack, RELocalities.SelectedLocalitiesResult, VerificationActivity.onActivityresult
{
    /**
     * Bundle given to the constructor; onCreate reads the campaign keys from it.
     */
    public Bundle argument;
    /**
     * Most recent result dialog and most recent picker; the picker's click listener dismisses
     * through optionsDialog, so the field must hold the picker currently shown.
     */
    public AlertDialog resultDialog, optionsDialog;
    /**
     * Picker-backed fields: onTouch opens a list for each, and the checks in onClick read their
     * trimmed text.
     */
    public EditText localityInput, propertyTypeInput, bhkInput, minPriceInput, maxPriceInput;

    public RadioButton saleRadio, rentRadio, pgRadio;

    /**
     * Row holding the loan checkbox, shown only for sale.
     */
    public LinearLayout loanLayout;
    /**
     * Static and reassigned by every onCreate; submitRequirement reads its checked state only
     * while loanRequired is true.
     */
    public static CheckBox loanCheckBox;
    /**
     * Static. onCreate sets it from the prefilled transaction once the form is filled, and
     * setLoanRequirementVisible keeps it in step with the loan row.
     */
    public static boolean loanRequired;
    /**
     * Set when the form is opened for a project rather than a listing.
     */
    public static boolean isProjectRequirement;

    /**
     * Static and shared by all instances, replaced by each constructor call; the code casts it to
     * Activity, and to FragmentActivity for the locality picker, so it must be one.
     */
    public static Context context;

    /**
     * Static copies of the bundle values: campaignType picks the prefill branch and the posted
     * campaignId, while sourceType decides whether projectId or listingId is posted and is also
     * sent as source and goalType.
     */
    public static String campaignType, sourceType;

    /**
     * Only the model named by campaignType is read from the bundle; the other three stay null.
     */
    public VapMain vapModel;
    public REAdListModel listingModel;
    public REProjectDetailModel.ProjectDetailModel projectModel;
    public Project projectSnbModel;

    /**
     * Filled during prefill; submitRequirement sends at most one of them, chosen by sourceType.
     */
    public String projectId, listingId;

    /**
     * 0 for sale, 1 for rent, 2 for PG, matching the radio buttons; it picks the property type
     * list and the price lists.
     */
    public int transactionIndex;
    /**
     * Position of the chosen entry in the current type list, or -1 for none; passed to the picker
     * so that entry is preselected.
     */
    public int typeIndex;
    /**
     * Position in bhkOptions, or -1 for none.
     */
    public int bhkIndex;
    /**
     * Position of the chosen minimum in the full sale or rent list, or -1; prefilled prices set
     * only the text and leave it at -1, so the pickers open unnarrowed.
     */
    public int minPriceIndex;
    /**
     * Position of the chosen maximum counted from the start of the matching _lac list, or -1, even
     * when the picker showed a trimmed copy of that list.
     */
    public int maxPriceIndex;

    /**
     * Untyped list of LocalityInfo objects: prefill adds one, the locality picker replaces the
     * contents, and only the first entry's id is posted.
     */
    public ArrayList selectedLocalities;

    /**
     * Labels carry padding spaces, so every comparison against them trims first.
     */
    public CharSequence[] saleTypeOptions, rentTypeOptions, pgTypeOptions, bhkOptions;

    /**
     * Compared, ignoring case, with the trimmed property type text by isKnownPropertyType.
     */
    public String[] knownPropertyTypes;

    /**
     * Static so the static prefillUserDetails can reach it; onCreate assigns these three before
     * calling it.
     */
    public static EditText nameInput;
    public static EditText mobileInput;
    public static EditText emailInput;

    /**
     * Minimum choices for sale, 50 entries from 50000 up to 5 Cr.
     */
    public CharSequence[] salePriceOptions;

    /**
     * Maximum choices for sale: entry k equals salePriceOptions entry k + 10 up to k = 39 (5 Cr),
     * then the list runs on to 100 Cr, so every entry lies above the first ten minimums.
     */
    public CharSequence[] salePriceOptions_lac;

    /**
     * Minimum choices for rent, 50 entries from 1000 up to 100000.
     */
    public CharSequence[] rentPriceOptions;

    /**
     * Maximum choices for rent with the same offset: entry k equals rentPriceOptions entry k + 10
     * up to k = 39 (100000), then it continues to 5000000.
     */
    public CharSequence[] rentPriceOptions_lac;

    /**
     * Fills the option lists, marks every picker choice as empty with -1 while the transaction
     * starts at sale, and stores cntx in the static context, replacing any earlier instance's
     * value.
     */
    public PostRequirementDialogBuilder(Context cntx, Bundle arguments)
    {
        super(cntx);

        transactionIndex = 0;
        typeIndex = -1;
        bhkIndex = -1;
        minPriceIndex = -1;
        maxPriceIndex = -1;

        saleTypeOptions =
                new CharSequence[] { " Apartment ", " Villa ", " Builder Floor ", " Land ", " Plot ", " Shop ", " Complex ", " Office " };
        rentTypeOptions =
                new CharSequence[] { " Apartment ", " Villa ", " PG ", " Flatmates ", " Builder Floor ", " Shop ", " Complex ", " Office " };
        pgTypeOptions = new CharSequence[] { " PG ", " Flatmates " };
        bhkOptions = new CharSequence[] { " 1 BHK ", " 1.5 BHK ", " 2 BHK ", " 2.5 BHK ", " 3 BHK ", " 3.5 BHK ", " 4 BHK ", " 4+ BHK " };

        salePriceOptions = new CharSequence[] { " 50000 ", " 1 Lac ", " 1.5 Lac ", " 2 Lac ", " 2.5 Lac ", " 3 Lac ", " 3.5 Lac ", " 4 Lac ", " 4.5 Lac ", " 5 Lac ", " 5.5 Lac ", " 6 Lac ", " 6.5 Lac ", " 7 Lac ", " 7.5 Lac ", " 8 Lac ", " 8.5 Lac ", " 9 Lac ", " 9.5 Lac ", " 10 Lac ", " 11 Lac ", " 12 Lac ", " 13 Lac ", " 14 Lac ", " 15 Lac ", " 20 Lac ", " 25 Lac ", " 30 Lac ", " 35 Lac ", " 40 Lac ", " 45 Lac ", " 50 Lac ", " 55 Lac ", " 60 Lac ", " 65 Lac ", " 70 Lac ", " 75 Lac ", " 80 Lac ", " 85 Lac ", " 90 Lac ", " 95 Lac ", " 1 Cr ", " 1.5 Cr ", " 2 Cr ", " 2.5 Cr ", " 3 Cr ", " 3.5 Cr ", " 4 Cr ", " 4.5 Cr ", " 5 Cr " };

        salePriceOptions_lac = new CharSequence[] { " 5.5 Lac ", " 6 Lac ", " 6.5 Lac ", " 7 Lac ", " 7.5 Lac ", " 8 Lac ", " 8.5 Lac ", " 9 Lac ", " 9.5 Lac ", " 10 Lac ", " 11 Lac ", " 12 Lac ", " 13 Lac ", " 14 Lac ", " 15 Lac ", " 20 Lac ", " 25 Lac ", " 30 Lac ", " 35 Lac ", " 40 Lac ", " 45 Lac ", " 50 Lac ", " 55 Lac ", " 60 Lac ", " 65 Lac ", " 70 Lac ", " 75 Lac ", " 80 Lac ", " 85 Lac ", " 90 Lac ", " 95 Lac ", " 1 Cr ", " 1.5 Cr ", " 2 Cr ", " 2.5 Cr ", " 3 Cr ", " 3.5 Cr ", " 4 Cr ", " 4.5 Cr ", " 5 Cr ", " 6 Cr ", " 7 Cr ", " 8 Cr ", " 9 Cr ", " 10 Cr ", " 20 Cr ", " 25 Cr ", " 50 Cr ", " 75 Cr ", " 100 Cr " };

        rentPriceOptions = new CharSequence[] { " 1000 ", " 2000 ", " 3000 ", " 4000 ", " 5000 ", " 6000 ", " 7000 ", " 8000 ", " 9000 ", " 10000 ", " 11000 ", " 12000 ", " 13000 ", " 14000 ", " 15000 ", " 16000 ", " 17000 ", " 18000 ", " 19000 ", " 20000 ", " 21000 ", " 22000 ", " 23000 ", " 24000 ", " 25000 ", " 26000 ", " 27000 ", " 28000 ", " 29000 ", " 30000 ", " 31000 ", " 32000 ", " 33000 ", " 34000 ", " 35000 ", " 36000 ", " 37000 ", " 38000 ", " 39000 ", " 40000 ", " 41000 ", " 42000 ", " 43000 ", " 44000 ", " 45000 ", " 50000 ", " 55000 ", " 65000 ", " 80000 ", " 100000 " };

        rentPriceOptions_lac = new CharSequence[] { " 11000 ", " 12000 ", " 13000 ", " 14000 ", " 15000 ", " 16000 ", " 17000 ", " 18000 ", " 19000 ", " 20000 ", " 21000 ", " 22000 ", " 23000 ", " 24000 ", " 25000 ", " 26000 ", " 27000 ", " 28000 ", " 29000 ", " 30000 ", " 31000 ", " 32000 ", " 33000 ", " 34000 ", " 35000 ", " 36000 ", " 37000 ", " 38000 ", " 39000 ", " 40000 ", " 41000 ", " 42000 ", " 43000 ", " 44000 ", " 45000 ", " 50000 ", " 55000 ", " 65000 ", " 80000 ", " 100000 ", " 200000 ", " 300000 ", " 400000 ", " 500000 ", " 750000 ", " 1000000 ", " 1500000 ", " 2000000 ", " 2500000 ", " 5000000 " };

        knownPropertyTypes = new String[] { "Apartment", "Builder Floor", "Villa", "PG", "Flatmates" };

        context = cntx;

        argument = arguments;
    }

    /**
     * Copies the stored user's name, mobile and email into the static inputs; it must run after
     * onCreate has assigned them, and it overwrites anything already typed.
     */
    public static void prefillUserDetails()
    {
        float deviceDensity = LannovelApplication.density;
        nameInput.setText(UserUtils.getUserName());
        mobileInput.setText(UserUtils.getUserMobile());
        emailInput.setText(UserUtils.getUserEmail());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.post_requirement_dialog_builder);

        // Sizes the window to the full display in pixels so the form fills the screen.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        getWindow().setLayout(width, height);

        Bundle bundle = argument;
        // Campaign values are read only when the bundle has campaignType; this match ignores case,
        // while the prefill branches below compare exactly.
        if (bundle != null && bundle.containsKey("campaignType"))
        {
            campaignType = bundle.getString("campaignType");
            sourceType = bundle.getString("sourceType");

            if (campaignType != null && campaignType.equalsIgnoreCase("VAP"))
            {
                vapModel = bundle.getParcelable("campaignModel_VAP");
            }
            else if (campaignType != null && campaignType.equalsIgnoreCase("ListingSNB"))
            {
                listingModel = bundle.getParcelable("campaignModel_LISTING_SNB");
            }
            else if (campaignType != null && campaignType.equalsIgnoreCase("Project"))
            {
                projectModel = bundle.getParcelable("campaignModel_PROJECT");
            }
            else if (campaignType != null && campaignType.equalsIgnoreCase("ProjectSNB"))
            {
                projectSnbModel = bundle.getParcelable("campaignModel_PROJECT_SNB");
            }
        }

        // New list on every onCreate; each prefill branch adds exactly one locality to it.
        selectedLocalities = new ArrayList();

        ((ImageButton) findViewById(R.id.post_requirement_dialog_builder_close_img_btn)).setOnClickListener(this);

        ((RadioGroup) findViewById(R.id.post_requirement_dialog_builder_transaction_radio_group)).setOnCheckedChangeListener(this);
        saleRadio = (RadioButton) findViewById(R.id.post_requirement_dialog_builder_sale_radio_btn);
        rentRadio = (RadioButton) findViewById(R.id.post_requirement_dialog_builder_rent_radio_btn);
        pgRadio = (RadioButton) findViewById(R.id.post_requirement_dialog_builder_pg_radio_btn);

        localityInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_locality_autocomplete_tv);
        // The pickers open from touch listeners rather than click listeners; onTouch acts on
        // ACTION_UP.
        localityInput.setOnTouchListener(this);

        propertyTypeInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_property_type_et);
        propertyTypeInput.setOnTouchListener(this);

        bhkInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_bhk_type_et);
        bhkInput.setOnTouchListener(this);

        minPriceInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_min_price_et);
        minPriceInput.setOnTouchListener(this);

        maxPriceInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_max_price_et);
        maxPriceInput.setOnTouchListener(this);

        nameInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_name_et);
        nameInput.setOnTouchListener(this);

        mobileInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_mobile_et);
        mobileInput.setOnTouchListener(this);

        emailInput = (EditText) findViewById(R.id.post_requirement_dialog_builder_email_et);
        emailInput.setOnTouchListener(this);

        loanLayout = (LinearLayout) findViewById(R.id.post_requirement_dialog_builder_loan_required_layout);
        loanCheckBox = (CheckBox) findViewById(R.id.post_requirement_dialog_builder_loan_required_cb);
        loanCheckBox.setOnCheckedChangeListener(this);
        // Uses the static loanRequired left by an earlier instance until setLoanRequirementVisible
        // at the end of onCreate sets it for this form.
        if (loanRequired)
        {
            loanLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            loanLayout.setVisibility(View.GONE);
        }

        ((Button) findViewById(R.id.post_requirement_dialog_builder_post_btn)).setOnClickListener(this);

        // Each branch checks the matching radio, fills locality, type, BHK and prices from its
        // model, then the user details; a campaignType matching none of the four leaves the form
        // empty apart from the listeners.
        if (campaignType.equals("VAP"))
        {
            listingId = vapModel.getData().getHorizontal().getId();
            String type = vapModel.getData().getVertical().getPropertySnippet().getCategory().getPropertyFor();
            switch (type)
            {
                case "sale":
                    // transactionIndex is set before setChecked, so the group listener sees no
                    // change and skips its reset of type, prices and loan row; a propertyFor other
                    // than sale, rent or pg leaves no radio checked and transactionIndex at 0.
                    uncheckTransactionRadios();
                    transactionIndex = 0;
                    saleRadio.setChecked(true);
                    break;
                case "rent":
                    uncheckTransactionRadios();
                    transactionIndex = 1;
                    rentRadio.setChecked(true);
                    break;
                case "pg":
                    uncheckTransactionRadios();
                    transactionIndex = 2;
                    pgRadio.setChecked(true);
                    break;
            }

            // Builds one LocalityInfo from the listing address, so the post carries a locality id
            // without the user opening the picker.
            LocalityInfo locality = new LocalityInfo();
            locality.setId(vapModel.getData().getHorizontal().getLocation().getAddress().getLocalityId());
            locality.setTitle(vapModel.getData().getHorizontal().getLocation().getAddress().getLocality());
            locality.setCityId(vapModel.getData().getHorizontal().getLocation().getAddress().getCityId());
            locality.setCityName(vapModel.getData().getHorizontal().getLocation().getAddress().getCity());
            localityInput.setText(locality.getTitle());
            selectedLocalities.add(locality);

            type = vapModel.getData().getVertical().getPropertySnippet().getCategory().getType();
            String tmpType = type.toLowerCase();

            // The type list follows the transaction just set, so a type missing from that list
            // falls back to its second entry in selectMatchingType.
            switch (transactionIndex)
            {
                case 0:
                    selectMatchingType(saleTypeOptions, tmpType);
                    break;
                case 1:
                    selectMatchingType(rentTypeOptions, tmpType);
                    break;
                case 2:
                    selectMatchingType(pgTypeOptions, tmpType);
                    break;
            }

            List<Configuration> configurations = vapModel.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration();
            String bhks = null;
            // When several configurations have the key bedroom, the count of the last one wins.
            for(Configuration config : configurations){
                if(config.getKey().equalsIgnoreCase("bedroom")){
                    bhks = config.getCount();
                }
            }

            // With no bedroom count the BHK field is hidden instead of being left empty.
            if (!Utils.isEmptyOrNull(bhks)) selectBhk(bhks);
            else bhkInput.setVisibility(View.GONE);

            // A project snippet gives a low and high bound; otherwise the single listing price
            // fills both bounds.
            if(vapModel.getData().getVertical().getProjectSnippet() != null){
                ProjectSnippet projectSnippet = vapModel.getData().getVertical().getProjectSnippet();
                minPriceInput.setText(projectSnippet.getPriceRange().getLow());
                maxPriceInput.setText(projectSnippet.getPriceRange().getHigh());
            } else {
                PropertySnippet propertySnippet = vapModel.getData().getVertical().getPropertySnippet();
                minPriceInput.setText(propertySnippet.getMetadata().getPrice());
                maxPriceInput.setText(propertySnippet.getMetadata().getPrice());
            }
            prefillUserDetails();

        }
        else if (campaignType.equals("Project"))
        {
            // Project campaigns always prefill as a sale.
            projectId = projectModel.getProjectSnippet().getId();

            uncheckTransactionRadios();
            transactionIndex = 0;
            saleRadio.setChecked(true);

            REProjectDetailModel.ProjectDetailModel.ProjectSnippet.Address address = projectModel.getProjectSnippet().getAddress();
            LocalityInfo locality = new LocalityInfo();
            locality.setId(address.getLocalityId());
            locality.setTitle(address.getLocality());
            locality.setCityId(address.getCityId());
            locality.setCityName(address.getCity());
            localityInput.setText(locality.getTitle());
            selectedLocalities.add(locality);

            String type = projectModel.getProjectSnippet().getType();
            if (!Utils.isEmptyOrNull(type)) selectMatchingType(saleTypeOptions, type);
            // Only the first unit's type is tried; with no units the BHK field stays visible and
            // empty.
            if (projectModel.getProjectUnits() != null && projectModel.getProjectUnits().size() > 0)
            {
                String bhks = projectModel.getProjectUnits().get(0).getType();
                if (!Utils.isEmptyOrNull(bhks)) selectBhk(bhks);
                else bhkInput.setVisibility(View.GONE);
            }

            REProjectDetailModel.ProjectDetailModel.ProjectSnippet.PriceRange priceRange = projectModel
                    .getProjectSnippet().getPriceRange();
            // Prices go in as text only, so minPriceIndex and maxPriceIndex stay -1.
            minPriceInput.setText(String.valueOf(priceRange.getLow()));
            maxPriceInput.setText(String.valueOf(priceRange.getHigh()));
            prefillUserDetails();

        }
        else if (campaignType.equals("ProjectSNB"))
        {
            projectId = projectSnbModel.getId();

            uncheckTransactionRadios();
            transactionIndex = 0;
            saleRadio.setChecked(true);

            LocalityInfo locality = new LocalityInfo();
            locality.setId(projectSnbModel.getLocalityId());
            locality.setTitle(projectSnbModel.getLocalityName());
            locality.setCityId(projectSnbModel.getCityId());
            locality.setCityName(projectSnbModel.getCityName());
            localityInput.setText(locality.getTitle());
            selectedLocalities.add(locality);

            String type = projectSnbModel.getType();
            if (!Utils.isEmptyOrNull(type)) selectMatchingType(saleTypeOptions, type);
            if (projectSnbModel.getUnits() != null && projectSnbModel.getUnits().size() > 0)
            {
                Unit unit = projectSnbModel.getUnits().get(0);
                // The bedroom count becomes a label such as "2 BHK" to match bhkOptions; a count
                // with no matching label leaves the field empty.
                StringBuffer bhks = new StringBuffer(unit.getBedRooms().trim() + " BHK");
                selectBhk(bhks.toString());
            }

            PriceRange priceRange = projectSnbModel.getPriceRange();
            minPriceInput.setText(String.valueOf(priceRange.getLow()));
            maxPriceInput.setText(String.valueOf(priceRange.getHigh()));
            prefillUserDetails();

        }
        else if (campaignType.equals("ListingSNB"))
        {
            listingId = listingModel.getId();
            String categoryId = listingModel.getSubCategoryId();

            uncheckTransactionRadios();
            // The sub-category id decides transaction and property type; an id not listed here
            // leaves every radio unchecked, transactionIndex at 0 and the type field empty.
            if (categoryId.equalsIgnoreCase("31"))
            {
                transactionIndex = 0;
                saleRadio.setChecked(true);

                selectMatchingType(saleTypeOptions, "Apartment");
            }
            else if (categoryId.equalsIgnoreCase("32"))
            {
                transactionIndex = 1;
                rentRadio.setChecked(true);

                selectMatchingType(rentTypeOptions, "Apartment");
            }
            else if (categoryId.equalsIgnoreCase("33"))
            {
                transactionIndex = 0;
                saleRadio.setChecked(true);

                // Commercial sub-categories take their type from the listing title.
                populateCommercialTypes(listingModel.getTitle(), true);
            }
            else if (categoryId.equalsIgnoreCase("215"))
            {
                transactionIndex = 1;
                rentRadio.setChecked(true);

                populateCommercialTypes(listingModel.getTitle(), false);
            }
            else if (categoryId.equalsIgnoreCase("138"))
            {
                transactionIndex = 2;
                pgRadio.setChecked(true);

                selectMatchingType(pgTypeOptions, "Flatmates");
            }
            else if (categoryId.equalsIgnoreCase("114"))
            {
                transactionIndex = 2;
                pgRadio.setChecked(true);

                selectMatchingType(pgTypeOptions, "PG");
            }
            else if (categoryId.equalsIgnoreCase("217"))
            {
                transactionIndex = 0;
                saleRadio.setChecked(true);

                selectMatchingType(saleTypeOptions, "Plot");
            }
            else if (categoryId.equalsIgnoreCase("270"))
            {
                transactionIndex = 1;
                rentRadio.setChecked(true);

                selectMatchingType(rentTypeOptions, "Villa");
            }
            else if (categoryId.equalsIgnoreCase("271"))
            {
                transactionIndex = 0;
                saleRadio.setChecked(true);

                selectMatchingType(saleTypeOptions, "Villa");
            }
            else if (categoryId.equalsIgnoreCase("287"))
            {
                transactionIndex = 0;
                saleRadio.setChecked(true);

                selectMatchingType(saleTypeOptions, "Builder Floor");
            }
            else if (categoryId.equalsIgnoreCase("288"))
            {
                transactionIndex = 1;
                rentRadio.setChecked(true);

                selectMatchingType(rentTypeOptions, "Builder Floor");
            }

            // The locality is taken from the listing's location and city whatever the
            // sub-category.
            LocalityInfo locality = new LocalityInfo();
            locality.setId(listingModel.getLocationId());
            locality.setTitle(listingModel.getLocation());
            locality.setCityId(listingModel.getCity().id);
            locality.setCityName(listingModel.getCity().name);
            localityInput.setText(locality.getTitle());
            selectedLocalities.add(locality);

            String bhks = listingModel.getBhk();
            if (!Utils.isEmptyOrNull(bhks))
            {
                // Appends " BHK", so a value of 2 becomes "2 BHK", the form used in bhkOptions.
                StringBuffer buffer = new StringBuffer(listingModel.getBhk() + " BHK");
                selectBhk(buffer.toString());
            }
            else bhkInput.setVisibility(View.GONE);

            // Price range is the listing price +/- 10%
            double price = Float.valueOf(listingModel.getPrice()).floatValue();
            // Example: a price of 5000000 gives a delta of 500000, a min of 4500000 and a max of
            // 5500000; the int casts drop any fraction.
            double delta = 0.1 * price;
            String min = String.valueOf(((int) (price - delta)));
            String max = String.valueOf(((int) (price + delta)));
            minPriceInput.setText(String.valueOf((min)));
            maxPriceInput.setText(String.valueOf((max)));
            prefillUserDetails();

        }
        // The loan row shows only for sale, whichever branch ran; this also sets the static
        // loanRequired that submitRequirement reads.
        setLoanRequirementVisible(transactionIndex == 0);
    }

    /**
     * Opens the picker for the touched field on ACTION_UP only, and returns false so the field's
     * own touch handling still runs.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        boolean touchConsumed = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            switch (view.getId())
            {
                case R.id.post_requirement_dialog_builder_close_img_btn:
                    dismiss();
                    break;
                case R.id.post_requirement_dialog_builder_locality_autocomplete_tv:
                    // The picker receives the current selectedLocalities and reports back through
                    // onLocalitiesSelected.
                    DialogFragment localities = new RELocalities(this, selectedLocalities);
                    localities.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
                    localities.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                    break;
                case R.id.post_requirement_dialog_builder_property_type_et:
                    // The type list follows the current transaction; id 0 sends the choice to the
                    // property type field.
                    switch (transactionIndex)
                    {
                        case 0:
                            showOptionsDialog(saleTypeOptions, 0, typeIndex);
                            break;
                        case 1:
                            showOptionsDialog(rentTypeOptions, 0, typeIndex);
                            break;
                        case 2:
                            showOptionsDialog(pgTypeOptions, 0, typeIndex);
                            break;
                    }
                    break;
                case R.id.post_requirement_dialog_builder_bhk_type_et:
                    showOptionsDialog(bhkOptions, 1, bhkIndex);
                    break;
                case R.id.post_requirement_dialog_builder_max_price_et:
                    // With a minimum past index 9, the max list starts at _lac index minPriceIndex
                    // - 9, so the stored maxPriceIndex is shifted into that list's positions.
                    // Example: minPriceIndex 12 (6.5 Lac) and maxPriceIndex 3 (7 Lac) give (3 - 2)
                    // - 1 = 0, the first entry shown.
                    if (minPriceIndex > 9)
                    {
                        showOptionsDialog(getPriceOptions(), 3, (maxPriceIndex - (minPriceIndex - 10)) - 1);
                    }
                    else
                    {
                        // With a minimum among the first ten entries the whole _lac list is shown,
                        // and maxPriceIndex already counts from its start.
                        showOptionsDialog(getPriceOptions(), 3, maxPriceIndex);
                    }
                    break;
                case R.id.post_requirement_dialog_builder_min_price_et:
                    CharSequence price[];
                    // Sale uses the sale list; rent and PG share the rent list.
                    if (transactionIndex == 0)
                    {
                        // A maximum at _lac index 39 or below equals base entry maxPriceIndex +
                        // 10, so copying up to that end keeps only minimums strictly below it.
                        // Example: maximum 5.5 Lac (index 0) leaves entries 0 to 9, 50000 to 5
                        // Lac. Higher maximums lie past the base list, which is then shown whole.
                        if (maxPriceIndex != -1 && maxPriceIndex <= 39)
                        {
                            price = (Arrays.copyOfRange(salePriceOptions, 0, maxPriceIndex + 10));
                            showOptionsDialog(price, 2, minPriceIndex);
                        }
                        else showOptionsDialog(salePriceOptions, 2, minPriceIndex);
                    }
                    else
                    {
                        if (maxPriceIndex != -1 && maxPriceIndex <= 39)
                        {
                            price = (Arrays.copyOfRange(rentPriceOptions, 0, maxPriceIndex + 10));
                            showOptionsDialog(price, 2, minPriceIndex);
                        }
                        else showOptionsDialog(rentPriceOptions, 2, minPriceIndex);
                    }
                    break;
            }
        }
        return touchConsumed;
    }

    /**
     * Close dismisses the form; post checks the fields in a fixed order, shows the first failure
     * in an error dialog and stops there.
     */
    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.post_requirement_dialog_builder_close_img_btn:
                dismiss();
                break;

            case R.id.post_requirement_dialog_builder_post_btn:
                // Required fields are judged by trimmed text; BHK is required only for the types
                // in knownPropertyTypes, so a Villa or Shop may be posted without one.
                if (TextUtils.isEmpty(localityInput.getText().toString().trim()))
                    showResultDialog(context.getResources().getString(R.string.location_warning_toast), true);
                else if (TextUtils.isEmpty(propertyTypeInput.getText().toString().trim()))
                    showResultDialog(context.getResources().getString(R.string.property_type_warning_toast), true);
                else if (isKnownPropertyType() && TextUtils.isEmpty(bhkInput.getText().toString().trim()))
                    showResultDialog(context.getResources().getString(R.string.bhk_warning_toast), true);
                else if (TextUtils.isEmpty(minPriceInput.getText().toString().trim()))
                    showResultDialog(context.getResources().getString(R.string.min_price_warning_toast), true);
                else if (TextUtils.isEmpty(maxPriceInput.getText().toString().trim()))
                    showResultDialog(context.getResources().getString(R.string.max_price_warning_toast), true);
                else
                {
                    // Contact checks follow the form checks: the name must be 3 to 45 letters,
                    // digits, dots, @ or whitespace; the mobile must be ten digits starting with
                    // 6, 7, 8 or 9, so 9876543210 passes and 5876543210 fails; then the email must
                    // match the pattern.
                    String name = com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(nameInput);
                    int defaultValue = Utils.DEFAULT_VALUE;
                    if (!name.matches("^[a-zA-Z0-9.@\\s]{3,45}$"))
                    {
                        showResultDialog(context.getResources().getString(R.string.invalid_name_input), true);
                        // A name made only of spaces is cleared, so the field shows empty when it
                        // takes focus.
                        if (nameInput.getText().toString().trim().equalsIgnoreCase(""))
                            nameInput.setText("");
                        nameInput.requestFocus();
                    }
                    else if (!mobileInput.getText().toString().trim().matches("^[6789]\\d{9}$"))
                    {
                        showResultDialog(context.getResources().getString(R.string.invalid_mobile_input), true);
                        mobileInput.requestFocus();
                    }
                    else if (!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                            .matcher(com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(emailInput)).matches())
                    {
                        showResultDialog(context.getResources().getString(R.string.invalid_email_input), true);
                        emailInput.requestFocus();
                    }
                    else if (!UserUtils.isNetworkAvailable((Activity) context))
                        Toast.makeText((Activity) context, getContext().getString(R.string.error_on_submitting_lead),
                                Toast.LENGTH_SHORT).show();
                    else
                    {
                        // With the network up, a logged-in user posts at once; otherwise mobile
                        // login starts with the typed number, and onLoginSuccess later posts the
                        // same form.
                        Activity activity=(Activity) context;
                        if(UserUtils.isUserLoggedIn()){
                            submitRequirement();
                        }else{
                            LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "REPostRequirementDialog");

                            bundle.putInt("successcode", 2019);
                            bundle.putInt("resultcode", Activity.RESULT_OK);
                            bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
                            bundle.putString("mobile",mobileInput.getText().toString().trim());

                            Intent intent = new Intent((Activity) context, VerificationActivity.class);
                            intent.putExtra("title",getContext().getString(R.string.login));
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the post body from the trimmed form text and the shared fields, then hands it to
     * REPostRequirementRequest; only the first selected locality's id is sent.
     */
    public final void submitRequirement()       {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("userName", nameInput.getText().toString().trim());
        postParams.put("cityId", LannovelApplication.user._lCityId);
        postParams.put("phone", mobileInput.getText().toString().trim());
        postParams.put("emailId", emailInput.getText().toString().trim());
        postParams.put("cityId", LannovelApplication.user._lCityId);
        postParams.put("propertyType", propertyTypeInput.getText().toString().trim());
        if (!selectedLocalities.isEmpty())
            postParams.put("localityId", ((LocalityInfo) selectedLocalities.get(0)).getId());

        // sourceType chooses which id goes with the post: the project id for the project popup,
        // the listing id for the FLP popup, and neither for any other value or null.
        if (sourceType != null && sourceType.equalsIgnoreCase("REQUIREMENT_POPUP_PROJECT"))
        {
            postParams.put("projectId", projectId);
        }
        else if (sourceType != null && sourceType.equalsIgnoreCase("REQUIREMENT_POPUP_FLP"))
        {
            postParams.put("listingId", listingId);
        }

        postParams.put("channel", "AndroidApp");
        // sourceType goes in as both source and goalType, and is null when the bundle lacked it.
        postParams.put("source", sourceType);
        postParams.put("goalType", sourceType);
        postParams.put("trafficSource", "none");
        postParams.put("medium", "none");

        // The four known campaign types are sent under their own names; any other leaves
        // campaignId null.
        String campaignId = null;
        if (campaignType.equals("VAP"))
            campaignId = "VAP";
        else if (campaignType.equals("Project"))
            campaignId = "Project";
        else if (campaignType.equals("ListingSNB"))
            campaignId = "ListingSNB";
        else if (campaignType.equals("ProjectSNB"))
            campaignId = "ProjectSNB";

        postParams.put("campaignId", campaignId);
        // verifiedStatus is read from the static field of ReSendQueryActivity at the moment of
        // posting.
        postParams.put("verifiedStatus", ReSendQueryActivity.otpVerifiedStatus);
        // loanRequirement is sent only while the loan row is shown (sale), as YES or NO from the
        // checkbox.
        if (loanRequired)
        {
            if (loanCheckBox.isChecked())
                postParams.put("loanRequirement", "YES");
            else
                postParams.put("loanRequirement", "NO");
        }

        // userId is added only for a logged-in user whose id is non-empty.
        if (UserUtils.isUserLoggedIn())
        {
            String id = UserUtils.getUserId();
            if (!TextUtils.isEmpty(id))
                postParams.put("userId", id);
        }

        // The request reports its outcome to this dialog through onRequirementPosted.
        REPostRequirementRequest postRequirementRequest = new REPostRequirementRequest(this);
        postRequirementRequest.execute(postParams);
    }

    /**
     * Shows a single-choice list; id (0 type, 1 BHK, 2 min price, 3 max price) picks the title and
     * the field and index that receive the choice, while index preselects an entry, with -1 for
     * none.
     */
    public final void showOptionsDialog(CharSequence items[], int id, int index)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);

        switch (id)
        {
            case 0:
                builder.setTitle(context.getResources().getString(R.string.select_property));
                break;
            case 1:
                builder.setTitle(context.getResources().getString(R.string.select_bhk_type));
                break;
            case 2:
                builder.setTitle(context.getResources().getString(R.string.select_min_price));
                break;
            case 3:
                builder.setTitle(context.getResources().getString(R.string.select_max_price));
                break;
        }
        // items is captured, so which indexes the list actually shown, which may be a trimmed
        // price list.
        DialogInterface.OnClickListener listener = (dialogInterface, which) ->
        {
            switch (id)
            {
                case 0:
                    propertyTypeInput.setText(items[which]);
                    typeIndex = which;
                    break;
                case 1:
                    bhkInput.setText(items[which]);
                    bhkIndex = which;
                    break;
                case 2:
                    minPriceInput.setText(items[which]);
                    minPriceIndex = which;
                    break;
                case 3:
                    // Example: minPriceIndex 12 shows the _lac list from index 3, so tapping its
                    // first entry stores maxPriceIndex 0 + (12 - 9) = 3.
                    maxPriceInput.setText(items[which]);
                    // The max price list starts after the selected min price
                    maxPriceIndex = minPriceIndex > 9 ? which + (minPriceIndex - 9) : which;
                    break;
            }
            // Dismisses through the field, which holds the dialog created last, this one.
            optionsDialog.dismiss();
        };
        builder.setSingleChoiceItems(items, index, listener);

        // Each call replaces optionsDialog with the new picker.
        optionsDialog = builder.create();
        optionsDialog.show();
    }

    /**
     * Acts only on the terms view id; the loan checkbox registered here triggers nothing, and its
     * state is read when posting.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean b)
    {
        switch (button.getId())
        {
            case R.id.post_requirement_dialog_builder_terms_conditions_tv:
                Toast.makeText((Activity) context, "Conditions", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Returns the max price list for the current transaction, trimmed so that every entry lies
     * above the chosen minimum. Example: a sale minPriceIndex of 12 (6.5 Lac) copies _lac from
     * index 3, starting at 7 Lac; a minimum at index 9 or below gets the whole list, whose first
     * entry is already higher.
     */
    public final CharSequence[] getPriceOptions()
    {
        if (transactionIndex == 0)
        {
            if (minPriceIndex > 9)
            {
                return Arrays.copyOfRange(salePriceOptions_lac, minPriceIndex - 9, salePriceOptions_lac.length);
            }
            else return salePriceOptions_lac;
        }
        else
        {
            if (minPriceIndex > 9)
            {
                return Arrays.copyOfRange(rentPriceOptions_lac, minPriceIndex - 9, salePriceOptions_lac.length);
            }
            else return rentPriceOptions_lac;
        }
    }

    // BHK is mandatory only for these property types
    public final boolean isKnownPropertyType()
    {
        // Trimmed, case-insensitive match, so a picked " PG " counts as PG.
        for (String s : knownPropertyTypes)
        {
            if (propertyTypeInput.getText().toString().trim().equalsIgnoreCase(s))
                return true;
        }

        return false;
    }

    /**
     * Clears both price fields and their indices, so after a transaction change no price from the
     * old list stays shown or trims the new lists.
     */
    public final void resetPriceSelection()
    {
        minPriceIndex = -1;
        maxPriceIndex = -1;
        minPriceInput.setText("");
        maxPriceInput.setText("");
    }

    /**
     * Maps the trimmed, lowercased title to office, shop or complex in the sale or rent list; any
     * other title falls back to office.
     */
    public final void populateCommercialTypes(String type, boolean saleTransaction)
    {
        final String expectedCommercialPropertyType = type.trim().toLowerCase();
        switch (expectedCommercialPropertyType)
        {
            case "office":
                if (saleTransaction)
                    selectMatchingType(saleTypeOptions, "office");
                else
                    selectMatchingType(rentTypeOptions, "office");
                break;
            case "shop":
                if (saleTransaction)
                    selectMatchingType(saleTypeOptions, "shop");
                else
                    selectMatchingType(rentTypeOptions, "shop");
                break;
            case "complex":
                if (saleTransaction)
                    selectMatchingType(saleTypeOptions, "complex");
                else
                    selectMatchingType(rentTypeOptions, "complex");
                break;
            default:
                if (saleTransaction)
                    selectMatchingType(saleTypeOptions, "office");
                else
                    selectMatchingType(rentTypeOptions, "office");
                break;
        }
    }

    /**
     * Selects the bhkOptions entry that equals bhks, ignoring case and the labels' padding; bhks
     * itself is not trimmed, so " 2 BHK" matches nothing, and with no match the field and bhkIndex
     * keep their values.
     */
    public final void selectBhk(String bhks)
    {
        int idx = 0;
        for (CharSequence item : bhkOptions)
        {
            if (item.toString().toLowerCase().trim().equalsIgnoreCase(bhks.toLowerCase()))
            {
                bhkInput.setText(item);
                bhkIndex = idx;
            }
            ++idx;
        }
    }

    /**
     * Selects the entry equal to or containing expectedPropertyType, ignoring case and padding;
     * the loop never stops early, so the last match wins. If nothing matched and no type was
     * chosen before, options[1] is used, for example Villa in the sale list or Flatmates in the PG
     * list.
     */
    public final void selectMatchingType(CharSequence[] options, String expectedPropertyType)
    {
        int idx = 0;
        for (CharSequence item : options)
        {
            if (item.toString().trim().equalsIgnoreCase(expectedPropertyType.toLowerCase()) ||
                    item.toString().trim().toLowerCase().contains(expectedPropertyType.toLowerCase())) {
                propertyTypeInput.setText(item);
                typeIndex = idx;
            }
            ++idx;
        }
        if (propertyTypeInput.getText().toString().trim().equalsIgnoreCase("") && typeIndex == -1)
        {
            propertyTypeInput.setText(options[1]);
            typeIndex = 1;
        }
    }

    /**
     * An error gives a cancelable dialog whose OK only closes it; a success is not cancelable, and
     * its OK also dismisses the form.
     */
    public final void showResultDialog(String message, boolean isError)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
        if (isError) builder.setTitle("Error!!!");
        else
        {
            builder.setTitle("Success...");
            builder.setCancelable(false);
        }
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, which) ->
        {
            if (!isError) dismiss();
        });

        resultDialog = builder.create();
        resultDialog.show();

        // The message view exists only once the dialog is shown, so its text is restyled after
        // show().
        TextView messageTv = (TextView) resultDialog.findViewById(android.R.id.message);
        messageTv.setTextSize(18);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Multiplies 10 by the density factor; at 320 dpi, 10 * (320 / 160) = 20 px.
        llParams.topMargin = Utils.dpToPx(context, 10);
        messageTv.setLayoutParams(llParams);
    }

    /**
     * Status 1 means success; any other value shows an error and keeps the form open for another
     * try.
     */
    @Override
    public final void onRequirementPosted(int status)
    {
        if (status == 1)
        {
            showResultDialog("Your requirement is posted successfully", false);
        }
        else
        {
            showResultDialog("Error! Some thing went wrong, please try again.", true);
        }
    }

    /**
     * Keeps the static loanRequired and the loan row's visibility in step; submitRequirement sends
     * loanRequirement only while the flag is true.
     */
    public final void setLoanRequirementVisible(boolean flag)
    {
        if (flag)
        {
            loanRequired = true;
            loanLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            loanRequired = false;
            loanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all three radios before prefill checks exactly one of them.
     */
    public final void uncheckTransactionRadios()
    {
        saleRadio.setChecked(false);
        rentRadio.setChecked(false);
        pgRadio.setChecked(false);
    }

    /**
     * Replaces the selection and shows the titles joined by commas, so A and B become "A,B"; an
     * empty result empties the field, which then fails the locality check when posting.
     */
    @Override
    public final void onLocalitiesSelected(ArrayList newSelectedLocalities)
    {
        selectedLocalities.clear();
        selectedLocalities.addAll(newSelectedLocalities);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedLocalities.size(); i++)
        {
            LocalityInfo locality = (LocalityInfo) selectedLocalities.get(i);
            locality.getTitle();
            if (i < newSelectedLocalities.size() - 1)
                buffer.append(locality.getTitle() + ",");
            else
                buffer.append(locality.getTitle());
        }
        localityInput.setText(buffer.toString());
    }

    /**
     * Switching to a different transaction clears the type, both prices and their indices, since
     * those lists depend on the transaction, and shows the loan row only for sale; re-checking the
     * current transaction, as prefill does, changes nothing, and other ids are ignored.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        switch (i)
        {
            case R.id.post_requirement_dialog_builder_sale_radio_btn:
                if (transactionIndex != 0)
                {
                    transactionIndex = 0;
                    typeIndex = -1;
                    propertyTypeInput.setText("");
                    resetPriceSelection();
                    setLoanRequirementVisible(true);
                }
                break;
            case R.id.post_requirement_dialog_builder_rent_radio_btn:
                if (transactionIndex != 1)
                {
                    transactionIndex = 1;
                    typeIndex = -1;
                    propertyTypeInput.setText("");
                    resetPriceSelection();
                    setLoanRequirementVisible(false);
                }
                break;
            case R.id.post_requirement_dialog_builder_pg_radio_btn:
                if (transactionIndex != 2)
                {
                    transactionIndex = 2;
                    typeIndex = -1;
                    propertyTypeInput.setText("");
                    resetPriceSelection();
                    setLoanRequirementVisible(false);
                }
                break;
        }
    }

    /**
     * Sets none of the option lists, indices or arguments, so they stay null or 0.
     */
    public PostRequirementDialogBuilder(Context cntx)
    {
        super(cntx);
    }

    /** The mobile login started from the form succeeded: the requirement typed in is posted now. */
    @Override
    public void onLoginSuccess()
    {
        submitRequirement();
    }
}
