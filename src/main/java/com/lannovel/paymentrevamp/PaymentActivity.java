/*
 * Runs the payment options screen. onCreate reads the launching intent into a BasePaymentSession,
 * then builds a BasePaymentActivityViewManager and a BasePaymentMethodProvider that share that
 * session and this activity. It binds the coupon, wallet, credits, order summary and GST state
 * views, then sends an initiatePayment request whose parsed response goes to an
 * InitiatePaymentCallback. The view manager is the hub: it holds the item managers, handles clicks
 * and is registered on the default EventBus, so onDestroy must cancel the provider's pending
 * requests and unregister every manager. Back, up, home and goBack all call openThankYouPage,
 * which leaves for a thank-you screen only when the caller supplied thank-you data.
 */
package com.lannovel.paymentrevamp;

import textstyle.AddressTextSetter;
import tint.DrawableTintUtils;
import callback.InitiatePaymentCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.Util;
import com.lannovel.paymentrevamp.coupons.CouponManager;
import com.lannovel.paymentrevamp.itemmanager.CreditDebitItemManager;
import com.lannovel.paymentrevamp.itemmanager.MobileBillingItemManager;
import com.lannovel.paymentrevamp.itemmanager.NetBankingItemManager;
import com.lannovel.paymentrevamp.itemmanager.LannovelAdCreditsItemManager;
import com.lannovel.paymentrevamp.itemmanager.LannovelWalletPayManager;
import com.lannovel.paymentrevamp.itemmanager.SavedCardItemManager;
import com.lannovel.paymentrevamp.itemmanager.WalletItemManager;
import com.lannovel.paymentrevamp.model.AttributeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends BaseActivity implements BasePaymentActivityViewManager.GSTFormDismissListener
{
    /**
     * Built in onCreate and shared with the coupon, wallet and provider wiring; onDestroy
     * null-checks it because it is only assigned partway through onCreate.
     */
    public BasePaymentActivityViewManager viewManager;
    /**
     * Filled from the launching intent; the same instance is handed to the view manager, the
     * method provider and the coupon manager, so a value stored by one of them, such as the picked
     * GST state, is seen by all.
     */
    public BasePaymentSession             paymentSession;
    /********************************** Callbacks start *************************************/

    @Override
    public final void setSummaryVisible(boolean visible)
    {
        BasePaymentActivityViewManager paymentActivityViewManager = viewManager;
        AppCompatActivity activity = paymentActivityViewManager.activity;
        // The two containers are always toggled as a pair, so exactly one of the go button and the
        // GST summary is visible; the summary is filled from the session's gstNumber and
        // gstAddress.
        if (visible)
        {
            activity.findViewById(R.id.go_btn_container).setVisibility(View.GONE);
            activity.findViewById(R.id.gst_summary_container).setVisibility(View.VISIBLE);
            TextView view = activity.findViewById(R.id.gst_number_view);
            view.setText(paymentActivityViewManager.paymentSession.gstNumber);
            ((TextView) activity.findViewById(R.id.gst_address_view)).setText(paymentActivityViewManager.paymentSession.gstAddress);
            ImageView imageView = activity.findViewById(R.id.gst_edit_icon);
            // The icon was wrapped and mutated in onCreate, so tinting it green here changes only
            // this screen's copy of ic_edit.
            DrawableTintUtils.setTint(paymentActivityViewManager.tintedIcon, ResourcesCompat.getColor(LannovelApplication.context.getResources(), R.color.green_color, LannovelApplication.context.getTheme()));
            imageView.setImageDrawable(paymentActivityViewManager.tintedIcon);
            // Edit clicks go to the view manager's onClick, the same handler used for the state
            // label and the go button.
            imageView.setOnClickListener(paymentActivityViewManager);
        }
        else
        {
            activity.findViewById(R.id.go_btn_container).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.gst_summary_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack(View v)
    {
        // Base back handling runs first, then the thank-you redirect is tried.
        super.goBack(v);
        openThankYouPage();
    }

    /**
     * Does nothing unless the launch intent carries a "thank_you_page_data" bundle; then it opens
     * ThankYouActivity with those extras plus from=postad_payment_failed and finishes this screen,
     * so every exit path that calls it is reported as a failed payment.
     */
    public final void openThankYouPage()
    {
        if (getIntent() != null && getIntent().getBundleExtra("thank_you_page_data") != null)
        {
            Intent optionScreenIntent = new Intent(this, ThankYouActivity.class);
            optionScreenIntent.putExtras(getIntent().getBundleExtra("thank_you_page_data"));
            optionScreenIntent.putExtra("from", "postad_payment_failed");
            startActivity(optionScreenIntent);
            finish();
        }
    }

    /**
     * Handles all the starting activity results
     *
     * @param requestCode int code for activity result
     * @param resultCode  int code for activity result
     * @param data        for internal values for activity results
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        BasePaymentActivityViewManager viewManager = this.viewManager;
        // Request code 0 returns the picked GST state: name and code are both stored in the shared
        // session, the label shows the name and the state error view is hidden. A cancelled or
        // data-less result leaves the session unchanged.
        if (requestCode == 0)
        {
            if (resultCode == RESULT_OK && data != null)
            {
                String state = data.getStringExtra("state_name");
                String code = data.getStringExtra("state_code");
                BasePaymentSession basePaymentSession = viewManager.paymentSession;
                basePaymentSession.stateName = state;
                basePaymentSession.stateCode = code;
                viewManager.stateView.setText(data.getStringExtra("state_name"));
                viewManager.stateErrorView.setVisibility(View.GONE);
            }
        }

        else if (requestCode == 587)
        {
            // For request code 587 the result code and data are copied unchanged onto this
            // activity, so whoever started this screen receives them once it finishes.
            viewManager.activity.setResult(resultCode, data);
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Base back handling runs before the thank-you redirect.
        super.onBackPressed();
        openThankYouPage();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_payment);

        if (null != getIntent().getExtras() && !TextUtils.isEmpty(getIntent().getExtras().getString("from")))
        {
            // A non-empty "from" extra is set as custom dimension 5 before trackScreenView runs.
            GATracker.setCustomDimension(5, getIntent().getExtras().getString("from"));
        }

        GATracker.trackScreenView("payment_options");

        // The session is created first because every manager built below keeps a reference to it.
        paymentSession = new BasePaymentSession();
        paymentSession.readIntent(getIntent());

        BasePaymentActivityViewManager baseViewManager = new BasePaymentActivityViewManager();
        // Starts at 0 and is replaced by session.totalAmount once the wallet views are bound.
        baseViewManager.amount = 0.0F;
        baseViewManager.walletCheckedChangeListener = new WalletCheckedChangeListener(baseViewManager);
        baseViewManager.paymentSession = paymentSession;
        baseViewManager.activity = this;

        BasePaymentMethodProvider methodProvider = new BasePaymentMethodProvider();
        methodProvider.session = paymentSession;
        methodProvider.paymentMethods = new ArrayList<>();
        methodProvider.activity = this;

        baseViewManager.methodProvider = methodProvider;

        // mutate() gives this screen its own drawable state, so the tint applied in
        // setSummaryVisible does not spread to other uses of ic_edit.
        baseViewManager.tintedIcon = DrawableCompat.wrap(ContextCompat.getDrawable(LannovelApplication.context,
                R.drawable.ic_edit)).mutate();

        viewManager = baseViewManager;

        PaymentActivity activity = baseViewManager.activity;
        baseViewManager.amountView = (TextView) activity.findViewById(R.id.amount_view);
        baseViewManager.methodsContainer = (LinearLayout) activity.findViewById(R.id.methods_container);

        // coupon section
        ViewGroup couponContainer = (ViewGroup) activity.findViewById(R.id.coupon_shimmer_view);
        // One CouponManager serves as checked-change, text-change and click listener for every
        // control in the coupon section.
        CouponManager couponManager = new CouponManager();
        couponManager.activity = activity;
        BasePaymentSession session = baseViewManager.paymentSession;
        couponManager.paymentSession = session;
        couponManager.rootView = couponContainer;
        couponManager.couponCheckBox = (AppCompatCheckBox) couponContainer.findViewById(2131297615);
        couponManager.couponCheckBox.setOnCheckedChangeListener(couponManager);
        couponManager.couponEditText = (EditText) couponContainer.findViewById(2131297617);
        couponManager.couponEditText.addTextChangedListener(couponManager);
        couponManager.couponInputLayout = (TextInputLayout) couponContainer.findViewById(2131297616);
        couponManager.discountText = (TextView) couponContainer.findViewById(2131297613);
        couponManager.discountText.setOnClickListener(couponManager);
        couponManager.removeIcon = (ImageView) couponContainer.findViewById(2131297621);
        couponManager.removeIcon.setOnClickListener(couponManager);
        couponManager.appliedMessage = (TextView) couponContainer.findViewById(2131297620);
        couponManager.clearText = (TextView) couponContainer.findViewById(2131297614);
        couponManager.clearText.setOnClickListener(couponManager);
        couponContainer.findViewById(2131297618).setOnClickListener(couponManager);

        // wallet and credits section
        baseViewManager.scrollView = (ScrollView) activity.findViewById(R.id.scroll_view);
        baseViewManager.walletLayout = (RelativeLayout) activity.findViewById(R.id.wallet_layout);
        baseViewManager.walletCheckBox = (AppCompatCheckBox) baseViewManager.walletLayout.findViewById(2131299995);
        baseViewManager.walletBalanceView = (TextView) baseViewManager.walletLayout.findViewById(2131302289);
        Button walletPayButton = baseViewManager.walletPayButton = (Button) baseViewManager.walletLayout.findViewById(2131302290);
        // The wallet pay button gets its own manager that knows only the activity, not the session
        // or view manager.
        LannovelWalletPayManager walletPayManager = new LannovelWalletPayManager();
        walletPayManager.activity = activity;
        walletPayButton.setOnClickListener(walletPayManager::onClick);
        baseViewManager.creditsLayout = (RelativeLayout) activity.findViewById(R.id.credits_layout);
        baseViewManager.creditsView = (TextView) baseViewManager.creditsLayout.findViewById(2131299953);
        baseViewManager.walletCheckBox.setOnCheckedChangeListener(baseViewManager.walletCheckedChangeListener);
        // The label is the rupee sign followed directly by the session total, with no number
        // formatting.
        baseViewManager.amount = session.totalAmount;
        baseViewManager.amountView.setText("\u20b9" + session.totalAmount);
        activity.findViewById(2131299628).setVisibility(View.GONE);
        baseViewManager.methodsShimmer = (ShimmerFrameLayout) activity.findViewById(2131299634);
        // The methods shimmer acts as a loading placeholder while the initiatePayment request
        // below is in flight.
        baseViewManager.methodsShimmer.setVisibility(View.VISIBLE);
        baseViewManager.methodsShimmer.startShimmer();

        // order details section
        List<PaymentHelper.OrderData> orderDataList = session.getOrderData();
        baseViewManager.orderTitleView = (TextView) activity.findViewById(R.id.order_id_view);
        // The header shows the first order's title, so getOrderData must return at least one entry
        // or get(0) throws.
        baseViewManager.orderTitleView.setText(orderDataList.get(0).title);
        baseViewManager.orderInfoIcon = (ImageView) activity.findViewById(R.id.order_info_icon);
        baseViewManager.orderInfoIcon.setOnClickListener(baseViewManager);
        baseViewManager.orderDetailsContainer = (ViewGroup) activity.findViewById(R.id.order_details_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each order gets its own inflated row holding its title and its price appended to a
        // prefix string; rows are added in list order.
        for (PaymentHelper.OrderData orderData : orderDataList)
        {
            View orderRow = inflater.inflate(2131493924, null);
            ((TextView) orderRow.findViewById(2131299537)).setText(orderData.title);
            TextView priceView = (TextView) orderRow.findViewById(2131299533);
            AddressTextSetter.appendAndSetText(new StringBuilder().append(activity.getString(2131758138)), orderData.price, priceView);
            baseViewManager.orderDetailsContainer.addView(orderRow);
        }

        // GST state section
        activity.findViewById(2131298324).setVisibility(View.GONE);
        baseViewManager.stateView = (TextView) activity.findViewById(2131298330);
        baseViewManager.stateErrorView = (TextView) activity.findViewById(2131298328);
        baseViewManager.stateShimmer = (ShimmerFrameLayout) activity.findViewById(2131298327);
        baseViewManager.stateShimmer.startShimmer();
        // Falls back to a placeholder string while the session has no state name; onActivityResult
        // replaces it after a state is picked.
        baseViewManager.stateView.setText(!TextUtils.isEmpty(session.stateName) ? session.stateName : activity.getString(2131757356));
        baseViewManager.stateView.setOnClickListener(baseViewManager);
        // The state label and the go button both click through to the view manager.
        activity.findViewById(R.id.go_btn_container).setOnClickListener(baseViewManager);

        // Paired with the unregister call at the end of onDestroy; the view manager receives
        // EventBus events for as long as this screen lives.
        EventBus.getDefault().register(viewManager);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // Replaces the plain title with the shared custom action bar layout, hiding its icon and
        // arrow and showing the payment string in gray with the app typeface.
        View customActionBar = LayoutInflater.from(this).inflate(R.layout.action_bar_layout, null);
        actionBar.setCustomView(customActionBar);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView title = customActionBar.findViewById(R.id.title);
        ImageView imageView = customActionBar.findViewById(R.id.ivCategory);
        TextView imgCrownImage = customActionBar.findViewById(R.id.expand_list_arrow);
        imgCrownImage.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        title.setText(R.string.payment);
        title.setTextColor(getResources().getColor(R.color.txt_color_gray_4));
        title.setTypeface(UserUtils.getTypeface(this));
        actionBar.show();

        // load payment methods
        BasePaymentMethodProvider provider = baseViewManager.methodProvider;
        CardFormWatcher loadCallback = new CardFormWatcher(baseViewManager);
        PaymentActivity providerActivity = provider.activity;
        // With no network only a toast is shown and no request is built, so initiatePaymentRequest
        // stays null for onDestroy.
        if (!Util.isNetworkAvailable(providerActivity))
        {
            Toast.makeText(providerActivity, providerActivity.getResources().getString(2131757383), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Shows progress, then builds an authenticated POST that sends both default and token
            // headers.
            providerActivity.showProgress("Loading...");
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.marketplace.example/payment/v2/initiatePayment";
            builder.useDefaultHeaders = true;
            builder.useTokenHeaders = true;
            JsonObject requestJson = new JsonObject();
            JsonObject uiData = new JsonObject();
            BasePaymentSession providerSession = provider.session;
            // The body takes the shape {amount, userEmail, userId, categoryId, cityId, userMobile,
            // source:"Android", uiData:{showCredits, creditsUse, boxPriority}, orders}, where
            // userId and userMobile are added only when non-empty.
            requestJson.addProperty("amount", providerSession.totalAmount);
            // The stored user email wins; otherwise the intent's "userEmail" param is used, and an
            // empty string is sent if that is missing too, so the key is always present.
            if (!TextUtils.isEmpty(UserUtils.getUserEmail()))
            {
                requestJson.addProperty("userEmail", UserUtils.getUserEmail());
            }
            else
            {
                requestJson.addProperty("userEmail", providerSession.params.getString("userEmail", ""));
            }
            String userId = UserUtils.getUserId();
            if (!TextUtils.isEmpty(userId))
            {
                requestJson.addProperty("userId", userId);
            }
            requestJson.addProperty("categoryId", providerSession.params.getString("category_id", ""));
            requestJson.addProperty("cityId", UserUtils.getCityId());
            if (!TextUtils.isEmpty(providerSession.getUserMobile()))
            {
                requestJson.addProperty("userMobile", providerSession.getUserMobile());
            }
            requestJson.addProperty("source", "Android");
            uiData.addProperty("showCredits", providerSession.showCredits);
            // Gson stores a JSON null here when the "credits" param is missing.
            uiData.addProperty("creditsUse", providerSession.params.getString("credits"));
            String[] boxPriority = providerSession.params.getStringArray("boxPriority");
            // A non-empty boxPriority array from the intent overrides the session default; an
            // empty array counts as missing. The default must serialize to a JSON array, or the
            // cast throws.
            if (boxPriority != null && boxPriority.length > 0)
            {
                uiData.add("boxPriority", new Gson().toJsonTree(boxPriority));
            }
            else
            {
                uiData.add("boxPriority", (JsonArray) new Gson().toJsonTree(providerSession.defaultBoxPriority));
            }
            requestJson.add("uiData", uiData);
            requestJson.add("orders", providerSession.getOrders());
            String body = requestJson.toString();
            ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
            builder.requestBuilder.setBody(body, converter);
            builder.requestBuilder.contentType = "application/json";
            // Kept on the provider so onDestroy can cancel it if the screen closes before the
            // response arrives.
            provider.initiatePaymentRequest = new LannovelRequest(builder);
            // The response body is parsed into AttributeResponse and handed, with the provider and
            // a CardFormWatcher bound to the view manager, to InitiatePaymentCallback.
            provider.initiatePaymentRequest.execute(new InitiatePaymentCallback(provider, loadCallback),
                    new GsonResponseBodyConverter<>(AttributeResponse.class));
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cleanup order: cancel the provider's initiate and follow-up requests so no response
        // reaches a destroyed screen, unregister each item manager that exists, then the view
        // manager, and finally cancel network work for this activity. Each manager is null-checked
        // because any of them may never have been created.
        BasePaymentActivityViewManager basePaymentActivityViewManager = viewManager;
        if (basePaymentActivityViewManager != null)
        {
            BasePaymentMethodProvider methodProvider = basePaymentActivityViewManager.methodProvider;
            if (methodProvider != null)
            {
                LannovelRequest initiatePaymentRequest = methodProvider.initiatePaymentRequest;
                if (initiatePaymentRequest != null)
                {
                    initiatePaymentRequest.cancel();
                }
                LannovelRequest followUpRequest = methodProvider.followUpRequest;
                if (followUpRequest != null)
                {
                    followUpRequest.cancel();
                }
            }
            NetBankingItemManager netBankingItemManager = basePaymentActivityViewManager.netBankingItemManager;
            if (netBankingItemManager != null)
            {
                EventBus.getDefault().unregister(netBankingItemManager);
            }
            LannovelAdCreditsItemManager adCreditsItemManager = basePaymentActivityViewManager.adCreditsItemManager;
            if (adCreditsItemManager != null)
            {
                EventBus.getDefault().unregister(adCreditsItemManager);
            }
            CreditDebitItemManager creditDebitItemManager = basePaymentActivityViewManager.creditDebitItemManager;
            if (creditDebitItemManager != null)
            {
                EventBus.getDefault().unregister(creditDebitItemManager);
            }
            WalletItemManager walletItemManager = basePaymentActivityViewManager.walletItemManager;
            if (walletItemManager != null)
            {
                EventBus.getDefault().unregister(walletItemManager);
            }
            MobileBillingItemManager mobileBillingItemManager = basePaymentActivityViewManager.mobileBillingItemManager;
            if (mobileBillingItemManager != null)
            {
                EventBus.getDefault().unregister(mobileBillingItemManager);
            }
            SavedCardItemManager savedCardItemManager = basePaymentActivityViewManager.savedCardItemManager;
            if (savedCardItemManager != null)
            {
                EventBus.getDefault().unregister(savedCardItemManager);
            }
            EventBus.getDefault().unregister(basePaymentActivityViewManager);
        }
        // Runs even when viewManager is null.
        LannovelNetwork.getInstance().cancelAll(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Home taps try the thank-you redirect but still fall through to super, so default home
        // handling also runs.
        if (item.getItemId() == android.R.id.home)
        {
            openThankYouPage();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        // The redirect is tried before super's up navigation.
        openThankYouPage();
        return super.onSupportNavigateUp();
    }

}
