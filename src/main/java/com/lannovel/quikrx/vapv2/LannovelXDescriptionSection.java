/*
 * Builds one product-detail section of an item view and handles what the user does there.
 * initSection binds the views. It picks cartType and selectedOption from the entry-source extra,
 * fills the prices from the top-ranked seller and calls populateProductDetails, which may override
 * those choices. Only then does updateOptionLayout apply the final option. Clicks are dispatched
 * by view id to seller-detail navigation, a pincode serviceability check, or a JSON POST to one of
 * two cart endpoints. Listener classes receive this section and handle the responses. State is
 * shared through public fields, and three of them are static, so all instances see them.
 */
package com.lannovel.quikrx.vapv2;

import helpers.ViewInflater;

import receivers.CityChangeReceiver;

import loaders.DelayedAdsLoader;

import quikrxcart.WarrantyLinkTransform;

import listeners.ActionClickListener;
import listeners.AnimationEndListener;
import listeners.ApplyClickListener;
import listeners.DetailsClickListener;
import listeners.DismissDialogListener;
import listeners.PincodeServiceableCallback;
import listeners.ResumeClickListener;
import listeners.RoleListener;
import listeners.ViewMoreClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.BulkServiceableHelper;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.quikrx.Constants;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXSellerDetail;
import com.lannovel.quikrx.LannovelXSingleton;
import com.lannovel.quikrx.QuikrxConditionPage;
import com.lannovel.quikrx.models.LannovelXProductModel;
import com.lannovel.quikrx.models.SellerInfoModel;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own buttons and links and as the cart-type radio group
 * listener; both callbacks branch on the view id.
 */
public class LannovelXDescriptionSection extends VapSection implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Rebuilt in seller-rank order each time populateProductDetails takes its seller branch;
     * because it is static, it holds the list from whichever section populated last.
     */
    public static ArrayList<SellerInfoModel> sellerInfoModels;
    /**
     * Cleared in onDetach.
     */
    public static Boolean isSectionActive = Boolean.FALSE;
    /**
     * Set from the "exchangeCertified" extra in initSection and forced to 1 for NEW non-accessory
     * products in populateProductDetails. In onClick, 1 routes add-to-cart through the validated
     * two-item flow, and any other value uses the single-item request.
     */
    public static int productCartType = 1;
    public TableLayout attributeTable;
    public TextView newLinkView;
    public TextView usedLinkView;
    public String selectedBrand;
    /**
     * Entry-source extra, compared case-insensitively with "quikrx_exchange", "quikrx_certified",
     * "quikrx_buy_new" and "quikrx_accessories" to choose cartType and selectedOption.
     */
    public String lannovelXFrom;
    public ArrayList brandModels;
    /**
     * Product id of the second cart item when addProductsToCart receives id 0, and the id passed
     * to openSellerDetail on the validated other-sellers path.
     */
    public String accessoryProductId;
    public TextView titleView;
    public int selectedModelIndex;
    public TextView priceView;
    public String productId;
    public TextView finalPriceView;
    /**
     * Assigned in onAttach, which runs before onCreateView and initSection; resources, dialogs and
     * key-value storage all read through it.
     */
    public Activity hostActivity;
    public TextView sellingPriceView;
    public TextView offerPriceView;
    public View dividerView;
    public TextView mrpView;
    public TextView optionLabelView;
    public TextView discountView;
    public String assuredVideoLink;
    /**
     * Percentage kept as text; populateProductDetails shows it in sellerOfferView only when it
     * parses to more than zero, and it is forwarded to the seller-detail screen.
     */
    public String productDiscount;
    public LinearLayout certifiedLayout;
    public String categoryName;
    public TextView availabilityView;
    /**
     * Starts as the category plus "_snb" and becomes the category plus "_vap" once
     * openSellerDetail runs, so later click events carry the new prefix.
     */
    public String trackingPrefix;
    public LinearLayout cartTypeOptions;
    public TextViewRobotoMedium conditionLink;
    public RadioGroup cartTypeGroup;
    /**
     * Filled only for the certified entry source; a nonzero value enables the condition link and
     * is sent to the condition page.
     */
    public int productGradeId;
    public LinearLayout exchangeLayout;
    public String attrFormValue;
    public TextView cartTypeLabel;
    /**
     * Parsed lazily from productJsonText; initSection and populateProductDetails each parse only
     * while it is still null, so the text is parsed at most once.
     */
    public JSONObject productJson;
    public LinearLayout sellerLayout;
    public TextViewCustom quantityView;
    public TextView stockWarningView;
    public TextView sellerNameView;
    public ProgressDialog progressDialog;
    public TextView sellerOfferView;
    public TextView otherSellersView;
    public LinearLayout otherSellersLayout;
    public LinearLayout attributeRow;
    public String preferredSellerId;
    public String preferredSellerPrice;
    public String productJsonText;
    public Constants constants;
    public LinearLayout attributesContainer;
    public LinearLayout warrantyLayout;
    public RelativeLayout unboxedContainer;
    public LinearLayout usedContainer;
    public ImageView usedImage;
    public CheckBox warrantyCheck;
    public CheckBox insuranceCheck;
    public TextView waiveOffLabel;
    /**
     * Takes the first non-empty "seller_pincode" met while walking the ranked sellers, and is sent
     * as the only seller pincode in the serviceability check.
     */
    public String pincode;
    public TextView insurancePriceView;
    public TextView exchangeLabelView;
    public EditText pincodeInput;
    public LinearLayout warrantyInfoLayout;
    public TextView checkButton;
    public TextView totalPriceView;
    public TextView pincodeStatusView;
    public LinearLayout touchAssuredLayout;
    public TextView addToCartButton;
    public TextView touchLabel;
    public LinearLayout optionLayout;
    public TextView touchView;
    public LinearLayout newOptionLayout;
    public LinearLayout warningLayoutNew;
    public LinearLayout contactContainer;
    public View loadingView1;
    public LinearLayout accessoryLayout;
    public View loadingView2;
    public SpinnerCustom spinnerOne;
    public TextView unboxedInfoView;
    public SpinnerCustom spinnerTwo;
    /**
     * isAccessorySelected and isPincodeVerified must both be true before the option-0 paths in
     * onClick go ahead.
     */
    public boolean isAccessorySelected = false;
    public boolean isPincodeVerified = false;
    /**
     * Base amount for the warranty total; it comes from the preferred seller's price when sellers
     * are present and from the model price otherwise.
     */
    public Double currentPrice = 0.0;
    /**
     * Holds "NEW", "USED" or "EXCHANGE"; it decides which link view setupSellerLinks fills, which
     * analytics label is used, and the type of the cart items.
     */
    public String cartType = "NEW";
    /**
     * When TRUE, each main cart item carries a childIds array; populateProductDetails sets it TRUE
     * when the warranty price is "0".
     */
    public Boolean isInsurance;
    public Boolean isSellerPresent;
    /**
     * 0 shows the option layout and requires an accessory and a verified pincode before buying; 1
     * hides the layout and lets add-to-cart proceed directly.
     */
    public int selectedOption;
    public final Boolean isAvailable;
    public Boolean isExchangeSelected;
    /**
     * DecimalFormat applies only the last grouping interval, so this groups by three, and with no
     * fraction digits it rounds half-even to whole units: 1234567.4 formats as 1,234,567.
     */
    public final DecimalFormat priceFormat;
    /**
     * Index into the session's ad id list, read from the "position" argument.
     */
    public int position;
    /**
     * True when the model's form value equals "Unboxed"; onCreateView and initSection both derive
     * it.
     */
    public boolean isUnboxed;
    /**
     * Registered for the TabSection action in onResume and unregistered in onPause, so it only
     * receives broadcasts while the section is resumed.
     */
    public final CityChangeReceiver tabReceiver;

    /**
     * Sets the boxed-flag defaults and creates the one receiver instance that every resume and
     * pause pair reuses.
     */
    public LannovelXDescriptionSection() {
        this.isInsurance = Boolean.FALSE;
        this.isSellerPresent = Boolean.FALSE;
        this.selectedOption = 0;
        this.isAvailable = Boolean.TRUE;
        this.isExchangeSelected = Boolean.FALSE;
        this.priceFormat = new DecimalFormat("##,##,##,###");
        this.position = 0;
        this.isUnboxed = false;
        this.tabReceiver = new CityChangeReceiver(this, 4);
    }

    /**
     * Requires onAttach to have set hostActivity, and adHolder to hold a LannovelXProductModel. The
     * model is read before the adHolder check further down.
     */
    @Override
    public final void initSection() {
        // The session is cast to BaseVapSession to reach its extras and its list of ad ids.
        VAPSession vapSession = getSession();
        // The list lookup below throws if this position is outside the session's ad id list.
        position = getArguments().getInt("position");
        assuredVideoLink = SharedPreferenceManager.getString(hostActivity, "assured_video_link", "ZsGhaR8JTGE");
        // Raw product JSON text stored for this ad id; parsing is deferred to the productJson
        // checks below.
        productJsonText = ((BaseVapSession) vapSession).getStringValue(((BaseVapSession) vapSession).getAdIdListCopy().get(position));
        constants = new Constants();
        ((BaseVapSession) vapSession).getExtras().get("cartType");
        productId = (String) ((BaseVapSession) vapSession).getExtras().get("productId");
        // Every lookup goes through getView(), so this method needs the root view that
        // onCreateView returned.
        exchangeLabelView = (TextView) getView().findViewById(2131298226);
        pincodeInput = (EditText) getView().findViewById(2131296401);
        checkButton = (TextView) getView().findViewById(2131296413);
        pincodeStatusView = (TextView) getView().findViewById(2131296422);
        certifiedLayout = (LinearLayout) getView().findViewById(2131300028);
        availabilityView = (TextView) getView().findViewById(2131296412);
        optionLayout = (LinearLayout) getView().findViewById(2131298224);
        newOptionLayout = (LinearLayout) getView().findViewById(2131298225);
        contactContainer = (LinearLayout) getView().findViewById(2131296404);
        LinearLayout permissionCheckLayout = (LinearLayout) getView().findViewById(2131296403);
        spinnerOne = (SpinnerCustom) getView().findViewById(2131296408);
        spinnerTwo = (SpinnerCustom) getView().findViewById(2131296409);
        accessoryLayout = (LinearLayout) getView().findViewById(2131296406);
        attributeTable = (TableLayout) getView().findViewById(2131296410);
        titleView = (TextView) getView().findViewById(2131296420);
        TextView offerView = (TextView) getView().findViewById(2131296418);
        priceView = (TextView) getView().findViewById(2131296419);
        finalPriceView = (TextView) getView().findViewById(2131296421);
        TextView saveDeltaView = (TextView) getView().findViewById(2131301954);
        sellingPriceView = (TextView) getView().findViewById(2131296415);
        offerPriceView = (TextView) getView().findViewById(2131296417);
        mrpView = (TextView) getView().findViewById(2131296416);
        discountView = (TextView) getView().findViewById(2131296414);
        cartTypeOptions = (LinearLayout) getView().findViewById(2131300062);
        cartTypeGroup = (RadioGroup) getView().findViewById(2131300066);
        RadioButton exchangeRadioButton = (RadioButton) getView().findViewById(2131300064);
        RadioButton buyNewRadioButton = (RadioButton) getView().findViewById(2131300065);
        exchangeLayout = (LinearLayout) getView().findViewById(2131300063);
        cartTypeLabel = (TextView) getView().findViewById(2131300067);
        newLinkView = (TextView) getView().findViewById(2131296423);
        usedLinkView = (TextView) getView().findViewById(2131296424);
        sellerLayout = (LinearLayout) getView().findViewById(2131296381);
        stockWarningView = (TextView) getView().findViewById(2131296388);
        sellerNameView = (TextView) getView().findViewById(2131296387);
        sellerOfferView = (TextView) getView().findViewById(2131300054);
        otherSellersView = (TextView) getView().findViewById(2131296386);
        otherSellersLayout = (LinearLayout) getView().findViewById(2131296380);
        warrantyLayout = (LinearLayout) getView().findViewById(2131296379);
        LinearLayout sellerLayoutParent = (LinearLayout) getView().findViewById(2131296376);
        unboxedContainer = (RelativeLayout) getView().findViewById(2131296407);
        usedContainer = (LinearLayout) getView().findViewById(2131299066);
        usedImage = (ImageView) getView().findViewById(2131296402);
        warrantyCheck = (CheckBox) getView().findViewById(2131296377);
        insuranceCheck = (CheckBox) getView().findViewById(2131297239);
        waiveOffLabel = (TextView) getView().findViewById(2131301917);
        insurancePriceView = (TextView) getView().findViewById(2131296389);
        touchAssuredLayout = (LinearLayout) getView().findViewById(2131300068);
        touchLabel = (TextView) getView().findViewById(2131300069);
        touchView = (TextView) getView().findViewById(2131300070);
        faqLink = (TextView) getView().findViewById(2131296385);
        warrantyInfoLayout = (LinearLayout) getView().findViewById(2131296382);
        totalPriceView = (TextView) getView().findViewById(2131296426);
        unboxedInfoView = (TextView) getView().findViewById(2131296425);
        attributesContainer = (LinearLayout) getView().findViewById(2131296405);
        addToCartButton = (TextView) getView().findViewById(2131296411);
        dividerView = getView().findViewById(2131297842);
        optionLabelView = (TextView) getView().findViewById(2131301914);
        conditionLink = (TextViewRobotoMedium) getView().findViewById(2131301894);
        quantityView = (TextViewCustom) getView().findViewById(2131302081);
        // One dialog is reused by the button-driven pincode check and by add-to-cart; it is
        // dismissed at the end of populateProductDetails.
        progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage(hostActivity.getString(2131756773));
        progressDialog.setCanceledOnTouchOutside(false);
        warningLayoutNew = (LinearLayout) getView().findViewById(2131296615);
        // The cast requires a LinearLayout parent; the warning block gets a 50-pixel top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) warningLayoutNew.getLayoutParams();
        layoutParams.setMargins(0, 50, 0, 0);
        warningLayoutNew.setLayoutParams(layoutParams);
        // Both loading views start hidden.
        loadingView1 = getView().findViewById(2131302221);
        loadingView1.setVisibility(View.GONE);
        loadingView2 = getView().findViewById(2131302226);
        loadingView2.setVisibility(View.GONE);
        // Stays hidden until a cart-type radio button is checked in onCheckedChanged.
        exchangeLayout.setVisibility(View.GONE);
        // These views send their clicks to onClick, which tells them apart by id.
        checkButton.setOnClickListener(this);
        cartTypeGroup.setOnCheckedChangeListener(this);
        otherSellersLayout.setOnClickListener(this);
        conditionLink.setOnClickListener(this);
        // getInt returns 0 when the extra is absent, which sends add-to-cart down the single-item
        // path unless populateProductDetails later resets it to 1.
        productCartType = ((BaseVapSession) vapSession).getExtras().getInt("exchangeCertified");
        // getBoolean yields false when the extra is missing; the value is replaced with TRUE
        // further down whenever adHolder is present.
        isSellerPresent = ((BaseVapSession) vapSession).getExtras().getBoolean("isSellerPresent");
        lannovelXFrom = ((BaseVapSession) vapSession).getExtras().getString("lannovelXFrom");
        LannovelXProductModel lannovelXProductModel = (LannovelXProductModel) adHolder.GetAdResponse.GetAd;
        productDiscount = lannovelXProductModel.getProductDiscount();
        if (!TextUtils.isEmpty(lannovelXProductModel.getAttrFormValue()) && lannovelXProductModel.getAttrFormValue().equals("Unboxed"))
            isUnboxed = true;
        // With this fixed category the prefix becomes the category text followed by "_snb".
        categoryName = "lannovelMobiles & Tablets";
        trackingPrefix = categoryName + "_snb";
        // Exchange entry: option 1 for unboxed stock, otherwise 0 so the option layout is shown; a
        // brand and model lookup is also started, and its result goes to RoleListener.
        if (!TextUtils.isEmpty(lannovelXFrom) && lannovelXFrom.equalsIgnoreCase("quikrx_exchange")) {
            cartType = "EXCHANGE";
            if (isUnboxed) {
                selectedOption = 1;
            } else {
                selectedOption = 0;
            }
            GATracker.setCustomDimension(5, "Exchange");
            GATracker.trackEvent(categoryName, trackingPrefix, "_pg1_position" + position);
            // GET with the default headers and params added; Gson converts the response into a
            // plain Object.
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.url = "https://api.shop.example/store/getBrandModelDetails?categoryId=59&accepted=1";
            builder.shouldAddHeaders = true;
            builder.shouldAddParams = true;
            new LannovelRequest(builder).execute(new RoleListener(this), new GsonResponseBodyConverter<>(Object.class));
        } else if (!TextUtils.isEmpty(lannovelXFrom) && (lannovelXFrom.equalsIgnoreCase("quikrx_certified") || lannovelXFrom.equalsIgnoreCase("quikrx_buy_new"))) {
            selectedOption = 1;
            if (lannovelXFrom.equalsIgnoreCase("quikrx_certified")) {
                cartType = "USED";
                GATracker.setCustomDimension(5, "Certified");
                GATracker.trackEvent(categoryName, trackingPrefix, "_pg1_position" + position);
            } else {
                cartType = "NEW";
                GATracker.setCustomDimension(5, "New");
                GATracker.trackEvent(categoryName, trackingPrefix, "_pg1_position" + position);
            }
        } else if ((!TextUtils.isEmpty(lannovelXFrom) && lannovelXFrom.equalsIgnoreCase("quikrx_accessories"))
                || (!lannovelXProductModel.getAttrProductType().equals("NEW") && !lannovelXProductModel.getAttrProductType().equals("EXCHANGE")))
            selectedOption = 1;

        insuranceCheck.setOnCheckedChangeListener(new ViewMoreClickListener(this));

        if (adHolder != null) {
            try {
                // Parsed here only if nothing has filled productJson yet.
                if (productJson == null && !TextUtils.isEmpty(productJsonText))
                    productJson = new JSONObject(productJsonText);
                if (productJson != null) {
                    // Price details come from the top-ranked seller: the first sellers_rank entry
                    // is the key into "sellers". A missing key throws a JSONException, which is
                    // caught below and leaves the price views as laid out.
                    JSONObject sellerPriceObject = productJson.getJSONObject("sellers").getJSONObject(productJson.getJSONArray("sellers_rank").getString(0)).getJSONObject("price_details");
                    String priceBefore = sellerPriceObject.optString("price_before_discount");
                    String priceAfter = sellerPriceObject.optString("price_after_discount");
                    String discount = sellerPriceObject.optString("discount_applied");

                    // If both prices exist and differ, the before-price is struck through as the
                    // MRP and the after-price is shown as the selling price. For example, "15999"
                    // and "14999" give a struck "15,999" and a selling "14,999". A lone
                    // before-price is shown as the selling price, and no before-price hides all
                    // three price views.
                    if (!TextUtils.isEmpty(priceBefore) && !TextUtils.isEmpty(priceAfter) && !priceBefore.equals(priceAfter)) {
                        mrpView.setVisibility(View.VISIBLE);
                        mrpView.setText(hostActivity.getResources().getString(2131758138) + " " + priceFormat.format(Double.valueOf(priceBefore)));
                        mrpView.setPaintFlags(mrpView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        sellingPriceView.setText(hostActivity.getResources().getString(2131758138) + " " + priceFormat.format(Double.parseDouble(priceAfter)));
                        Double.parseDouble(priceAfter);
                    } else if (!TextUtils.isEmpty(priceBefore)) {
                        mrpView.setVisibility(View.GONE);
                        sellingPriceView.setText(hostActivity.getResources().getString(2131758138) + " " + priceFormat.format(Double.parseDouble(priceBefore)));
                        Double.parseDouble(priceBefore);
                    } else {
                        sellingPriceView.setVisibility(View.GONE);
                        offerPriceView.setVisibility(View.GONE);
                        mrpView.setVisibility(View.GONE);
                    }
                    // The discount is shown in parentheses with a suffix resource unless it is
                    // empty or the text "0".
                    if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                        discountView.setVisibility(View.VISIBLE);
                        discountView.setText("(" + discount + hostActivity.getResources().getString(2131757784) + ")");
                    } else {
                        discountView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // From here isSellerPresent is TRUE whenever adHolder exists, so
            // populateProductDetails takes its seller branch regardless of the extra.
            isSellerPresent = Boolean.TRUE;
            // USED shows the certified block and the used link; other cart types show the
            // new-option block, availability and exchange label. setupSellerLinks picks its target
            // view from cartType.
            if (cartType == "USED") {
                setupSellerLinks();
                usedLinkView.setVisibility(View.VISIBLE);
                newOptionLayout.setVisibility(View.GONE);
                certifiedLayout.setVisibility(View.VISIBLE);
                availabilityView.setVisibility(View.GONE);
                exchangeLabelView.setVisibility(View.GONE);
            } else {
                usedLinkView.setVisibility(View.GONE);
                newOptionLayout.setVisibility(View.VISIBLE);
                certifiedLayout.setVisibility(View.GONE);
                availabilityView.setVisibility(View.VISIBLE);
                exchangeLabelView.setVisibility(View.VISIBLE);
                setupSellerLinks();
            }
        }

        getActivity();

        // The condition link appears only for the certified entry with a nonzero grade id. Unboxed
        // form takes one text, a particular preferred seller name takes another, and the rest keep
        // the default; the text is wrapped as grey small HTML followed by a blue "Know More".
        if (!TextUtils.isEmpty(lannovelXFrom) && lannovelXFrom.equalsIgnoreCase("quikrx_certified")) {
            LannovelXProductModel lannovelXAd = (LannovelXProductModel) adHolder.GetAdResponse.GetAd;
            if (lannovelXAd != null) {
                productGradeId = lannovelXAd.getProductgradeid();
                attrFormValue = lannovelXAd.getAttrFormValue();
            }
            if (productGradeId != 0) {
                int condition = 2131757785;
                if (!TextUtils.isEmpty(attrFormValue) && attrFormValue.equals("Unboxed"))
                    condition = 2131757787;
                else if (!TextUtils.isEmpty(lannovelXAd.getPreferredSellerName()) && lannovelXAd.getPreferredSellerName().equals("RefurbPartner"))
                    condition = 2131757786;
                String conditionText = "<small><font color='#999999'>" + LannovelApplication.appContext.getResources().getString(condition) + "</font><font color='#0F87C3'> Know More</font></small>";
                if (!TextUtils.isEmpty(conditionText)) {
                    conditionLink.setVisibility(View.VISIBLE);
                    conditionLink.setText(Html.fromHtml(conditionText));
                }
            }
        }

        // Deal rows come from a JSON array kept in the config preference file; each object's
        // "deal" HTML becomes a padded row with a leading icon. An empty config or a parse error
        // hides the container, and rows added before a mid-array error stay in the hidden
        // container.
        FragmentActivity ct = getActivity();
        LinearLayout dealsV = (LinearLayout) getView().findViewById(2131299052);
        try {
            String quikrxDeals = SharedPreferenceManager.getStringFromFile(ct, "quikrx_config", "quikrx_vap_deals", "");
            if (!TextUtils.isEmpty(quikrxDeals)) {
                JSONArray jsonArray = new JSONArray(quikrxDeals);
                for (int i = 0; i < jsonArray.length(); i++) {
                    TextViewCustom dealText = new TextViewCustom(ct, null, 0);
                    dealText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dealText.setText(Html.fromHtml(jsonArray.getJSONObject(i).getString("deal")));
                    dealText.setCompoundDrawablesWithIntrinsicBounds(2131231457, 0, 0, 0);
                    dealText.setCompoundDrawablePadding(20);
                    dealText.setTextSize(12.0F);
                    dealText.setPadding(30, 14, 30, 10);
                    dealText.setTextColor(Color.parseColor("#666666"));
                    dealsV.addView(dealText);
                }
            } else {
                dealsV.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            dealsV.setVisibility(View.GONE);
        }

        // populateProductDetails can reassign cartType and selectedOption, so updateOptionLayout
        // runs after it and shows the final option.
        populateProductDetails();

        updateOptionLayout(selectedOption);

        // Add-to-cart is wired only after the details and the option are settled.
        addToCartButton.setOnClickListener(this);
        // the last entered pincode is stored under this key
        String savedPincode = KeyValue.getString(hostActivity, "000000", "");
        if (!TextUtils.isEmpty(savedPincode)) {
            pincodeInput.setText(savedPincode);
            // Passing false runs the restored check without the progress dialog.
            checkPincodeAvailability(false);
        }
        unboxedInfoView.setOnTouchListener(new ActionClickListener(this));
        // This runs after populateProductDetails, so warrantyLayout ends hidden even when that
        // method showed it; touchAssuredLayout keeps its state.
        warrantyLayout.setVisibility(View.GONE);
        // Tapping the warning block is handled by AnimationEndListener variant 2.
        warningLayoutNew.setOnClickListener(new AnimationEndListener(this, 2));
    }

    public TextView faqLink;

    /**
     * Moves tracking to the "_vap" prefix, which stays for later events, then copies the section's
     * seller, cart, option, insurance and pincode state into the seller-detail intent. p_id
     * travels as "modelProductId". actualPrice is added only when productJson exists, parsed from
     * "new_phone_price" with "0" as the default; non-numeric text throws NumberFormatException.
     */
    public final void openSellerDetail(String p_id) {
        trackingPrefix = categoryName + "_vap";
        GATracker.trackEvent(categoryName, trackingPrefix, "_othersellers_click");
        Intent detailIntent = new Intent(getActivity(), LannovelXSellerDetail.class);
        detailIntent.putExtra("preferred_seller_id", preferredSellerId);
        detailIntent.putExtra("productCartType", productCartType);
        detailIntent.putExtra("productId", productId);
        detailIntent.putExtra("selectedOption", selectedOption);
        detailIntent.putExtra("cartType", cartType);
        detailIntent.putExtra("modelProductId", p_id);
        detailIntent.putExtra("isInsuranceSelected", isInsurance);
        detailIntent.putExtra("productDiscount", productDiscount);
        detailIntent.putExtra("isSellerPresent", isSellerPresent);
        detailIntent.putExtra("product_name", (String) null);
        detailIntent.putExtra("selected_pin", pincodeInput.getText().toString());
        if (productJson != null) {
            detailIntent.putExtra("actualPrice", Double.parseDouble(productJson.optString("new_phone_price", "0")));
        }
        startActivity(detailIntent);
    }

    /**
     * Any value other than 1 is normalised to 0; for example 2 shows the option layout and stores
     * 0.
     */
    public final void updateOptionLayout(int p_option) {
        if (p_option == 1) {
            optionLayout.setVisibility(View.GONE);
            selectedOption = 1;
            optionLabelView.setVisibility(View.GONE);
        } else {
            optionLayout.setVisibility(View.VISIBLE);
            selectedOption = 0;
            optionLabelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends two items in one POST. The main product is always typed "NEW", carries sellerId when
     * sellers are present and childIds when insurance is set. The second item is its child through
     * parentid and is typed with cartType. id 1 gives it a fixed product id, id 0 uses
     * accessoryProductId, and other ids leave its productId unset. The string response goes to
     * DetailsClickListener with loggedInUserId. A JSONException is logged and no request is sent.
     */
    public final void addProductsToCart(int loggedInUserId, int id) {
        try {
            JSONObject jObjOne = new JSONObject();
            JSONArray jArray = new JSONArray();
            JSONObject jObjProduct = new JSONObject();
            JSONObject jObj1Product = new JSONObject();
            jObjProduct.put("productId", productId);
            jObjProduct.put("qty", "1");
            jObjProduct.put("parentid", "");
            jObjProduct.put("type", "NEW");
            if (isSellerPresent)
                jObjProduct.put("sellerId", preferredSellerId);
            if (id == 1) {
                jObj1Product.put("productId", "1304");
            } else if (id == 0)
                jObj1Product.put("productId", accessoryProductId);
            jObj1Product.put("qty", "1");
            jObj1Product.put("parentid", productId);
            jObj1Product.put("type", cartType);
            if (isInsurance) {
                JSONArray array = new JSONArray();
                array.put("1240");
                jObjProduct.put("childIds", array);
            }
            jArray.put(jObjProduct);
            jArray.put(jObj1Product);
            // The cart session id comes from key-value storage and wraps the items array:
            // {"sessId":…,"items":[main, child]}.
            jObjOne.put("sessId", KeyValue.getValue(hostActivity, "quikrx_session_id"));
            jObjOne.put("items", jArray);
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = "https://api.shop.example/store/v2/addProductsWithExchange";
            requestBuilder.method = Method.POST;
            builder.shouldAddParams = true;
            builder.context = getActivity();
            builder.shouldAddHeaders = true;
            builder.requestBuilder.contentType = "application/json";
            String body = String.valueOf(jObjOne);
            ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
            builder.requestBuilder.setBody(body, converter);
            new LannovelRequest(builder).execute(new DetailsClickListener(this, loggedInUserId), new ToStringResponseBodyConverter());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Zero leaves the view untouched, 1 becomes "1 unit", and any other count becomes "N units",
     * for example 4 gives "4 units". The unit text is formatted into a string resource and the
     * view is made visible. The only shown caller passes inventories of 5 or less.
     */
    public final void showStockCount(int count) {
        if (count == 0) {
            return;
        }
        if (count == 1) {
            String units = String.valueOf(count) + " unit";
            quantityView.setText(String.format(getResources().getString(2131758795), units));
        } else {
            String units = String.valueOf(count) + " units";
            quantityView.setText(String.format(getResources().getString(2131758795), units));
        }
        quantityView.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception is logged by the outer catch and the remaining steps are skipped, including
     * the dialog dismissal at the end.
     */
    public final void populateProductDetails() {
        try {
            LannovelXProductModel lannovelXAd = (LannovelXProductModel) adHolder.GetAdResponse.GetAd;
            // Clears earlier attribute rows so that calling this again does not duplicate them.
            attributesContainer.removeAllViews();
            if (productJson == null && !TextUtils.isEmpty(productJsonText))
                productJson = new JSONObject(productJsonText);
            // A server "error_message" is shown as a toast, with a resource fallback, and the host
            // activity is finished.
            if (productJson.has("error_message")) {
                LannovelXHelper.getInstance().showToast(productJson.optString("error_message", getResources().getString(2131756297)));
                hostActivity.finish();
                return;
            }
            String productType = productJson.optString("attr_product_type", "");
            // A NEW product that is not an Accessory is rewritten as an exchange item with
            // productCartType 1. The option is 1 when unboxed or when the entry source is buy-new
            // or accessories, and 0 otherwise. For example, a buy-new entry set to NEW by
            // initSection ends up EXCHANGE with option 1.
            if (!TextUtils.isEmpty(productType) && productType.equals("NEW") && !productJson.optString("product_category", "").equals("Accessory")) {
                productCartType = 1;
                cartType = "EXCHANGE";
                if (isUnboxed) {
                    selectedOption = 1;
                } else {
                    selectedOption = 0;
                }
                if (!TextUtils.isEmpty(lannovelXFrom) && (lannovelXFrom.equalsIgnoreCase("quikrx_buy_new") || lannovelXFrom.equalsIgnoreCase("quikrx_accessories"))) {
                    selectedOption = 1;
                }
            }
            // Throws if "categories" is missing or not an array, which aborts the rest through the
            // outer catch.
            productJson.getJSONArray("categories");
            // The seller block needs isSellerPresent, a "sellers_rank" array and a "sellers"
            // object; otherwise it is hidden.
            if (!isSellerPresent || productJson.optJSONArray("sellers_rank") == null || productJson.optJSONObject("sellers") == null) {
                sellerLayout.setVisibility(View.GONE);
            } else {
                JSONArray sellersRank = productJson.optJSONArray("sellers_rank");
                JSONObject sellersObject = productJson.optJSONObject("sellers");
                sellerInfoModels = new ArrayList<>();
                for (int i = 0; i < sellersRank.length(); i++) {
                    String sellerId = sellersRank.getString(i);
                    // Each ranked id must exist in "sellers" with name, inventory and price
                    // strings, or getString throws.
                    JSONObject jsonObject = sellersObject.getJSONObject(sellerId);
                    String name = jsonObject.getString("seller_name");
                    String sellerInventory = jsonObject.getString("seller_inventory");
                    String sellerPrice = jsonObject.getString("seller_price");
                    sellerInfoModels.add(new SellerInfoModel(sellerId, name, sellerInventory, sellerPrice));
                    if (TextUtils.isEmpty(pincode)) {
                        pincode = jsonObject.getString("seller_pincode");
                    }
                }
                // A particular preferred seller name adds a trailing badge to the seller name.
                if (!TextUtils.isEmpty(lannovelXAd.getPreferredSellerName()) && lannovelXAd.getPreferredSellerName().contains("RefurbPartner")) {
                    sellerNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231899, 0);
                }
                // One seller shows its name and offer and hides the other-sellers row. With zero
                // sellers neither branch runs.
                if (sellerInfoModels.size() == 1) {
                    sellerNameView.setText(sellerInfoModels.get(0).getSellerName());
                    if (TextUtils.isEmpty(productDiscount) || Double.parseDouble(productDiscount) <= 0.0d)
                        sellerOfferView.setVisibility(View.GONE);
                    else
                        sellerOfferView.setText(getResources().getString(2131758252) + " " + productDiscount + "%");
                    otherSellersLayout.setVisibility(View.GONE);
                } else if (sellerInfoModels.size() > 1) {
                    sellerNameView.setText(sellerInfoModels.get(0).getSellerName());
                    if (TextUtils.isEmpty(productDiscount) || Double.parseDouble(productDiscount) <= 0.0d)
                        sellerOfferView.setVisibility(View.GONE);
                    else
                        sellerOfferView.setText(getResources().getString(2131758252) + " " + productDiscount + "%");
                    otherSellersLayout.setVisibility(View.VISIBLE);
                    String sellerLabel = hostActivity.getResources().getString(2131757822);
                    if (sellerInfoModels.size() - 1 <= 1) {
                        sellerLabel = hostActivity.getResources().getString(2131757816);
                    }
                    otherSellersView.setText(Html.fromHtml("<font color='#333333'>" + String.valueOf(sellerInfoModels.size() - 1) + " " + sellerLabel + " </font><font color='#1477be'>" + hostActivity.getResources().getString(2131758138) + sellerInfoModels.get(1).getSellerPrice() + "</font>"));
                }
                // getBoolean throws if "isInStock" is absent. An out-of-stock product gets a
                // four-part message with the second part coloured and the fourth part clickable.
                if (productJson.getBoolean("isInStock")) {
                    stockWarningView.setVisibility(View.GONE);
                } else {
                    String outOfStockText = hostActivity.getResources().getString(2131757814);
                    String titletext = hostActivity.getResources().getString(2131757813);
                    String buttontext = hostActivity.getResources().getString(2131757812);
                    String optiontext = hostActivity.getResources().getString(2131755030);
                    ApplyClickListener clickableSpan = new ApplyClickListener(this, 0);
                    // The text is A+" "+B+" "+C+" "+D, so B spans len(A)+1 to that plus len(B),
                    // and D starts len(C)+2 after B ends. For lengths 12, 5, 4 and 6, B covers 13
                    // to 18 and D covers 24 to 30, end exclusive.
                    int titleStartIndex = outOfStockText.length() + 1;
                    int titleEndIndex = titletext.length() + titleStartIndex;
                    int optionStartIndex = buttontext.length() + titleEndIndex + 2;
                    int optionEndIndex = optionStartIndex + optiontext.length();
                    SpannableString spannableString = new SpannableString(outOfStockText + " " + titletext + " " + buttontext + " " + optiontext);
                    spannableString.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(2131100491)), titleStartIndex, titleEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(clickableSpan, optionStartIndex, optionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stockWarningView.setText(spannableString);
                    stockWarningView.setVisibility(View.VISIBLE);
                }
            }
            // One params object is shared by both text views in every row; the divider params fix
            // its height at 3 pixels.
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
            Iterator<String> keyIterator = productJson.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next().toString();
                // Only keys of the form attr_*_value with a non-empty value other than the text
                // "null" become rows, in the order JSONObject iterates its keys.
                if (key.startsWith("attr_") && key.endsWith("_value") && !TextUtils.isEmpty(productJson.get(key).toString())
                        && !productJson.get(key).toString().equals("null")) {
                    attributeRow = new LinearLayout(hostActivity.getApplicationContext());
                    attributeRow.setOrientation(LinearLayout.HORIZONTAL);
                    TextViewCustom attributeNameView = new TextViewCustom(hostActivity.getApplicationContext());
                    attributeNameView.setTextSize(14.0F);
                    attributeNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    attributeNameView.setTextColor(Color.parseColor("#666666"));
                    rowLayoutParams.weight = 1.0F;
                    attributeNameView.setPadding(5, 10, 3, 10);
                    attributeNameView.setLayoutParams(rowLayoutParams);
                    TextViewCustom attributeValueView = new TextViewCustom(hostActivity.getApplicationContext());
                    attributeValueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    rowLayoutParams.weight = 1.0F;
                    attributeValueView.setTextSize(14.0F);
                    attributeValueView.setPadding(5, 10, 3, 10);
                    attributeValueView.setTextColor(Color.parseColor("#333333"));
                    attributeValueView.setLayoutParams(rowLayoutParams);
                    View lineView = new View(hostActivity.getApplicationContext());
                    lineView.setBackgroundColor(Color.parseColor("#eeeeee"));
                    lineView.setLayoutParams(lineParams);
                    attributeValueView.setText(productJson.get(key).toString());
                    // The label is derived from the key: "attr_screen_size_value" becomes "screen
                    // size value", then "screen size ", and is capitalised and trimmed to "Screen
                    // size". Every occurrence of "value" is removed, not only the suffix.
                    String trimmedKey = key.replace("attr_", "").replace("_", " ").replace("value", "");
                    trimmedKey = trimmedKey.substring(0, 1).toUpperCase() + trimmedKey.substring(1);
                    LannovelXHelper.setSpecLabel(hostActivity.getApplicationContext(), attributeNameView, trimmedKey.trim());
                    attributeRow.addView(attributeNameView);
                    attributeRow.addView(attributeValueView);
                    attributeRow.setPadding(25, 25, 25, 25);
                    attributesContainer.addView(attributeRow);
                    attributesContainer.addView(lineView);
                }
            }
            // Removes the divider added after the last row, so the list does not end with a line.
            if (!(attributesContainer == null || attributesContainer.getChildCount() <= 0)) {
                attributesContainer.removeViewAt(attributesContainer.getChildCount() - 1);
            }
            // With sellers, the preferred seller's price is used if present and the model price
            // otherwise. Without sellers, an empty model price counts as 0. Non-numeric text
            // throws NumberFormatException.
            if (isSellerPresent) {
                preferredSellerId = lannovelXAd.getPreferredSellerId();
                lannovelXAd.getPreferredSellerName();
                lannovelXAd.getPreferredSellerInvetory();
                preferredSellerPrice = lannovelXAd.getPreferredSellerPrice();
                if (!TextUtils.isEmpty(preferredSellerPrice)) {
                    currentPrice = Double.parseDouble(preferredSellerPrice);
                } else {
                    currentPrice = Double.valueOf(lannovelXAd.getPrice());
                }
                if (TextUtils.isEmpty(preferredSellerId)) {
                    sellerLayout.setVisibility(View.GONE);
                } else {
                    sellerLayout.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.isEmpty(lannovelXAd.getPrice())) {
                currentPrice = Double.valueOf("0");
            } else {
                currentPrice = Double.valueOf(lannovelXAd.getPrice());
            }
            // A low-stock hint is shown when the preferred seller's inventory is 5 or less;
            // showStockCount ignores 0.
            if (productJson.has("sellers")) {
                JSONObject sellersObject = productJson.getJSONObject("sellers");
                if (!(sellersObject == null || preferredSellerId == null || !sellersObject.has(preferredSellerId))) {
                    JSONObject sellerJson = sellersObject.getJSONObject(preferredSellerId);
                    if (!(sellerJson == null || !sellerJson.has("seller_inventory"))) {
                        int inventory = Integer.valueOf(sellerJson.get("seller_inventory").toString());
                        if (inventory <= 5) {
                            showStockCount(inventory);
                        }
                    }
                }
            }
            String shortDescription = lannovelXAd.getShortDescription();
            if (!isSellerPresent && !TextUtils.isEmpty(shortDescription)) {
                shortDescription.substring(0, shortDescription.indexOf("Sold"));
            }
            if (TextUtils.isEmpty(lannovelXAd.getSpecialPrice())) {
                Double.valueOf("0");
            } else {
                Double.valueOf(lannovelXAd.getSpecialPrice());
            }
            if (TextUtils.isEmpty(lannovelXAd.getPrice())) {
                Double.valueOf("0");
            } else {
                Double.valueOf(lannovelXAd.getPrice());
            }
            // Warranty content is built only when productCartType is not 1 or the item is unboxed.
            // When extended warranty is not "On", the service warranty months are shown if
            // positive, and text matching a resource pattern in the second view is linked to a
            // help page.
            if (productCartType != 1 || isUnboxed) {
                String extendedWarrantyValue = lannovelXAd.getExtendedWarrantyValue();
                if (TextUtils.isEmpty(extendedWarrantyValue) || !extendedWarrantyValue.equalsIgnoreCase("On")) {
                    warrantyLayout.setVisibility(View.GONE);
                    touchAssuredLayout.setVisibility(View.GONE);
                    String warrantyText = lannovelXAd.getServiceWarrantyAvailableValue();
                    TextView warranty_tv_one = (TextView) getView().findViewById(2131300060);
                    TextView warranty_tv_two = (TextView) getView().findViewById(2131300061);
                    if (!TextUtils.isEmpty(warrantyText) && Integer.valueOf(warrantyText).intValue() > 0) {
                        warranty_tv_one.setText(getResources().getString(2131757827) + " " + warrantyText + " " + getResources().getString(2131757826));
                    }
                    Linkify.addLinks((TextViewCustom) warranty_tv_two, Pattern.compile(getResources().getString(2131757828)), "http://help.shop.example/helpcenter?t=OnsiteAssureWarranty", null, new WarrantyLinkTransform(1));
                } else {
                    warrantyLayout.setVisibility(View.VISIBLE);
                    touchAssuredLayout.setVisibility(View.VISIBLE);
                    touchLabel.setText(lannovelXAd.getName());
                    touchView.setText(sellingPriceView.getText().toString());
                    if (productJson.has("warranty_details") && (productJson.get("warranty_details") instanceof JSONObject)) {
                        JSONObject warrantyJson = productJson.getJSONObject("warranty_details");
                        String warrantyPeriod = warrantyJson.getString("period");
                        String warrantyPriceValue = warrantyJson.getString("price");
                        // A price of "0" marks insurance as included and shows only the waive-off
                        // label with the period. Any other price shows the checkboxes and a total.
                        // For example, currentPrice 14999 plus a 999 warranty displays "15,998".
                        if (!TextUtils.isEmpty(warrantyPriceValue) && warrantyPriceValue.equals("0")) {
                            isInsurance = Boolean.TRUE;
                            warrantyCheck.setVisibility(View.GONE);
                            insurancePriceView.setVisibility(View.GONE);
                            insuranceCheck.setVisibility(View.GONE);
                            waiveOffLabel.setVisibility(View.VISIBLE);
                            waiveOffLabel.setText(String.format(getResources().getString(2131756396), warrantyPeriod));
                        } else {
                            warrantyCheck.setVisibility(View.VISIBLE);
                            insurancePriceView.setVisibility(View.VISIBLE);
                            insuranceCheck.setVisibility(View.VISIBLE);
                            waiveOffLabel.setVisibility(View.GONE);
                            double warrantyPrice = Double.parseDouble(warrantyPriceValue);
                            insurancePriceView.setText(getResources().getString(2131758138) + " " + priceFormat.format(warrantyPrice));
                            insuranceCheck.setText(getResources().getString(2131758138) + " " + priceFormat.format(warrantyPrice) + " " + String.format(getResources().getString(2131758927), warrantyPeriod));
                            Double totalPrice = currentPrice + warrantyPrice;
                            totalPriceView.setText(" " + getResources().getString(2131758138) + " " + priceFormat.format(totalPrice));
                        }
                    } else {
                        // Without a warranty_details object, insurance is off and every warranty
                        // control is hidden.
                        isInsurance = Boolean.FALSE;
                        warrantyCheck.setVisibility(View.GONE);
                        insurancePriceView.setVisibility(View.GONE);
                        insuranceCheck.setVisibility(View.GONE);
                        waiveOffLabel.setVisibility(View.GONE);
                    }
                    faqLink.setOnClickListener(this);
                }
            }
            // Unboxed items show their container with the same resource pattern linked to a help
            // page; USED items show the used container with one child and the image hidden.
            if (isUnboxed) {
                unboxedContainer.setVisibility(View.VISIBLE);
                Linkify.addLinks((TextViewCustom) getView().findViewById(2131296425), Pattern.compile(getResources().getString(2131757828)), "http://help.shop.example/helpcenter?t=UnboxedPhones", null, new WarrantyLinkTransform(1));
            } else if (!TextUtils.isEmpty(lannovelXAd.getAttrProductType()) && lannovelXAd.getAttrProductType().equals("USED")) {
                usedContainer.setVisibility(View.VISIBLE);
                getView().findViewById(2131299076).setVisibility(View.GONE);
                usedImage.setVisibility(View.GONE);
            }
            LannovelXHelper.dismissDialog(progressDialog);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The trimmed input must be exactly six characters, but the untrimmed text is what gets stored
     * and sent. Shorter or empty input shows a coloured status message and hides the contact and
     * cart-type blocks. The result arrives in PincodeServiceableCallback, which also receives the
     * button flag.
     */
    public final void checkPincodeAvailability(boolean checkButton) {
        if (!ViewInflater.isEmptyText(pincodeInput) && pincodeInput.getText().toString().trim().length() == 6) {
            if (Utils.isNetworkAvailable(hostActivity)) {
                if (checkButton) {
                    // The progress dialog is shown only for checks started from the button, not
                    // for the silent one initSection runs.
                    progressDialog.show();
                }

                String enteredPincode = pincodeInput.getText().toString();
                // Saves the entered text under the key initSection reads back, so the next open
                // re-checks it.
                KeyValue.insertKeyValue(hostActivity, "000000", enteredPincode);
                ArrayList<String> sellerPincodes = new ArrayList<>();
                // The list holds only the seller pincode found by populateProductDetails, which is
                // still null when no seller supplied one.
                sellerPincodes.add(pincode);
                BulkServiceableHelper.checkServiceability(hostActivity, enteredPincode, sellerPincodes, new PincodeServiceableCallback(this, checkButton, 0));
            } else {
                LannovelXHelper.getInstance().showToast(getString(2131756637));
            }
        } else {
            pincodeStatusView.setVisibility(View.VISIBLE);
            contactContainer.setVisibility(View.GONE);
            cartTypeOptions.setVisibility(View.GONE);
            pincodeStatusView.setText(hostActivity.getResources().getString(2131757712));
            ViewInflater.setTextColorRes(hostActivity, 2131100488, pincodeStatusView);
        }
    }

    /**
     * A one-button alert that DismissDialogListener closes; onClick uses it when a cart type is
     * checked but exchange is not selected.
     */
    public final void showExchangeDialog() {
        AlertDialog.Builder exchangeDialog = new AlertDialog.Builder(hostActivity);
        exchangeDialog.setMessage(getResources().getString(2131757789));
        exchangeDialog.setPositiveButton(2131756062, new DismissDialogListener(0));
        exchangeDialog.show();
    }

    /**
     * The full link text is coloured, and the try and catch both colour it. USED puts the link on
     * the used view with listener variant 3, other types use the new view with variant 0.
     * LinkMovementMethod makes the text respond to taps.
     */
    public final void setupSellerLinks() {
        SpannableString linkOne = new SpannableString(getString(2131757636));
        int linkLength = hostActivity.getResources().getString(2131757636).length();
        new ApplyClickListener(this, 1);
        try {
            linkOne.setSpan(new ForegroundColorSpan(Color.parseColor("#1477be")), 0, linkLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            linkOne.setSpan(new ForegroundColorSpan(Color.parseColor("#1477be")), 0, linkLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (cartType == "USED") {
            usedLinkView.setText(linkOne);
            usedLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            usedLinkView.setOnClickListener(new AnimationEndListener(this, 3));
        } else {
            newLinkView.setText(linkOne);
            newLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            newLinkView.setOnClickListener(new AnimationEndListener(this, 0));
        }
    }

    /**
     * Captures the activity before onCreateView and initSection need it for resources and dialogs.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * Both known radio ids show the exchange block, set the label text and icon, and enable
     * add-to-cart. Only the exchange option sets isExchangeSelected TRUE; other ids change
     * nothing.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case 2131300064: {
                exchangeLayout.setVisibility(View.VISIBLE);
                cartTypeLabel.setText(hostActivity.getResources().getString(2131757792));
                Drawable mExchangeDrawable = hostActivity.getResources().getDrawable(2131231455);
                mExchangeDrawable.setBounds(0, 0, 60, 0);
                cartTypeLabel.setCompoundDrawablesWithIntrinsicBounds(mExchangeDrawable, null, null, null);
                isExchangeSelected = Boolean.TRUE;
                addToCartButton.setEnabled(true);
                break;
            }
            case 2131300065: {
                exchangeLayout.setVisibility(View.VISIBLE);
                cartTypeLabel.setText(hostActivity.getResources().getString(2131757793));
                Drawable mBuyNewDrawable = hostActivity.getResources().getDrawable(2131231475);
                mBuyNewDrawable.setBounds(0, 0, 60, 0);
                cartTypeLabel.setCompoundDrawablesWithIntrinsicBounds(mBuyNewDrawable, null, null, null);
                addToCartButton.setEnabled(true);
                isExchangeSelected = Boolean.FALSE;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Other-sellers row: with option 0, an accessory and a verified pincode are required.
            // A checked exchange option then opens seller detail for accessoryProductId, a checked
            // buy-new option shows the exchange dialog, and no choice shows a toast. Option 1
            // opens seller detail with a fixed id.
            case 2131296380: {
                if (isAvailable) {
                    if (selectedOption == 0) {
                        if (isAccessorySelected && isPincodeVerified) {
                            if (cartTypeGroup.getCheckedRadioButtonId() == -1 || !isExchangeSelected) {
                                if (cartTypeGroup.getCheckedRadioButtonId() != -1) {
                                    showExchangeDialog();
                                } else
                                    LannovelXHelper.getInstance().showToast(getString(2131757843));
                            } else {
                                openSellerDetail(accessoryProductId);
                            }
                        } else if (!isPincodeVerified) {
                            LannovelXHelper.getInstance().showToast(getString(2131757746));
                        } else if (!isAccessorySelected) {
                            LannovelXHelper.getInstance().showToast(getString(2131757767));
                        }
                    } else {
                        openSellerDetail("1304");
                    }
                } else
                    LannovelXHelper.getInstance().showToast(getString(2131757749));
                break;
            }
            // FAQ link: the analytics action follows cartType, with EXCHANGE as the fallback; the
            // help page opens through an ACTION_VIEW intent.
            case 2131296385: {
                if (cartType == "NEW") {
                    GATracker.trackEvent("quikrx", "quikrx_new_productdetail", "read_FAQ");
                } else if (cartType == "USED") {
                    GATracker.trackEvent("quikrx", "quikrx_certified_productdetail", "read_FAQ");
                } else {
                    GATracker.trackEvent("quikrx", "quikrx_exchange_productdetail", "read_FAQ");
                }
                Intent fqaIntent = new Intent("android.intent.action.VIEW");
                fqaIntent.setData(Uri.parse("http://help.shop.example/helpcenter?t=OnsiteAssureWarranty"));
                startActivity(fqaIntent);
                break;
            }
            // Add-to-cart disables the button and shows the dialog before any check runs, and
            // DelayedAdsLoader variant 15 is posted for two seconds later in every case.
            case 2131296411: {
                GATracker.setCustomDimension(5, cartType);
                GATracker.trackEvent(categoryName, trackingPrefix, "_buy_now_click");
                addToCartButton.setEnabled(false);
                progressDialog.show();
                new Handler().postDelayed(new DelayedAdsLoader(this, 15), 2000L);
                // The stored text is parsed as an integer, and non-numeric text throws
                // NumberFormatException; it is passed to the cart listeners.
                int loggedInUserId = Integer.valueOf(KeyValue.getString(hostActivity, "quikrx_product_cart_count", "0"));
                // For productCartType 1, option 0 goes through the same accessory, pincode and
                // exchange checks as the other-sellers row, and option 1 goes straight to
                // addProductsToCart; both need network.
                if (productCartType == 1) {
                    if (selectedOption == 0) {
                        if (isAccessorySelected && isPincodeVerified) {
                            if (cartTypeGroup.getCheckedRadioButtonId() == -1 || !isExchangeSelected) {
                                if (cartTypeGroup.getCheckedRadioButtonId() != -1) {
                                    showExchangeDialog();
                                } else
                                    LannovelXHelper.getInstance().showToast(getString(2131757843));
                            } else if (Utils.isNetworkAvailable(hostActivity)) {
                                addProductsToCart(loggedInUserId, selectedOption);
                            } else
                                LannovelXHelper.getInstance().showToast(getString(2131756637));
                        } else if (!isPincodeVerified) {
                            LannovelXHelper.getInstance().showToast(getString(2131757746));
                        } else if (!isAccessorySelected) {
                            LannovelXHelper.getInstance().showToast(getString(2131757767));
                        }
                    } else if (selectedOption == 1) {
                        if (Utils.isNetworkAvailable(hostActivity)) {
                            addProductsToCart(loggedInUserId, selectedOption);
                        } else
                            LannovelXHelper.getInstance().showToast(getString(2131756637));
                    }
                } else if (hostActivity == null || !Utils.isNetworkAvailable(hostActivity)) {
                    LannovelXHelper.getInstance().showToast(getString(2131756637));
                } else {
                    try {
                        JSONObject mJsonValue = new JSONObject();
                        JSONArray mListArray = new JSONArray();
                        JSONObject jObjProduct = new JSONObject();
                        jObjProduct.put("productId", productId);
                        jObjProduct.put("qty", "1");
                        jObjProduct.put("parentid", "");
                        jObjProduct.put("type", cartType);
                        if (isSellerPresent) {
                            jObjProduct.put("sellerId", preferredSellerId);
                        }
                        if (isInsurance) {
                            JSONArray childrenIds = new JSONArray();
                            childrenIds.put("1240");
                            jObjProduct.put("childIds", childrenIds);
                        }
                        mListArray.put(jObjProduct);
                        mJsonValue.put("sessId", KeyValue.getValue(hostActivity, "quikrx_session_id"));
                        mJsonValue.put("items", mListArray);
                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        Request.Builder requestBuilder = builder.requestBuilder;
                        requestBuilder.url = "https://api.shop.example/store/v2/addProducts";
                        requestBuilder.method = Method.POST;
                        builder.shouldAddParams = true;
                        builder.context = getActivity();
                        builder.shouldAddHeaders = true;
                        builder.requestBuilder.contentType = "application/json";
                        String body = String.valueOf(mJsonValue);
                        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
                        builder.requestBuilder.setBody(body, converter);
                        new LannovelRequest(builder).execute(new ResumeClickListener(this, loggedInUserId), new ToStringResponseBodyConverter());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            // The check button runs the visible pincode check with the progress dialog.
            case 2131296413:
                GATracker.setCustomDimension(5, cartType);
                GATracker.trackEvent(categoryName, trackingPrefix, "_check_availability_click");
                checkPincodeAvailability(true);
                break;
            // Condition link: opens the condition page with the first image URL, or null when the
            // list is null, and the grade id; an empty image list throws on get(0).
            case 2131301894: {
                LannovelXProductModel lannovelXAd = (LannovelXProductModel) adHolder.GetAdResponse.GetAd;
                String exchangeUrl = lannovelXAd.getImages() != null ? lannovelXAd.getImages().get(0) : null;
                Context context = getActivity();
                context.startActivity(new Intent(context, QuikrxConditionPage.class).putExtra("imageUrl", exchangeUrl).putExtra("productId", productGradeId));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment machinery adds the returned root to the
        // container.
        View rootView = inflater.inflate(2131493581, container, false);
        // Sets up the shared singleton with the host activity before any section code uses it.
        LannovelXSingleton.getInstance(hostActivity);
        if (adHolder != null) {
            // Discount and unboxed state are read here from the model as well, before initSection
            // runs.
            LannovelXProductModel lannovelXAd = (LannovelXProductModel) adHolder.GetAdResponse.GetAd;
            productDiscount = lannovelXAd.getProductDiscount();
            if (!TextUtils.isEmpty(lannovelXAd.getAttrFormValue()) && lannovelXAd.getAttrFormValue().equals("Unboxed"))
                isUnboxed = true;
        }
        new DecimalFormat("##,##,##,###");
        return rootView;
    }

    /**
     * Clears the shared static flag as this section leaves its activity.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        isSectionActive = Boolean.FALSE;
    }

    @Override
    public final void onPause() {
        // Unregisters before the superclass pause, matching the registration in onResume, so the
        // receiver is attached only while the section is resumed.
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(tabReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listens only for the local TabSection action; the same receiver instance is registered
        // again on every resume.
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(tabReceiver, new IntentFilter("com.lannovel.quikrx.vapv2.TabSection"));
    }
}
