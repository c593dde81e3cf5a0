/*
 * Collects a buyer's offer price, mobile and email for one ad, then either returns them to the
 * caller as a result or hands them to a chat screen. onCreate reads ad and price extras, works out
 * price bounds, fills the header and labels, and sets up the offer input, either from the passed
 * highest offer or after fetching offer info by ad id. Buttons, the back key and an already
 * existing conversation all go through handleResultAction, whose action code chooses between
 * setResult and opening small or big chat. serviceAvailability is started in onCreate, supplies
 * the pincode and city for the buyer extras, and has its requests cancelled in onDestroy.
 */
package com.lannovel.escrow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.TNCUtils;

import java.util.HashMap;
import java.util.Random;

public class MAOActivity extends BaseActivity
{
    public EditText offerPriceInput;
    public EditText mobileInput;
    public EditText emailInput;
    public TextViewCustom primaryButton;
    public TextViewCustom secondaryButton;
    public TextViewCustom primaryTitle;
    public TextView primarySubtitle;
    public String adTitle, imageUrl;
    public LannovelImageView adImage;
    public TextViewRobotoMedium adTitleView;
    public ImageView backButton;
    /**
     * Defaults to true when the caller sends no "isMaoSuccess" extra, so the error dialog shows
     * only on an explicit failure.
     */
    public boolean isMaoSuccess;
    public String highestOffer;
    public String catTitle;
    public String errorMessage;
    public String adId;
    public boolean isBuyNow, isEditOffer, isMakeOffer;
    public long listPrice;
    /**
     * Stays -1 when no existing conversation is found; case 3 of handleResultAction opens small
     * chat only when it is something else.
     */
    public long chatConversationId;
    public TextView priceLabel;
    public TextView cityLabel;
    public TextViewCustom offerStatusView;
    public final ServiceAvailability serviceAvailability = new ServiceAvailability();
    /**
     * Empty when there is no "mainBundle" extra, which sends both the onCreate switch and
     * onBackPressed to their default paths.
     */
    public String fromSource;
    public CheckBox buyerTokenCheckBox;
    public Bundle adDetailsBundle;
    public String subcategoryId;
    public String categoryId;
    public String postedBy;
    public String adType;
    public String pageName;
    public String adTypeForAutoAcceptOffer;
    public ConstraintLayout tncLayout;
    public CheckBox waOptInCheckBox;
    public boolean waNotifOptIn = false;
    public boolean waNotifAutoCheck = false;
    /**
     * -1 means the caller gave no conversation id, and then "convId" is left out of the result
     * intent.
     */
    public int convId;
    public TextViewCustom tncText;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maoa);
        // The opt-in flag decides whether the WhatsApp checkbox row is shown at all; the autocheck
        // flag only sets its starting state.
        waNotifOptIn = SharedPreferenceManager.getBoolean(LannovelApplication.appContext, "enable_wa_notif_optin", false); // WA OptIn Notification via MAO
        waNotifAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.appContext, "wa_notif_permission_autocheck", false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Intent intent = getIntent();
        adDetailsBundle = intent.getBundleExtra("adDetails");
        // Without "adDetails" every one of these fields stays null; later code guards adTitle and
        // imageUrl with TextUtils.isEmpty, and the id strings are otherwise forced to "" so equals
        // checks against them cannot throw.
        if (adDetailsBundle != null)
        {
            adTitle = adDetailsBundle.getString("title");
            imageUrl = adDetailsBundle.getString("imgUrl");
            subcategoryId = (adDetailsBundle.getString("subcategoryId") != null) ? adDetailsBundle.getString("subcategoryId") : "";
            categoryId = (adDetailsBundle.getString("categoryId") != null) ? adDetailsBundle.getString("categoryId") : "";
            postedBy = (adDetailsBundle.get("postedBy") != null) ? adDetailsBundle.getString("postedBy") : "";
            adType = (adDetailsBundle.get("adType") != null) ? adDetailsBundle.getString("adType") : "";
            pageName = (adDetailsBundle.get("pageName") != null) ? adDetailsBundle.getString("pageName") : "";
            adTypeForAutoAcceptOffer = (adDetailsBundle.get("adTypeForAutoAcceptOffer") != null) ? adDetailsBundle.getString("adTypeForAutoAcceptOffer") : "";
        }


        listPrice = Utils.toLong(intent.getStringExtra("listPrice"));
        isBuyNow = intent.getBooleanExtra("isBuyNow", false);
        isEditOffer = intent.getBooleanExtra("isEditOffer", false);
        isMakeOffer = intent.getBooleanExtra("isMakeOffer", false);
        catTitle = intent.getStringExtra("cat");
        highestOffer = intent.getStringExtra("highestOffer");
        adId = intent.getStringExtra("adId");
        isMaoSuccess = intent.getBooleanExtra("isMaoSuccess", true);
        errorMessage = intent.hasExtra("errorMessage") ? intent.getStringExtra("errorMessage") : "";
        convId = intent.getIntExtra("convId", -1);
        // One random index below EscrowUtils.maxOfferDigits selects paired entries, codeSetTwo for
        // code and codeSetOne for the buy-now percentage, so both values come from the same slot.
        int codeSet2 = new Random().nextInt(EscrowUtils.maxOfferDigits);
        int code = EscrowUtils.codeSetTwo[codeSet2];
        long reservePrice = Utils.toLong(intent.getStringExtra("reservePrice"));
        // Integer arithmetic truncates: listPrice 999 with a percentage p gives 999 * p / 100
        // rounded down; a non-positive list price gives EscrowUtils.noValue.
        long buyNowMaxPrice = (EscrowUtils.isPositive(listPrice)) ? listPrice * EscrowUtils.codeSetOne[codeSet2] / 100 : EscrowUtils.noValue;
        // Minimum offer is 75% of the list price, truncated: 999 * 75 = 74925, and 74925 / 100 =
        // 749.
        long maoMinPrice = (EscrowUtils.isPositive(listPrice)) ? listPrice * 75 / 100 : EscrowUtils.noValue;

        priceLabel = findViewById(R.id.listed_at);
        offerStatusView = findViewById(R.id.offer_status);
        offerPriceInput = findViewById(R.id.offerEditText);
        mobileInput = findViewById(R.id.mobNo);
        emailInput = findViewById(R.id.email);
        tncText = findViewById(R.id.tncText);
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        primaryTitle = findViewById(R.id.primaryTitle);
        primarySubtitle = findViewById(R.id.primarySubtitle);
        backButton = findViewById(R.id.backArrow);
        adTitleView = findViewById(R.id.adTitle);
        adImage = findViewById(R.id.iv_ad);
        if (!TextUtils.isEmpty(adTitle))
        {
            adTitleView.setText(adTitle);
        }

        adImage.placeholderResId = R.drawable.bg_placeholder;
        if (!TextUtils.isEmpty(imageUrl))
        {
            adImage.loadImage(imageUrl);
        }

        // Get City Details
        String cityName = "";
        // The city label appears only when mainBundle carries a non-empty "cityname".
        if (getIntent().hasExtra("mainBundle"))
        {
            cityName = getIntent().getBundleExtra("mainBundle").getString("cityname", "");
        }

        if (!TextUtils.isEmpty(cityName))
        {
            cityLabel = findViewById(R.id.city);
            cityLabel.setVisibility(View.VISIBLE);
            cityLabel.setText("City: " + cityName);
        }
        fromSource = getIntent().hasExtra("mainBundle") ? getIntent().getBundleExtra("mainBundle").getString("from", "") : "";
        backButton.setOnClickListener(v -> onBackPressed());

        //	Chat Source
        switch (fromSource)
        {
            case "vap":
                chatConversationId = ChatUtils.findConversationId(this, getIntent().getBundleExtra("mainBundle").getString("adId", ""), getIntent().getBundleExtra("mainBundle").getString("target", ""));
                if (chatConversationId != -1)
                {
                    handleResultAction(4);
                }
                break;
            case "SimilarAdsManager":
            case "recentAds":
            case "snb":
            case "feeds":
                chatConversationId = ChatUtils.findConversationId(this, getIntent().getBundleExtra("mainBundle").getString("adId", ""), getIntent().getBundleExtra("mainBundle").getString("target", ""));
                if (chatConversationId != -1)
                {
                    handleResultAction(3);
                }
                break;
            default:
        }

        //  BuyerToken Check
        buyerTokenCheckBox = findViewById(R.id.buyer_token_checkbox);
        // The token offer appears only for non-buy-now offers with a configured token amount;
        // otherwise the checkbox's parent row is hidden, though actions 2, 5 and 6 still read its
        // checked state.
        if (!isBuyNow && !TextUtils.isEmpty(SharedPreferenceManager.getString(MAOActivity.this, "escrow_config", "buyer_token_amount", "")))
        {
            String text = getString(R.string.only) + " " + getString(R.string.rupee) + SharedPreferenceManager.getString(MAOActivity.this, "escrow_config", "buyer_token_amount", "0") + " " + getString(R.string.just_plus_gst);
            buyerTokenCheckBox.setText(text);

        }
        else
        {
            ((View) buyerTokenCheckBox.getParent()).setVisibility(View.GONE);
        }

        //	Header populate
        primaryButton.setVisibility(View.VISIBLE);

        // Buy now prefills the input with the list price and passes listPrice as both the list and
        // offer values to DialogRepo.
        if (isBuyNow)
        {
            primaryTitle.setText(getResources().getString(R.string.fixed_price_vip_buynow));
            primarySubtitle.setText(getResources().getString(R.string.buynow_cta));

            offerPriceInput.setText(String.valueOf(listPrice));
            DialogRepo.setupBuyNowButtons(isBuyNow, reservePrice, listPrice, listPrice, primaryButton, secondaryButton, offerPriceInput, adTypeForAutoAcceptOffer);
        }
        else
        {
            primaryTitle.setText(getResources().getString(R.string.send_offer) + " & " + getResources().getString(R.string.chat));
            RelativeLayout monkeyText = findViewById(R.id.monkey_text);
            if (monkeyText != null)
            {
                monkeyText.setVisibility(View.GONE);
            }

            //  WA OptIn CheckBox
            tncLayout = findViewById(R.id.layoutCheckboxTnc);
            // Runs only on the offer path, so on buy now waOptInCheckBox stays null.
            if (waNotifOptIn)
            {
                tncLayout.setVisibility(View.VISIBLE);
                waOptInCheckBox = tncLayout.findViewById(R.id.tncCheckBox);
                waOptInCheckBox.setChecked(waNotifAutoCheck);
            }
            else
            {
                tncLayout.setVisibility(View.GONE);
            }

	        //  TNC Link
            SpannableString spannableString = TNCUtils.getTncText(this, getResources().getString(R.string.last_tnc));
            tncText.setText(spannableString);
            tncText.setMovementMethod(LinkMovementMethod.getInstance());
            tncText.setVisibility(View.VISIBLE);
        }
        // Runs after the isBuyNow branch, so it decides the final header; equal positive reserve
        // and list prices force the buy-now header even when isBuyNow is false.
        if (EscrowUtils.isPositive(listPrice) && EscrowUtils.isPositive(reservePrice))
        {
            if (reservePrice == listPrice)
            {
                primaryTitle.setText(getResources().getString(R.string.fixed_price_vip_buynow));
                primarySubtitle.setText(getResources().getString(R.string.buynow_cta));
            }
            else
            {
                DialogRepo.setDefaultHeader(primaryTitle, primarySubtitle, this); // For Header
            }
        }
        else
        {
            DialogRepo.setDefaultHeader(primaryTitle, primarySubtitle, this); // For Header
        }

        //  List Price
        if (EscrowUtils.isPositive(listPrice))
        {
            int hintColour = Color.parseColor("#ADADAD");
            int listPriceColour = Color.parseColor("#0073c0");
            // Both colours are ints from Color.parseColor joined straight into the font tags,
            // followed by the rupee label and the raw list price.
            final String green = "<font color=" + hintColour + ">" + getResources().getString(R.string.list_price_sr) + " </font> <font  color=" + listPriceColour + "> " + getResources().getString(R.string.Rs) + String.valueOf(listPrice) + "</font>";
            // FROM_HTML_MODE_LEGACY is used on API 24 and up, and the single-argument fromHtml
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                priceLabel.setText(Html.fromHtml(green, Html.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                priceLabel.setText(Html.fromHtml(green));
            }
        }
        else
        {
            // With no positive list price the label asks for a chat offer instead of showing a
            // price.
            priceLabel.setText(getResources().getString(R.string.chat_offer));
        }

        DialogRepo.prefillBuyerDetails(this, emailInput, mobileInput);

        // Cancel and primary clicks pass EscrowUtils action constants into the same dispatcher as
        // the back key.
        secondaryButton.setOnClickListener(v -> handleResultAction(EscrowUtils.ACTION_CANCEL));

        primaryButton.setOnClickListener(v -> handleResultAction(EscrowUtils.ACTION_DEFAULT));

        //  Highest Offer
        if(TextUtils.isEmpty(highestOffer) || highestOffer.equals("0") || (Long.parseLong(highestOffer) >= listPrice))
        {
            EscrowHelper.showProgressDialog(this);
            HashMap<String, String> hasMapParams = new HashMap<>();
            hasMapParams.put("adId", adId);

            LannovelRequest.Builder postReq = new LannovelRequest.Builder();
            postReq.requestBuilder.method = Method.GET;
            postReq.requestBuilder.url = Utils.appendQueryParams("https://api.shop.example/api/v1/getOfferInfoByAdId", hasMapParams);
            postReq.loggingEnabled = true;
            postReq.includeHeaders = true;

	        // The response listener gets the same reserve, minimum, code and buy-now bounds as the
	        // local setupOfferInput path, so both paths configure the input from one set of
	        // numbers.
	        new LannovelRequest(postReq).execute(new MAOResponseListener(MAOActivity.this, reservePrice, maoMinPrice, code, buyNowMaxPrice), new ToStringResponseBodyConverter());
        }
        else
        {
            DialogRepo.setupOfferInput(code, listPrice, reservePrice, maoMinPrice, Long.parseLong(highestOffer), this, offerPriceInput, offerStatusView, primaryButton, secondaryButton, adTypeForAutoAcceptOffer, true);
        }

        offerPriceInput.requestFocus();
        // Starts the pincode and city lookups whose requests onDestroy cancels and whose results
        // putBuyerExtras and putBuyerDetails read.
        serviceAvailability.init(this, adId, null);
        GenericErrorList.attachErrorWatcher(offerPriceInput, this);
        GenericErrorList.attachErrorWatcher(emailInput, this);
        GenericErrorList.attachErrorWatcher(mobileInput, this);
        // The dialog needs both a reported failure and a non-empty message.
        if(!isMaoSuccess && !TextUtils.isEmpty(errorMessage))
            EscrowHelper.showInfoDialog(this, errorMessage);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancels each availability request that exists and is not already cancelled, so lookups
        // started by init are stopped once the screen is gone.
        if (serviceAvailability != null)
        {
            LannovelRequest availabilityRequest = serviceAvailability.adRequest;
            if (availabilityRequest != null && !availabilityRequest.cancelled)
            {
                availabilityRequest.cancel();
            }
            LannovelRequest cityRequest = serviceAvailability.vendorRequest;
            if (cityRequest != null && !cityRequest.cancelled)
            {
                cityRequest.cancel();
            }
        }
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 10092 && resultCode == RESULT_OK && data != null)
        {
            data.getLongExtra("selected_city_id", 0L);
			data.getStringExtra("selected_item");
            throw new NullPointerException();
		}
	}

	/**
	 * super is not called; listing sources go to action 3, which opens small chat only when a
	 * conversation was found and finishes either way, and every other source returns action 0.
	 */
	@Override
    public final void onBackPressed()
    {
        switch (fromSource)
        {
            case "SimilarAdsManager":
            case "snb":
            case "feeds":
            case "recentAds":
                handleResultAction(3);
                break;
            default:
                handleResultAction(0);
        }
    }

    /**
     * Every action sends "action" and both offer flags back. Codes 0–2 end with setResult, while
     * 3–8 open chat without calling setResult, so a waiting caller gets the default canceled
     * result. A code with no case does nothing and leaves the screen open.
     */
    public final void handleResultAction(int action)
    {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("action", action);
        resultIntent.putExtra("isMakeOffer", isMakeOffer);
        resultIntent.putExtra("isEditOffer", isEditOffer);
        if (convId != -1)
        {
            resultIntent.putExtra("convId", convId);
        }

        Bundle bundle;
        // Commas are stripped before parsing, so "12,500" becomes 12500; the price is computed for
        // every action, even those that never send it.
        long submitPrice = Utils.toLong(offerPriceInput.getText().toString().replace(",", ""));

        switch (action)
        {
            case 0:
                setResult(RESULT_OK, resultIntent);
                finish();
                break;

            case 1:
                putBuyerExtras(resultIntent, submitPrice);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;

            case 2:
                putBuyerExtras(resultIntent, submitPrice);
                resultIntent.putExtra("buyerTokenStatus", buyerTokenCheckBox.isChecked());
                setResult(RESULT_OK, resultIntent);
                finish();
                break;

            // "makeoffer" is removed from mainBundle before it reaches chat. The analytics event
            // and category tracking fire only for the three listed category ids, tagged "SNB"; an
            // empty categoryId is tracked as 0, which keeps parseLong from seeing empty text.
            case 3:
                if (chatConversationId != -1)
                {
                    Bundle miniBundle = getIntent().getBundleExtra("mainBundle");
                    miniBundle.remove("makeoffer"); // MAO To Chat Escrow Issue Fix
                    if ("269".equals(categoryId) || "247".equals(categoryId) || "40".equals(categoryId)) {
                        HashMap<String, String> reveniuReportingMap = new HashMap<>();
                        reveniuReportingMap.put("adPrice", String.valueOf(listPrice));
                        reveniuReportingMap.put("adTitle", adTitle);
                        LannovelBBAnalyticsProvider.saveEvent(EscrowHelper.buildBBAnalyticsEvent("chat_init", subcategoryId, categoryId, adId, "SNB",reveniuReportingMap));
                        EscrowHelper.trackCategoryEvent(this, TextUtils.isEmpty(categoryId) ? 0
                                : Long.parseLong(categoryId), adType, pageName, "_chat_escrow", "_init");
                    }

                    miniBundle.putString("adTypeForAutoAcceptOffer", adTypeForAutoAcceptOffer); // Autoaccept Offer
                    openSmallChat(miniBundle);
                }
                finish();
                break;

            // Unlike case 3, this does not check chatConversationId, and it needs the "mainBundle"
            // extra to be present. The same analytics run, tagged "VAP".
            case 4:
                bundle = getIntent().getBundleExtra("mainBundle");
                bundle.remove("makeoffer");
                bundle.putString("subCategoryName", getIntent().getStringExtra("cat"));
                bundle.putString("adTypeForAutoAcceptOffer", adTypeForAutoAcceptOffer); // Autoaccept Offer

                if ("269".equals(categoryId) || "247".equals(categoryId) || "40".equals(categoryId))
                {
                    HashMap<String, String> reveniuReportingMap = new HashMap<>();
                    reveniuReportingMap.put("adPrice", String.valueOf(listPrice));
                    reveniuReportingMap.put("adTitle", adTitle);
                    LannovelBBAnalyticsProvider.saveEvent(EscrowHelper.buildBBAnalyticsEvent("chat_init", subcategoryId, categoryId, adId, "VAP",reveniuReportingMap));

                    EscrowHelper.trackCategoryEvent(this, TextUtils.isEmpty(categoryId) ? 0
                            : Long.parseLong(categoryId), adType, pageName, "_chat_escrow", "_init");
                }

                openBigChat(bundle);
                finish();
                break;

            // Cases 7 and 8 keep the perform_mao_buy_now value 101 that putBuyerDetails writes.
            case 8:
                bundle = getIntent().getBundleExtra("mainBundle");
                putBuyerDetails(bundle, submitPrice);
                bundle.putString("subCategoryName", getIntent().getStringExtra("cat"));
                openBigChat(bundle);
                finish();
                break;

            case 7:
                bundle = getIntent().getBundleExtra("mainBundle");
                putBuyerDetails(bundle, submitPrice);
                openSmallChat(bundle);
                finish();
                break;

            // Cases 5 and 6 write 100 after putBuyerDetails has written 101, so this order is what
            // makes the final value 100.
            case 5:
                bundle = getIntent().getBundleExtra("mainBundle");
                putBuyerDetails(bundle, submitPrice);
                bundle.putBoolean("buyerTokenStatus", buyerTokenCheckBox.isChecked());
                bundle.putInt("perform_mao_buy_now", 100);
                bundle.putString("categoryId", categoryId);
                bundle.putString("postedBy", postedBy);
                openSmallChat(bundle);
                finish();
                break;

            case 6:
                bundle = getIntent().getBundleExtra("mainBundle");
                putBuyerDetails(bundle, submitPrice);
                bundle.putBoolean("buyerTokenStatus", buyerTokenCheckBox.isChecked());
                bundle.putInt("perform_mao_buy_now", 100);
                bundle.putString("subCategoryName", getIntent().getStringExtra("cat"));
                bundle.putString("categoryId", categoryId);
                bundle.putString("postedBy", postedBy);
                openBigChat(bundle);
                finish();
                break;
        }
    }

    /**
     * Creates a chat button that is never added to a layout and fires its click handler directly,
     * so its own chat-opening logic runs with the given bundle.
     */
    public final void openSmallChat(Bundle bundle)
    {
        SmallChatButton smallChatButton = new SmallChatButton(MAOActivity.this);
        smallChatButton.setChatInfoBundle(bundle, null);
        smallChatButton.performClick();
    }

    /**
     * The callback passed to setup finishes this activity; performClick then triggers the button's
     * chat-opening logic.
     */
    public final void openBigChat(Bundle bundle)
    {
        BigChatButton bigChatButton = new BigChatButton(MAOActivity.this);
        bigChatButton.setup(bundle, view -> finish(), null);
        bigChatButton.performClick();
    }

    /**
     * buyerCityId is the numeric form from getCityIdLong and stays null when cityId is null, while
     * buyerCityName carries the raw cityId value.
     */
    public final void putBuyerExtras(Intent resultIntent, long submitPrice)
    {
        resultIntent.putExtra("buyerPrice", String.valueOf(submitPrice));
        resultIntent.putExtra("buyerMobile", mobileInput.getText().toString());
        resultIntent.putExtra("buyerEmail", emailInput.getText().toString());
        resultIntent.putExtra("buyerZipcode", serviceAvailability.getPincode());
        resultIntent.putExtra("buyerCityId", serviceAvailability.cityId == null ? null : String.valueOf(serviceAvailability.getCityIdLong()));
        resultIntent.putExtra("buyerCityName", serviceAvailability.cityId);
        resultIntent.putExtra("catTitle", catTitle);
    }

    /**
     * Writes into the caller's bundle in place, which here is the launch intent's mainBundle, and
     * always sets perform_mao_buy_now to 101, which callers may overwrite afterwards.
     */
    public final void putBuyerDetails(Bundle intentExtras, long submitPrice)
    {
        intentExtras.putString("buyerPrice", String.valueOf(submitPrice));
        intentExtras.putString("buyerMobile", mobileInput.getText().toString());
        intentExtras.putString("buyerEmail", emailInput.getText().toString());
        intentExtras.putString("buyerZipcode", serviceAvailability.getPincode());
        intentExtras.putString("buyerCityId", serviceAvailability.cityId == null ? null : String.valueOf(serviceAvailability.getCityIdLong()));
        intentExtras.putString("buyerCityName", serviceAvailability.cityId);
        intentExtras.putString("catTitle", catTitle);
        intentExtras.putInt("perform_mao_buy_now", 101);

        intentExtras.putString("adTypeForAutoAcceptOffer", adTypeForAutoAcceptOffer); // Autoaccept Offer
    }
}
