/*
 * Runs a checkout flow of four steps: email or login, delivery address, order summary, and order
 * placed. Each step is a RelativeLayout; the code moves between them by setting their visibility
 * and changing the title and subtitle texts. The email is attached to the server session by
 * sendEmailToSession and the address is posted by buttonClick. Once the address is accepted,
 * proceedToDelivery calls loadCart, which fetches the cart for the stored quote id. startPayment
 * opens either a web payment page or the native payment screen, and onActivityResult handles the
 * login result and the native payment result. Session id, quote id, address and pincode are shared
 * through KeyValue storage, and the static errorViews map links each input to its inline error
 * view.
 */
package com.lannovel.quikrx;

import views.ViewInflater;

import tasks.FeedNidsTask;

import callbacks.RequestCallback;

import checkout.DelayedRunnable;
import checkout.EmailTextWatcher;
import checkout.FieldTextWatcher;
import checkout.PhoneTextWatcher;
import checkout.StateTextWatcher;
import checkout.ScrollTouchListener;
import checkout.EmailSessionCallback;
import checkout.ShowLoadingRunnable;
import checkout.CartResponseCallback;
import checkout.HideLoadingRunnable;
import checkout.PincodeServiceableCallback;
import checkout.SpinnerSelectionListener;
import checkout.EmailDialogListener;

import textstyle.AddressTextSetter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthGACodeBuilder;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.escrow.BulkServiceableHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.models.LannovelXMyCartModel;
import com.lannovel.userv2.AccountHelper;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener, the radio-group listener, the price-update listener for cart rows
 * and a TextWatcher whose three callbacks are empty.
 */
public class LannovelXPaymentDetailsActivity extends BaseActivity implements View.OnClickListener, TextWatcher, IUpdatePriceListner, RadioGroup.OnCheckedChangeListener
{
    /**
     * Static, so the value chosen after login stays shared across instances; onActivityResult
     * leaves it unchanged when no email can be found.
     */
    public static String loggedInEmail;
    /**
     * Set to this in onCreate and used as the Context for KeyValue reads and for creating error
     * texts.
     */
    public LannovelXPaymentDetailsActivity activity;
    /**
     * Read in onCreate with a default of "0", sent as sessId by sendEmailToSession, and
     * Base64-encoded and hashed into the web payment URL.
     */
    public String sessionId = null;
    public HashMap pendingParams;
    /**
     * A stored value of "0" means there is no cart; loadCart shows the empty-cart toast in that
     * case, and the address JSON sends this value to the server.
     */
    public String quoteId = null;
    public final Boolean falseValue = Boolean.FALSE;
    /**
     * Zero value that loadCart uses to reset cartTotal before each reload.
     */
    public final Double amount = 0.0;
    /**
     * Running cart total that onPriceUpdated lowers by each removed item's amount; reaching
     * exactly 0.0 switches the screen to the empty-cart state.
     */
    public Double cartTotal = amount;

    public Constants constants;
    /**
     * The screen name is rebuilt as gaCategory plus a step suffix such as "_login" or "_delivery"
     * before each tracking event.
     */
    public String gaScreenName, gaCategory;
    public LannovelXMyCartAdapter cartAdapter;
    public ArrayList pendingItems;
    public LannovelXMyCartModel cartModel;
    /**
     * Cleared at the start of every loadCart, so it holds only the result of the latest fetch.
     */
    public ArrayList <LannovelXMyCartModel> cartItems;
    public LinearLayout discountLayout;
    public String cachedToken;

    public LinearLayout footerLayout;

    public LinearLayout emptyCartLayout, productsContainer;
    public RadioButton guestRadio;
    public RadioButton existingAccountRadio;
    public RadioGroup loginOptionGroup;
    public TextInputLayout nameInputLayout, pincodeInputLayout, addressInputLayout, phoneInputLayout, localityInputLayout, stateInputLayout, emailInputLayout;
    public EditText nameInput, emailInput, pincodeInput, passwordInput, addressInput, phoneInput, cityInput, stateInput, loginEmailInput;
    public Spinner emailSpinner, phoneSpinner;
    public RelativeLayout loginLayout, addressLayout, shippingLayout, successLayout;
    public TextView emailText, phoneText, orderIdText, cartCountText, subtitleText, titleText, totalPriceText;
    public ImageView backIcon, cartIcon;
    public ListView cartListView;
    public Button checkoutButton;
    public View loadingView;
    /**
     * Mode passed to CartResponseCallback for a plain cart reload, used from onResume and from
     * proceedToDelivery when the address was not new.
     */
    public final int LOAD_MODE_CART = 1;
    /**
     * Mode used by the checkout button and by proceedToDelivery when isNewAddress is set.
     */
    public final int LOAD_MODE_NEW_ADDRESS = 2;
    /**
     * True only when the address-next button posted the address while pincodeError was false; the
     * edit-address button always sets it false.
     */
    public boolean isNewAddress;
    /**
     * Starts true so that the first validatePincode call skips the progress dialog and flips it to
     * false; every later check shows the dialog.
     */
    public Boolean pincodeCheckPending = true;
    /**
     * City tied to the last checked pincode, with a default built from the user's city; onCreate
     * copies it into the city field.
     */
    public String cityName;
    /**
     * Request code for the native payment screen; onActivityResult checks it before treating a
     * result as a placed order.
     */
    public final int paymentRequestCode =  1;
    /**
     * Maps each input view to its inline error view, or to null once the error is cleared. It is
     * static and insertion-ordered, so it outlives a single view tree; onDestroy clears it to drop
     * views of the finished activity.
     */
    public static final LinkedHashMap errorViews = new LinkedHashMap();
    public final String emailPattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}" +
            ")+";
    /**
     * DecimalFormat takes its grouping size from the last group, so this pattern groups by threes
     * and formats 1234567 as "1,234,567".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
    /**
     * Set when a payment succeeds; onRestart then stops restoring the pincode over the
     * order-placed screen.
     */
    public Boolean orderPlaced = false;
    /**
     * Set true by validatePincode when the pincode is not six characters; while it is true,
     * buttonClick shows a pincode error instead of posting the address.
     */
    public boolean pincodeError = false;

    /**
     * Inserts the recorded error view right after its field. A SpinnerCustom sits inside a
     * wrapper, so its error goes into the grandparent after that wrapper; any other view gets its
     * error in its own parent. Example: a field at index 2 gets its error at index 3. When a
     * descendant with the error view's id already exists in that layout, it is removed first so
     * that only one copy shows. The method does nothing when no error view is recorded or the
     * field has no parent.
     */
    public static void reattachErrorView(View view)
    {
        View errorView = (View)errorViews.get(view);
        if (errorView != null)
        {
            // The grandparent check covers spinners whose wrapper is detached; such spinners are
            // skipped.
            if ((view instanceof SpinnerCustom) && (view.getParent().getParent() != null))
            {
                ViewGroup parentLayout = (ViewGroup)view.getParent().getParent();
                // The index is taken before any removal, so the new error view is placed relative
                // to the field's position at the time of the call.
                int indexOfView = parentLayout.indexOfChild((View)view.getParent());
                View addedErrorView = parentLayout.findViewById(errorView.getId());
                if (addedErrorView == null)
                {
                    parentLayout.addView(errorView, indexOfView + 1);
                }
                else
                {
                    parentLayout.removeView(addedErrorView);

                    parentLayout.addView(errorView, indexOfView + 1);
                }
            }
            else {
               ViewGroup parentLayout;
               int indexOfView;
               View addedErrorView;

                if (view.getParent() != null){
                    parentLayout = (ViewGroup)view.getParent();
                    indexOfView = parentLayout.indexOfChild(view);
                    addedErrorView = parentLayout.findViewById(errorView.getId());
                    if (addedErrorView == null)
                    {
                        parentLayout = (ViewGroup)view.getParent();
                        parentLayout.addView(errorView, indexOfView + 1);
                    }
                    else
                    {
                        ((ViewGroup)view.getParent()).removeView(addedErrorView);
                        parentLayout = (ViewGroup)view.getParent();
                        parentLayout.addView(errorView, indexOfView + 1);
                    }
                }
            }
        }
    }

    /**
     * Detaches the recorded error view from the same container that reattachErrorView uses: the
     * grandparent for SpinnerCustom, otherwise the parent. The entry stays in the map, and callers
     * overwrite it afterwards. Nothing happens for a null or detached view.
     */
    public static synchronized void removeErrorView(View view)
    {
        View errorView = (View)errorViews.get(view);
            if (errorView != null)
                if ((view != null) && ((view instanceof SpinnerCustom)) && (view.getParent() != null) && (view.getParent().getParent() != null)) {
                    ((ViewGroup)view.getParent().getParent()).removeView(errorView);
                }
                else if ((view != null) && (view.getParent() != null)) {
                    ((ViewGroup)view.getParent()).removeView(errorView);
                }
    }

/**
 * Builds a red inline error line; -65536 is the int form of opaque red (Color.RED), and the left
 * padding lines the text up under the field.
 */
public static TextViewCustom createErrorText(LannovelXPaymentDetailsActivity form, String msg) {
    TextViewCustom error = new TextViewCustom(form, null, 0);
    error.setTextColor(-65536);
    error.setText(msg);
    error.setPadding(15, 5, 0, 5);
    return error;
}

    /**
     * Prefills the address-step fields. The address always comes from checkout storage. For name
     * and phone, the account values win; otherwise the stored checkout values are shown and also
     * copied into the user_preferences store. State prefers the permanent prefs value and
     * backfills it from checkout storage when empty. Pincode and city are not touched here.
     */
    public final void fillSavedUserDetails() {
        addressInput.setText(KeyValue.getString(activity, "quikrx_address", ""));

        if (!TextUtils.isEmpty(UserUtils.getName())) {
            nameInput.setText(UserUtils.getName());
        } else {
            nameInput.setText(KeyValue.getString(activity, "quikrx_user-name", ""));
            SharedPreferenceManager.putString(LannovelApplication.mLannovel, "user_preferences", "uname", KeyValue.getString(activity, "quikrx_user-name", ""));
        }
        if (!TextUtils.isEmpty(UserUtils.getPhone())) {
            phoneInput.setText(UserUtils.getPhone());
        } else {
            phoneInput.setText(KeyValue.getString(activity, "quikrx_phone_number", ""));
            SharedPreferenceManager.putString(LannovelApplication.mLannovel, "user_preferences", "mob", KeyValue.getString(activity, "quikrx_phone_number", ""));
        }
        if (!TextUtils.isEmpty(SharedPreferenceManager.getString(LannovelApplication.mLannovel, "permanent_user_utils_prefs", "state_name", ""))) {
            stateInput.setText(SharedPreferenceManager.getString(LannovelApplication.mLannovel, "permanent_user_utils_prefs", "state_name", ""));
        } else {
            stateInput.setText(KeyValue.getString(activity, "quikrx_state", ""));
            SharedPreferenceManager.putString(LannovelApplication.mLannovel, "permanent_user_utils_prefs", "state_name", KeyValue.getString(activity, "quikrx_state", ""));
        }
    }

    /**
     * Handles three buttons in separate if blocks, matched by view id: the login step, the address
     * step (submit or edit), and explore-more on the success step.
     */
    public void buttonClick(View view) {
        if (view.getId() == R.id.next_button) {
            gaScreenName = gaCategory + "_login";
            GATracker.trackEvent(gaCategory, gaScreenName, "_login_submit_click");
            // An existing-account choice opens the default login screen, with the screen name
            // derived from this class and empty extras.
            if (existingAccountRadio.isChecked()) {
                passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                AuthGACodeBuilder authGACodeBuilder = AuthGACodeBuilder.INSTANCE;
                AccountHelper.showLoginScreenDefault(this, null, AuthGACodeBuilder.getScreen(getClass()), new HashMap<String, Object>());
            }

            if (guestRadio.isChecked()) {
                emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // The email must be non-empty and match emailPattern as a whole before any network
                // check runs.
                if ((!ViewInflater.isEmpty(emailInput)) && (emailInput.getText().toString().matches(this.emailPattern))) {
                    if (Utils.isNetworkAvailable(this)) {
                        hideKeyboard();
                        emailInputLayout.setErrorEnabled(false);
                        // Stored so that onCreate can prefill the email field on the next visit.
                        KeyValue.insertKeyValue(this, "quikrx_email_id", emailInput.getText().toString());
                        showProgress(getResources().getString(R.string.please_wait));

                        // Moves from the login step to the address step, then fills saved details
                        // and attaches the email to the server session.
                        loginLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.payment_details));
                        subtitleText.setText(getResources().getString(R.string.delivery_address));
                        fillSavedUserDetails();
                        shippingLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.GONE);
                        sendEmailToSession();
                        constants.getClass();
                        loginEmailInput.setText(emailInput.getText());
                    } else {
                        LannovelXHelper.getInstance().getClass();
                        LannovelXHelper.showToast(getString(R.string.no_internet_msg));
                    }
                } else {
                    // The layout is made visible before the error is set, because the
                    // existing-account choice may have hidden it.
                    emailInputLayout.setVisibility(View.VISIBLE);
                    emailInputLayout.setError(getResources().getString(R.string.email_not_valid));
                    constants.getClass();
                }
            }
        }

        // Submit and edit-address share one validation path; only isNewAddress differs between
        // them.
        if ((view.getId() == R.id.addressnext_button) || (view.getId() == R.id.edit_delivery_address)) {
            this.gaScreenName = (this.gaCategory + "_delivery");
            GATracker.trackEvent(this.gaCategory, this.gaScreenName, "_delivery_submit_click");
            // City is read once here and sent as-is in the address JSON.
            final String city = cityInput.getText().toString();
            final String state = stateInput.getText().toString();
            if (Utils.isNetworkAvailable(this)) {
                // First gate: trimmed name of at least 2 characters, trimmed address of at least
                // 10, and non-empty phone, pincode, state and city. Example: name "Al" and address
                // "12 Main St" (10 characters) pass. The pincode has no error branch in this
                // block; its message comes from validatePincode.
                if ((nameInput.getText().toString().trim().length() < 2 || this.addressInput.getText().toString().trim().length() < 10
                        || this.phoneInput.getText().toString().trim().equals("") || pincodeInput.getText().toString().trim().equals("")
                        || stateInput.getText().toString().trim().equals("") || TextUtils.isEmpty(city))) {
                    // validateName runs only for a blank name, where it sets the layout error
                    // itself; any non-blank name clears the layout error here.
                    if (nameInput.getText().toString().trim().equals(""))
                        validateName();
                    else
                        nameInputLayout.setErrorEnabled(false);

                    // As with the name, validateAddress runs only for a blank address and takes
                    // its blank branch, which sets the layout error.
                    if (this.addressInput.getText().toString().trim().equals(""))
                        validateAddress();
                    else
                        addressInputLayout.setErrorEnabled(false);

                    if (stateInput.getText().toString().trim().equals(""))
                        stateInputLayout.setError(getResources().getString(R.string.state_not_valid));
                    else
                        stateInputLayout.setErrorEnabled(false);

                    // A phone is accepted only if FieldManager accepts it and its length is
                    // exactly 10; otherwise the enter-phone error is shown.
                    if ((this.phoneInput.getText().toString().trim().equals("")) || (!FieldManager.isValidMobile(this.phoneInput.getText().toString())) || (AddressTextSetter.length(this.phoneInput) < 10) || (AddressTextSetter.length(this.phoneInput) > 10))
                        phoneInputLayout.setError(getResources().getString(R.string.enter_phone));
                    else
                        this.phoneInputLayout.setErrorEnabled(false);

                    if (TextUtils.isEmpty(city))
                        localityInputLayout.setError(getResources().getString(R.string.enter_city));
                    else
                        this.localityInputLayout.setErrorEnabled(false);
                } else if ((!FieldManager.isValidMobile(this.phoneInput.getText().toString())) || (AddressTextSetter.length(this.phoneInput) < 10) || (AddressTextSetter.length(this.phoneInput) > 10)) {
                    this.phoneInputLayout.setError(getResources().getString(R.string.enter_phone));
                } else if (TextUtils.isEmpty(city)) {
                    localityInputLayout.setError(getResources().getString(R.string.enter_city));
                } else if (Utils.isNetworkAvailable(this)) {
                    nameInputLayout.setErrorEnabled(false);
                    addressInputLayout.setErrorEnabled(false);
                    phoneInputLayout.setErrorEnabled(false);
                    localityInputLayout.setErrorEnabled(false);
                    stateInputLayout.setErrorEnabled(false);

                    // The address is stored before the post, so fillSavedUserDetails can restore
                    // it later.
                    KeyValue.insertKeyValue(this, "quikrx_address", this.addressInput.getText().toString());

                    // Only a fresh submit with a valid pincode counts as a new address;
                    // proceedToDelivery uses this to pick the cart load mode.
                    if ((view.getId() == R.id.addressnext_button) && (!this.pincodeError))
                        this.isNewAddress = true;
                    else
                        this.isNewAddress = false;
                    // With pincodeError set, nothing is posted and the pincode error is shown
                    // instead.
                    if (!this.pincodeError) {
                        try {
                            showProgress(this.getResources().getString(R.string.please_wait));
                            if ((nameInput != null) || (this.pincodeInput != null) || (addressInput != null) || (this.phoneInput != null) || (stateInput != null)) {
                                JSONObject shippingInfo = new JSONObject();

                                // The key is spelled "qouteId" in the payload; locality is always
                                // sent empty and country is always "India".
                                shippingInfo.put("qouteId", this.quoteId);
                                shippingInfo.put("name", this.nameInput.getText().toString());
                                shippingInfo.put("pincode", this.pincodeInput.getText().toString());
                                shippingInfo.put("phoneNumber", this.phoneInput.getText().toString());
                                shippingInfo.put("street", addressInput.getText().toString());
                                shippingInfo.put("city", city);
                                shippingInfo.put("locality", "");
                                shippingInfo.put("state", stateInput.getText().toString());
                                shippingInfo.put("country", "India");
                                // POST with a JSON body built from the JSONObject's toString. The
                                // tag is this, so onDestroy's cancelRequests(this) cancels the
                                // request if it is still pending.
                                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                                Request.Builder requestBuilder = builder.requestBuilder;
                                requestBuilder.url = "https://api.marketplace.example/store/v3/addAddress";
                                requestBuilder.method = Method.POST;
                                builder.shouldCache = true;
                                builder.tag = this;
                                builder.requestCacheable = true;
                                requestBuilder.contentType = "application/json";
                                requestBuilder.setRequestBody(shippingInfo, new ToStringRequestBodyConverter<>());

                                LannovelRequest request = new LannovelRequest(builder);

                                // The response goes to RequestCallback, built with this activity
                                // and the code 6, and is read as a plain string.
                                request.execute(new RequestCallback(this, 6), new ToStringResponseBodyConverter());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        pincodeInputLayout.setVisibility(View.VISIBLE);
                        pincodeInputLayout.setError(getResources().getString(R.string.enter_pin_code));
                    }
                } else {
                    LannovelXHelper.getInstance().getClass();
                    LannovelXHelper.showToast(getString(R.string.no_internet_msg));
                }
            } else {
                LannovelXHelper.getInstance().getClass();
                LannovelXHelper.showToast(getString(R.string.no_internet_msg));
            }
        }

        // Explore-more opens the certified page and closes this screen.
        if (view.getId() == R.id.explore_more) {
            constants.getClass();
            LannovelXHelper.openCertifiedPage(this);
            finish();
        }
    }

    /**
     * Reloads the cart. It shows the loading view, clears earlier items, footer, adapter and
     * total, then fetches the quote by its stored id. If the stored id is "0", it shows the
     * empty-cart toast, hides loading and stops. Otherwise it sends a GET with quoteId, lang and
     * calculateDiscount=true, parses the body as LannovelXMyCartModel and hands it to
     * CartResponseCallback with the given mode.
     */
    public final void loadCart(final int mode) {
        runOnUiThread(new ShowLoadingRunnable(this));
        this.cartItems.clear();
        // A non-null tag is treated as the attached footer view; it is removed and the tag cleared
        // so the next load starts from an empty list.
        if (this.cartListView.getTag() != null) {
            this.cartListView.removeFooterView((View) this.cartListView.getTag());
            this.cartListView.setTag(null);
        }
        this.cartListView.setAdapter(null);
        this.cartTotal = amount;

        this.quoteId = KeyValue.getString(this, "quikrx_quote_id", "0");

        if (this.quoteId.equals("0")) {
            Toast.makeText(this, getString(R.string.cart_empty), Toast.LENGTH_SHORT).show();
            runOnUiThread(new HideLoadingRunnable(this));
            return;
        }
        HashMap params = new HashMap();
        params.put("quoteId", this.quoteId);
        params.put("lang", "english".toLowerCase());
        params.put("calculateDiscount", "true");
        if (this.quoteId != null) {
            // Created lazily on the first fetch and kept across reloads.
            if (this.pendingItems == null) {
                this.pendingItems = new ArrayList();
            }
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            // The parameters are turned into the query string by Utils.buildUrl.
            builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/getQuoteById", params);
            builder.requestCacheable = true;
            builder.shouldCache = true;
            LannovelRequest request = new LannovelRequest(builder);
            request.execute(new CartResponseCallback(mode, 0, this), new GsonResponseBodyConverter<>(LannovelXMyCartModel.class));
        } else {
            runOnUiThread(new HideLoadingRunnable(this));
        }
    }

    /**
     * Request code 2016 with a logged-in user picks an email and moves to the address step, then
     * returns early. A 2016 result without a login falls through, but it matches neither payment
     * branch below, so nothing changes. Payment results are then handled with or without returned
     * data.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2016) {
            AuthenticationManager am = AuthenticationManager.INSTANCE;
            if (am.isLoggedIn()) {
                List emailToSet;

                // When the profile has an email, emailToSet stays null, so the email spinner is
                // not shown even if more addresses are saved.
                if (!TextUtils.isEmpty(UserUtils.getEmail())) {
                    loggedInEmail = UserUtils.getEmail();
                    emailToSet = null;
                } else {
                    // Account emails come first, then saved ones; the first entry becomes
                    // loggedInEmail.
                    emailToSet = new ArrayList<String>();
                    float density = LannovelApplication.density;
                    List emails = UserUtils.getEmailList();
                    List savedEmails = UserUtils.getSavedEmails();
                    emailToSet.addAll(emails);
                    emailToSet.addAll(savedEmails);
                    if (!emailToSet.isEmpty()) {
                        loggedInEmail = (String) emailToSet.get(0);
                    }
                }
                // Needs both an email and a network connection; this repeats onCreate's logged-in
                // path to the address step.
                if (!TextUtils.isEmpty(loggedInEmail) && Utils.isNetworkAvailable(this)) {
                    loginLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getResources().getString(R.string.payment_details));
                    subtitleText.setText(getResources().getString(R.string.delivery_address));
                    shippingLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    emailInput.setText(loggedInEmail);
                    sendEmailToSession();
                    loginEmailInput.setText(emailInput.getText());

                    // Only with more than one candidate is the read-only email field swapped for a
                    // spinner that starts at the first entry.
                    if (emailToSet != null && emailToSet.size() > 1) {
                        loginEmailInput.setVisibility(View.GONE);
                        emailSpinner.setVisibility(View.VISIBLE);
                        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, emailToSet);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        emailSpinner.setAdapter(adapter);
                        emailSpinner.setSelection(0);
                    }
                } else if ((TextUtils.isEmpty(UserUtils.getEmail())) && (am.isLoggedIn())) {
                    showEmailDialog();
                } else {
                    LannovelXHelper.getInstance().getClass();
                    LannovelXHelper.showToast(getString(R.string.no_internet_msg));
                }
                // The phone spinner is set up on every logged-in path before returning, so the
                // payment code below never runs for request 2016.
                setupPhoneSpinner();
                return;
            }
        }

        // Matches the code used by startPayment's native branch; the web branch uses startActivity
        // and never returns a result here.
        final int REQUEST_CODE = paymentRequestCode;
        if (data != null) {
            // With data, success requires a "status" extra equal to "success", ignoring case; the
            // order id extra and the entered email and phone fill the success step. Any other
            // status leaves the screen unchanged.
            if ((requestCode == REQUEST_CODE) && (data.hasExtra("status")) && (data.getStringExtra("status").equalsIgnoreCase("success"))) {
                String orderId = data.getStringExtra("orderId");
                orderPlaced = true;
                loginLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                shippingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.order_placed_upper_case));
                subtitleText.setVisibility(View.GONE);
                emailText.setText(emailInput.getText().toString());
                phoneText.setText(phoneInput.getText().toString());
                orderIdText.setText(orderId);
            }
        }
        else if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_OK))
        {
            orderPlaced = true;
            loginLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            shippingLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.order_placed_upper_case));
            subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Steps back through the flow. From login the screen finishes. From the address step a guest
     * returns to login, while a logged-in user, who never saw the login step, finishes. From the
     * summary it returns to the address step. From the success or empty-cart state it opens the
     * certified page and finishes. super.onBackPressed is never called, so a press with no
     * matching state does nothing.
     */
    @Override
    public final void onBackPressed() {
        if (loginLayout.getVisibility() == View.VISIBLE)
            finish();
        else if (addressLayout.getVisibility() == View.VISIBLE && !AuthenticationManager.INSTANCE.isLoggedIn()) {
            loginLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.login));
            subtitleText.setText(getResources().getString(R.string.enter_mobile_or_email));
        } else if (addressLayout.getVisibility() == View.VISIBLE && AuthenticationManager.INSTANCE.isLoggedIn()) {
            finish();
        } else if (shippingLayout.getVisibility() == View.VISIBLE) {
            loginLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.payment_details));
            subtitleText.setText(getResources().getString(R.string.delivery_address));
            shippingLayout.setVisibility(View.GONE);
        } else if (successLayout.getVisibility() == View.VISIBLE || emptyCartLayout.getVisibility() == View.VISIBLE) {
            LannovelXHelper.openCertifiedPage(this);
            finish();
        }
    }

    /**
     * Guest shows the email field; existing-account hides it as INVISIBLE, keeping its space,
     * because the login screen collects the credentials. The password field stays hidden in both
     * cases, and each choice sends a tracking event.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.button_guest_account:
                emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                loginLayout.setVisibility(View.VISIBLE);
                emailInputLayout.setVisibility(View.VISIBLE);
                this.emailInput.setVisibility(View.VISIBLE);
                this.emailInput.setEnabled(true);
                this.passwordInput.setVisibility(View.GONE);

                this.gaScreenName = (this.gaCategory + "_login");
                GATracker.trackEvent(this.gaCategory, this.gaScreenName, "_login_guestaccount_click");
                return;
            case R.id.button_existing_account:
                this.passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

                passwordInput.setVisibility(View.GONE);
                this.emailInput.setVisibility(View.INVISIBLE);
                emailInputLayout.setVisibility(View.INVISIBLE);
                this.gaScreenName = (this.gaCategory + "_login");
                GATracker.trackEvent(this.gaCategory, this.gaScreenName, "_login_existingaccount_click");
                return;
        }
    }

    /**
     * View ids here are raw numbers that match the views bound in onCreate: 2131296398 is the
     * button registered there without a field, 2131300000 is checkoutButton and 2131300089 is
     * cartIcon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296398:
                if (Utils.isNetworkAvailable(this)) {
                    constants.getClass();
                    LannovelXHelper.openCertifiedPage(this);
                    finish();
                } else {
                    LannovelXHelper.getInstance().getClass();
                    LannovelXHelper.showToast(getString(R.string.no_internet_msg));
                }
                break;
            case 2131300000:
                // Checkout reloads the cart in new-address mode only when the network is up and
                // the cart list has child rows; any failed condition, including an empty list,
                // shows the no-internet toast.
                if ((Utils.isNetworkAvailable(this)) && (this.cartListView != null) && (this.cartListView.getChildCount() > 0)) {
                    loadCart(this.LOAD_MODE_NEW_ADDRESS);
                } else {
                    LannovelXHelper.getInstance().getClass();
                    LannovelXHelper.showToast(getString(R.string.no_internet_msg));
                }
                break;
            case 2131300089:
                if (Utils.isNetworkAvailable(this)) {
                    // Returns to the cart screen with a source extra; CLEAR_TOP reuses an existing
                    // cart activity, and this screen finishes before the new one starts.
                    Intent myCartIntent = new Intent(getApplicationContext(), LannovelXMyCartActivity.class);
                    myCartIntent.putExtra("cartSource", "checkout_page");
                    myCartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(myCartIntent);
                } else {
                    LannovelXHelper.getInstance().getClass();
                    LannovelXHelper.showToast(getString(R.string.no_internet_msg));
                }
                break;
            case 2131300090:
                onBackPressed();
        }
    }

    /**
     * Sets up the screen. It installs the custom header with back and cart icons, loads the
     * session, quote and city, binds the views and prefills email, pincode and city. A logged-in
     * user who has any email skips to the address step with fields and spinners filled; a
     * logged-in user with no email at all gets the email dialog. Text watchers, address scrolling
     * and the radio listener are attached last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quikrx_payment_details);

        // The theme must supply an action bar; otherwise getSupportActionBar returns null and
        // setCustomView throws.
        ActionBar actionBar = getSupportActionBar();
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.header_custom, null);
        actionBar.setCustomView(v);
        actionBar.setDisplayShowCustomEnabled(true);
        this.backIcon = ((ImageView) v.findViewById(R.id.back_button));
        this.cartIcon = ((ImageView) v.findViewById(2131300089));
        this.cartCountText = ((TextView) v.findViewById(R.id.cart_count));
        this.cartIcon.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);
        actionBar.show();
        // Base tracking category; each step appends its own suffix to it.
        this.gaCategory = "lannovelMobiles & Tablets";
        this.constants = new Constants();
        LannovelXSingleton.getInstance(this);
        this.sessionId = KeyValue.getString(this, "quikrx_session_id", "0");
        this.quoteId = KeyValue.getString(this, "quikrx_quote_id", "0");
        // The default is built by concatenating an empty string with the user's city, so the
        // default is always a String.
        this.cityName = KeyValue.getString(this, "quikrx_pincode_city", "" + UserUtils.getCity());
        this.activity = this;
        this.loginEmailInput = ((EditText) findViewById(2131300071));
        this.loginLayout = ((RelativeLayout) findViewById(R.id.layout_login_container));
        this.addressLayout = ((RelativeLayout) findViewById(R.id.layout_delivery_address_container));
        this.shippingLayout = ((RelativeLayout) findViewById(R.id.layout_place_order_container));
        this.successLayout = ((RelativeLayout) findViewById(R.id.layout_order_placed_container));
        this.loginOptionGroup = ((RadioGroup) findViewById(R.id.radio_group_login));
        this.emailInput = ((EditText) findViewById(R.id.edit_text_email));
        this.passwordInput = ((EditText) findViewById(R.id.edit_text_password));
        this.pincodeInput = ((EditText) findViewById(R.id.edit_text_pincode));
        this.nameInput = ((EditText) findViewById(2131298558));
        this.addressInput = ((EditText) findViewById(R.id.edit_text_address));
        this.phoneInput = ((EditText) findViewById(R.id.edit_text_phone));

        this.cityInput = ((EditText) findViewById(R.id.edit_text_city));
        this.stateInput = ((EditText) findViewById(R.id.edit_text_state));
        this.emailText = ((TextView) findViewById(R.id.text_delivery_email_id));
        this.phoneText = ((TextView) findViewById(R.id.text_delivery_phone));

        this.orderIdText = ((TextView) findViewById(R.id.text_order_id));

        this.cartItems = new ArrayList<LannovelXMyCartModel>();

        this.nameInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_name));
        this.pincodeInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_pincode));
        this.addressInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_address));
        this.phoneInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_phone));
        this.localityInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_city));
        this.stateInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_state));
        this.emailInputLayout = ((TextInputLayout) findViewById(R.id.input_layout_email));
        this.emailInput.setEnabled(true);
        final Button button = (Button) findViewById(R.id.next_button);
        guestRadio = (RadioButton) findViewById(R.id.button_guest_account);
        existingAccountRadio = (RadioButton) findViewById(R.id.button_existing_account);
        this.loadingView = findViewById(R.id.layout_loading_container);
        this.titleText = ((TextView) findViewById(R.id.payment_details_title));
        this.subtitleText = ((TextView) findViewById(R.id.payment_details_sub_title));
        // Read from the same storage key that validatePincode writes, so the last checked pincode
        // is prefilled.
        final String pincode = KeyValue.getString(this, "000000", "");
        this.emailInput.setText(KeyValue.getString(this.activity, "quikrx_email_id", ""));
        this.pincodeInput.setText(pincode);
        this.cityInput.setText(this.cityName);
        this.pincodeInput.addTextChangedListener(this);
        this.cartListView = ((ListView) findViewById(R.id.list_view_header));
        this.checkoutButton = ((Button) findViewById(2131300000));
        this.checkoutButton.setOnClickListener(this);
        this.cartListView.setTag(null);
        this.emptyCartLayout = ((LinearLayout) findViewById(R.id.layout_cart_empty_container));
        ((Button) findViewById(2131296398)).setOnClickListener(this);
        this.emailSpinner = ((Spinner) findViewById(R.id.spinner_delivery_email_id));
        // The index tells SpinnerSelectionListener which spinner it serves: 0 for email here and 1
        // for phone below.
        this.emailSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));

        this.phoneSpinner = ((Spinner) findViewById(R.id.spinner_delivery_phone));
        this.phoneSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

        Handler handler = new Handler();
        // DelayedRunnable 0 runs 300 ms after creation for every user; the logged-in path below
        // also posts runnable 1.
        handler.postDelayed(new DelayedRunnable(this, 0), 300L);

        List emailToSet = new ArrayList();
        float density = LannovelApplication.density;
        List emails = UserUtils.getEmailList();
        List savedEmails = UserUtils.getSavedEmails();
        emailToSet.addAll(emails);
        emailToSet.addAll(savedEmails);

        AuthenticationManager am = AuthenticationManager.INSTANCE;
        // The address step is entered directly only when the user is logged in and has a profile
        // email or at least one listed or saved email.
        if ((am.isLoggedIn()) && ((!TextUtils.isEmpty(UserUtils.getEmail())) || (!emailToSet.isEmpty()))) {
            if (Utils.isNetworkAvailable(this)) {
                showProgress(getResources().getString(R.string.please_wait));

                loginLayout.setVisibility(View.GONE);

                passwordInput.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.payment_details));
                subtitleText.setText(getResources().getString(R.string.delivery_address));
                shippingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                // The profile email is preferred over the first listed one.
                if (!TextUtils.isEmpty(UserUtils.getEmail())) {
                    emailInput.setText(UserUtils.getEmail());
                } else if (!emailToSet.isEmpty()) {
                    emailInput.setText((CharSequence) emailToSet.get(0));
                }

                sendEmailToSession();
                loginEmailInput.setText(this.emailInput.getText());

                // Rebuilt the same way as emailToSet; more than one entry swaps the email field
                // for a spinner.
                List emailListToSet = new ArrayList();
                List emailList = UserUtils.getEmailList();
                List savedEmailList = UserUtils.getSavedEmails();
                emailListToSet.addAll(emailList);
                emailListToSet.addAll(savedEmailList);
                if (emailListToSet.size() > 1) {
                    loginEmailInput.setVisibility(View.GONE);
                    emailSpinner.setVisibility(View.VISIBLE);
                    ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, emailListToSet);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emailSpinner.setAdapter(adapter);
                    emailSpinner.setSelection(0);
                }

                handler.postDelayed(new DelayedRunnable(this, 1), 300L);
                // Saved details and the phone spinner are filled only on this logged-in path;
                // guests get them after the login step.
                fillSavedUserDetails();
                setupPhoneSpinner();
            } else {
                LannovelXHelper.getInstance().getClass();
                LannovelXHelper.showToast(getString(R.string.no_internet_msg));
            }
        } else if ((TextUtils.isEmpty(UserUtils.getEmail())) && (am.isLoggedIn())) {
            showEmailDialog();
        }

        // Watchers are attached only after all the prefilling above, so those programmatic setText
        // calls do not trigger them.
        this.emailInput.addTextChangedListener(new EmailTextWatcher(this));
        this.nameInput.addTextChangedListener(new FieldTextWatcher(this, 0));
        this.addressInput.addTextChangedListener(new FieldTextWatcher(this, 1));
        this.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        this.stateInput.addTextChangedListener(new StateTextWatcher(this));
        // A Scroller, a custom movement method and a touch listener let the multi-line address
        // field scroll its own text.
        this.addressInput.setScroller(new Scroller(this));
        this.addressInput.setVerticalScrollBarEnabled(true);
        this.addressInput.setMovementMethod(new MyMovementMethod());
        this.addressInput.setOnTouchListener(new ScrollTouchListener(0));
        this.loginOptionGroup.setOnCheckedChangeListener(this);

        // Guest is preselected unless the user is logged in with both a profile email and a
        // non-empty email list.
        if ((!am.isLoggedIn()) || (TextUtils.isEmpty(UserUtils.getEmail())) || (emailToSet.isEmpty())) {
            this.guestRadio.setChecked(true);
        }

        this.pendingParams = new HashMap();
    }

    /**
     * Cancels requests tagged with this activity, as set in buttonClick and sendEmailToSession,
     * and clears the static error map so it holds no views from this screen.
     */
    @Override
    public final void onDestroy() {
        LannovelNetwork.getInstance().cancelRequests(this);
        errorViews.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();

                return true;
            // This menu id opens the cart the same way the cart icon does in onClick.
            case 2131300086:
                Intent myCartIntent = new Intent(this, LannovelXMyCartActivity.class);
                myCartIntent.putExtra("cartSource", "checkout_page");
                myCartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(myCartIntent);
                return true;
            case R.id.back_button:
                this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the radio choice to the inputs. For existing-account, the password field is set
     * visible and then gone, so it ends hidden, and the email field and its layout become GONE.
     * Guest shows and enables the email field only when the button is checked.
     */
    public void onRadioButtonClicked(View v) {
        boolean checked = ((RadioButton) v).isChecked();

        switch (v.getId()) {
            case R.id.button_existing_account:
                passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

                if (checked) {
                    emailInput.setEnabled(true);
                    passwordInput.setEnabled(true);
                    passwordInput.setVisibility(View.VISIBLE);
                    passwordInput.setVisibility(View.GONE);
                    emailInput.setVisibility(View.GONE);
                    emailInputLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.button_guest_account:
                emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                if (!checked) {
                    break;
                }
                emailInput.setVisibility(View.VISIBLE);
                emailInput.setEnabled(true);
                passwordInput.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the stored pincode when the screen returns, unless an order was placed, which
     * leaves the success step's data as it is.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        String pincodeStr = KeyValue.getString(this, "000000", "");
        if ((this.pincodeInput != null) && (!orderPlaced)) {
            this.pincodeInput.setText(pincodeStr);
        }
    }

    /**
     * Refreshes the cart badge from the stored count ("0" hides it) and reloads the cart when the
     * summary step is showing, for example after returning from another screen.
     */
    @Override
    public final void onResume() {
        super.onResume();

        KeyValue.getValue(this, "quikrx_product_cart_count");

        String orderCountValue = KeyValue.getString(this, "quikrx_product_cart_count", "0");

        if (!orderCountValue.equals("0")) {
            this.cartCountText.setVisibility(View.VISIBLE);
            this.cartCountText.setText(orderCountValue);
        } else {
            this.cartCountText.setVisibility(View.GONE);
        }
        if (shippingLayout.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            loadCart(LOAD_MODE_CART);
        }
    }

    /**
     * Attaches the entered email to the server session. The JSON body holds email, sessId and, if
     * configured, customerId; it is posted with tag this and the reply goes to
     * EmailSessionCallback. An empty email field shows a toast and sends nothing.
     */
    public final void sendEmailToSession() {
        if (!ViewInflater.isEmpty(emailInput)) {
            HashMap params = new HashMap();
            params.put("email", emailInput.getText().toString());
            params.put("sessId", this.sessionId);
            String customerId = SharedPreferenceManager.getString(this, "quikrx_config", "quikrx_customer_id", "");
            if (!TextUtils.isEmpty(customerId)) {
                params.put("customerId", customerId);
            }
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = "https://api.marketplace.example/public/addEmailIdToSession";
            requestBuilder.method = Method.POST;
            builder.shouldCache = true;
            builder.tag = this;
            builder.requestCacheable = true;
            requestBuilder.contentType = "application/json";
            GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
            builder.requestBuilder.setRequestBody(params, converter);
            LannovelRequest request = new LannovelRequest(builder);
            request.execute(new EmailSessionCallback(this), new ToStringResponseBodyConverter());
        } else {
            Toast.makeText(this, getString(R.string.enter_email_id), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a "characters remaining" line under a non-empty address shorter than 10 trimmed
     * characters; a blank address gets the layout error instead. A long enough address is stored.
     * The result is recorded in errorViews, and the error line is attached or removed to match.
     */
    public final void validateAddress() {
        boolean error = false;
        View error_line;
        if (!ViewInflater.isEmpty(addressInput)) {
            if ((addressInput != null) && ViewInflater.isEmpty(addressInput)) {
                error_line = createErrorText(this.activity, "" + this.activity.getResources().getString(2131756210));
                error_line.setPadding(15, 0, 0, 0);
                error_line.setId(10002);
                error = true;
            } else if (addressInput == null) {
                error_line = null;
            } else {
                String address = com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(addressInput);
                if (address.length() >= 10) {
                    KeyValue.insertKeyValue(this, "quikrx_address", addressInput.getText().toString());
                    error_line = null;
                } else {
                    // Example: a 9-character address leaves 1, so the singular string is used; 6
                    // characters leave 4 and use the plural string, with the count placed before
                    // the text by AddressTextSetter.pad.
                    int adLength = 10 - address.length();
                    String textToSet;
                    if (adLength == 1)
                         textToSet = AddressTextSetter.pad(adLength, "", " ").append(this.activity.getResources().getString(R.string.char_remaining_single)).toString();
                    else textToSet = AddressTextSetter.pad(adLength, "", " ").append(this.activity.getResources().getString(R.string.char_remaining)).toString();
                    error_line = createErrorText(this.activity, textToSet);
                    error_line.setPadding(10, 0, 0, 0);
                    error = true;
                }
            }
        } else {
            this.addressInputLayout.setError(getResources().getString(R.string.location_address));
            error_line = null;
        }
        // The old error line is detached first, so reattachErrorView never adds a view that
        // already has a parent.
        if (error) {
            View addedErrorView = (View) errorViews.get(addressInput);
            if ((addedErrorView != null) && (addedErrorView.getParent() != null)) {
                ((ViewGroup) addedErrorView.getParent()).removeView(addedErrorView);
            }
            errorViews.put(addressInput, error_line);
            reattachErrorView(addressInput);
        } else {
            removeErrorView(addressInput);
            errorViews.put(addressInput, null);
        }
    }

    /**
     * Static check of the pincode field. Anything other than six characters shows the error and
     * sets pincodeError; this method never sets it back to false. With a network, it stores the
     * pincode and checks it against the stored seller pincodes through BulkServiceableHelper,
     * whose result goes to PincodeServiceableCallback. An empty seller list skips the check.
     */
    public static void validatePincode(final LannovelXPaymentDetailsActivity activity) {
        if (activity.pincodeInput.getText().toString().trim().equals("") || AddressTextSetter.length(activity.pincodeInput) != 6) {
            activity.pincodeInputLayout.setVisibility(View.VISIBLE);
            activity.pincodeInputLayout.setError(activity.getResources().getString(R.string.enter_pin_code));
            activity.pincodeError = true;
        } else if (Utils.isNetworkAvailable(activity)) {
            if (!ViewInflater.isEmpty(activity.pincodeInput)) {
                if (!activity.pincodeCheckPending) {
                    activity.showProgress(activity.getResources().getString(R.string.please_wait));
                } else {
                    activity.pincodeCheckPending = Boolean.FALSE;
                }

                // Stored under the key that onCreate and onRestart read to prefill the pincode
                // field.
                KeyValue.insertKeyValue(activity, "000000", activity.pincodeInput.getText().toString());
                List pincodeList = SharedPreferenceManager.getList("quikrx_config", "quikrx_cart_seller_pincodes", new ArrayList());
                if ((pincodeList != null) && (((ArrayList) pincodeList).size() > 0)) {
                    BulkServiceableHelper.checkServiceability(activity.activity, activity.pincodeInput.getText().toString(), pincodeList, new PincodeServiceableCallback(activity, pincodeList));
                }
            }
        } else {
            LannovelXHelper.getInstance().getClass();
            LannovelXHelper.showToast(activity.getString(R.string.no_internet_msg));
        }
    }

    /**
     * Moves to the order-summary step: hides the keyboard, shows only the summary layout, sets its
     * titles and loads the cart in the mode chosen by isNewAddress. Without a network it only
     * shows a toast after switching steps.
     */
    public final void proceedToDelivery() {
        this.hideKeyboard();
        notifyLanguageChanged();
        this.loginLayout.setVisibility(View.GONE);
        this.addressLayout.setVisibility(View.GONE);
        this.shippingLayout.setVisibility(View.VISIBLE);

        this.titleText.setText(getResources().getString(R.string.order_summary));
        this.subtitleText.setText(getResources().getString(R.string.place_order));
        this.successLayout.setVisibility(View.GONE);
        if (Utils.isNetworkAvailable(this)) {
            if (this.isNewAddress)
                loadCart(LOAD_MODE_NEW_ADDRESS);
            else
                loadCart(LOAD_MODE_CART);
            constants.getClass();
        } else {
            LannovelXHelper.getInstance().getClass();
            LannovelXHelper.showToast(getString(R.string.no_internet_msg));
        }
    }

    /**
     * Combines the account and saved phone lists. With more than one number, the phone field is
     * replaced by a spinner starting at the first number, and that number is also written into the
     * hidden phone field, because validation and startPayment read phoneInput. With one or none,
     * nothing changes.
     */
    public final void setupPhoneSpinner() {
        List phoneToSet = new ArrayList();
        float f = LannovelApplication.density;
        List phoneList = UserUtils.getPhoneList();
        List savedPhoneList = UserUtils.getSavedPhones();
        phoneToSet.addAll(phoneList);
        phoneToSet.addAll(savedPhoneList);

            if (phoneToSet.size() > 1) {
                phoneInput.setVisibility(View.GONE);
                phoneSpinner.setVisibility(View.VISIBLE);

                    ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, phoneToSet);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    phoneSpinner.setAdapter(adapter);
                    phoneSpinner.setSelection(0);
                    phoneInput.setText((CharSequence) phoneToSet.get(0));

            }

    }

    /**
     * getCurrentFocus must be non-null whenever the keyboard is accepting text, since its window
     * token is used to hide the keyboard.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((imm.isActive()) && (imm.isAcceptingText())) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * These callbacks are empty, so registering this activity on the pincode field in onCreate
     * adds no behaviour there.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    /**
     * No menu is inflated; returning true only lets the empty menu be displayed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Called when a cart row is removed. It subtracts the row amount from cartTotal, updates the
     * total text, and at zero shows the empty-cart state. It then lowers the stored cart count by
     * one, broadcasts the change and updates the badge. Example: total 5000 minus 1500 gives
     * "3,500", and a stored count of "3" becomes "2".
     */
    @Override
    public final void onPriceUpdated(Double amount, int position, String keyToRemove) {
        cartTotal =  cartTotal - amount;
        if (this.productsContainer.getChildCount() > 0) {
            // FeedNidsTask runs on the UI thread with the removed key, the position and mode 2,
            // but only when the products container still has children.
            this.runOnUiThread(new FeedNidsTask(this, keyToRemove, position, 2));
        }
        if (cartTotal != 0.0d) {
            // The absolute value is shown, so a total that falls below zero is displayed as a
            // positive amount.
            this.totalPriceText.setText(this.getResources().getString(R.string.total_price) + " " + priceFormat.format(Math.abs(Double.valueOf(cartTotal.toString()))));
        } else {
            this.totalPriceText.setText(this.getResources().getString(R.string.total_price) + " " + priceFormat.format(Double.valueOf(cartTotal.toString())));
            emptyCartLayout.setVisibility(View.VISIBLE);
            if (shippingLayout.getVisibility() == View.VISIBLE)
                checkoutButton.setVisibility(View.GONE);
            findViewById(R.id.linearlayout_address_subheader).setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
        }

        // The stored count must be a decimal integer; any other text makes Integer.valueOf throw.
        final int CART_COUNT = Integer.valueOf(KeyValue.getString(this, "quikrx_product_cart_count", "0"));

        if(CART_COUNT > 0) {
            int cartCount = CART_COUNT - 1;
            KeyValue.insertKeyValue(this, "quikrx_product_cart_count", String.valueOf(cartCount));
            // Local broadcast so other screens showing a cart count can refresh it.
            Intent intent = new Intent("QUIKRX_UPDATE_CART_COUNT");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            cartCountText.setVisibility(View.VISIBLE);

            // A count that reaches zero shows the same empty-cart state as a zero total, and the
            // checkout button hides only if the summary step is showing.
            if (cartCount != 0){
                cartCountText.setText(String.valueOf(cartCount));
            }
            else {
                cartCountText.setVisibility(View.GONE);
                emptyCartLayout.setVisibility(View.VISIBLE);
                if (shippingLayout.getVisibility() == View.VISIBLE)
                    checkoutButton.setVisibility(View.GONE);
                findViewById(R.id.linearlayout_address_subheader).setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
            }
        }else {
            cartCountText.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as validateAddress, with a minimum of 2 trimmed characters. A long enough name is
     * stored; a shorter one shows a "remaining" line with id 10002; a blank one gets the layout
     * error. Example: "A" leaves 1 and uses the singular string. errorViews is then updated and
     * the line attached or removed.
     */
    public final void validateName() {
        boolean error = false;
        View error_line;
        if (!nameInput.getText().toString().trim().equals("")) {
            if ((nameInput != null) && ViewInflater.isEmpty(nameInput)) {
                error_line = createErrorText(this.activity, "" + this.activity.getResources().getString(2131757751));
                error_line.setPadding(15, 0, 0, 0);
                error_line.setId(10002);
                error = true;
            } else if (nameInput == null) {
                error_line = null;
            } else {
                String name = com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(nameInput);
                if (name.length() >= 2) {
                    KeyValue.insertKeyValue(this, "quikrx_user-name", nameInput.getText().toString());
                    error_line = null;
                } else {
                    int adLength = 2 - name.length();
                    String textToSet;
                    if (adLength == 1) {
                        textToSet = AddressTextSetter.pad(adLength, "", " ").append(this.activity.getResources().getString(R.string.char_remaining_single)).toString();
                    } else {
                        textToSet = AddressTextSetter.pad(adLength, "", " ").append(this.activity.getResources().getString(R.string.char_remaining)).toString();
                    }
                    error_line = createErrorText(this.activity, textToSet);
                    error_line.setPadding(15, 0, 0, 0);
                    error_line.setId(10002);
                    error = true;
                }
            }
        } else {
            this.nameInputLayout.setError(getResources().getString(R.string.fullname_not_valid));
            error_line = null;
        }
        if (error) {
            View addedErrorView = (View) errorViews.get(nameInput);
            if ((addedErrorView != null) && (addedErrorView.getParent() != null)) {
                ((ViewGroup) addedErrorView.getParent()).removeView(addedErrorView);
            }
            errorViews.put(nameInput, error_line);
            reattachErrorView(nameInput);
        } else {
            removeErrorView(nameInput);
            errorViews.put(nameInput, null);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press done; EmailDialogListener receives
     * the input field and the builder.
     */
    public final void showEmailDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.email_adapter, null);
        final EditText emailEditText = (EditText) v.findViewById(R.id.edit_email);
        AlertDialog.Builder emailDialog = new AlertDialog.Builder(this);
        String title = getResources().getString(R.string.email_name);
        emailDialog.setTitle(title);
        emailDialog.setView(v);
        emailDialog.setCancelable(false);
        emailDialog.setPositiveButton(getResources().getString(R.string.done_caps), new EmailDialogListener(this, emailEditText, emailDialog));
        emailDialog.show();
    }

    // Opens the configured web payment page with the session id and its salted hash, else the native payment options.
    public final void startPayment(Spanned onlineDiscountPriceStr) {

        // A configured payment URL selects the web flow; an empty one falls back to the native
        // payment screen.
        String payUrl = SharedPreferenceManager.getString(this, "quikrx_config", "quikrx_payment_url", "");
        if (!TextUtils.isEmpty(payUrl)) {
            String finalUrl = payUrl + "?sid=";
            String session = this.sessionId;
            String sessionEnc = null;
            try {
                // Flag 2 is Base64.NO_WRAP, so no line break ends up inside the query value.
                sessionEnc = Base64.encodeToString(session.getBytes("UTF-8"), 2);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String passStr = session;
            // With no configured salt, a fixed built-in salt is used, so the hash is always
            // computed.
            String passSalt = SharedPreferenceManager.getString(this, "quikrx_config", "quikrx_payment_url_salt", "");
            if (TextUtils.isEmpty(passSalt)) {
                passSalt = "PAYMENT_URL_SALT_PLACEHOLDER";
            }
            passStr = AddressTextSetter.newBuilder(passStr).append(passSalt).toString();
            // The pass value is the lowercase MD5 of the session id followed by the salt.
            String pass = ChatUtils.md5(passStr).toLowerCase();
            // Gives payUrl?sid=<base64 session>&pass=<hash>&source=android; for example, session
            // "abc" becomes sid=YWJj.
            finalUrl += sessionEnc + "&pass=" + pass + "&source=android";
            Intent intent = new Intent(this, LannovelXResponsivePaymentActivity.class);
            intent.putExtra("URL", finalUrl);
            // Started without a result request, so onActivityResult's payment branches apply only
            // to the native flow below.
            startActivity(intent);

        } else {
            // The native screen receives the checkout fields and the displayed total text; its
            // result comes back under paymentRequestCode.
            Intent paymentIntent = new Intent(this, LannovelXPaymentOption.class);
            paymentIntent.putExtra("totalPrice", this.totalPriceText.getText().toString());
            paymentIntent.putExtra("pincode", this.pincodeInput.getText().toString());
            paymentIntent.putExtra("address", addressInput.getText().toString());
            paymentIntent.putExtra("email", this.emailInput.getText().toString());
            paymentIntent.putExtra("phone", this.phoneInput.getText().toString());
            paymentIntent.putExtra("name", this.nameInput.getText().toString());
            paymentIntent.putExtra("state", this.stateInput.getText().toString());
            // The Spanned is stored as a CharSequence extra.
            paymentIntent.putExtra("onlineDiscountPriceStr", onlineDiscountPriceStr);
            startActivityForResult(paymentIntent, this.paymentRequestCode);
        }
    }

}
