/*
 * Lets a seller answer a buyer's offer, opened either from a deep link or from a notification
 * bundle. onCreate works out the offer id, the source and an action (accept, counter or default)
 * from the link's query parameters, a NotificationContext parcel or plain bundle extras, or it
 * POSTs an encrypted token so that the offer id can be filled in asynchronously. Accept sends the
 * status update at once. Counter and default bind the offer views and fetch the offer by id, and
 * counter also switches to the price entry panel. The request and click listeners receive this
 * activity, and returnToOrigin reads its source, actionType and price field to decide where to go
 * next.
 */
package com.lannovel.escrow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.fcm.NotificationContext;
import com.lannovel.fcm.NotificationFactory;
import com.lannovel.models.decrypttoken.TokenDecrypted;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.UTMUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerPickDetails extends AppCompatActivity {

  public TextView titleView;
  public String notifTitle;
  public String         source;
  public String         gaCategory;
  public String         gaAction;
  public String         offerId;
  /**
   * Holds -1 when neither the bundle nor the notification attachments carry a row id.
   */
  public long notificationRowId;
  public View       counterPanel;
  public EditText   counterPriceInput;
  public Button     primaryButton;
  public Button     secondaryButton;
  public TextView   messageView;
  public TextView   subtitleView;
  public ProgressDialog progressDialog;
  /**
   * Set when no offer id is known, so no offer fetch or status update is sent.
   */
  public boolean offerMissing;
  /**
   * Set at the end of loadOfferDetails, after the views are bound and the listeners attached.
   */
  public boolean initialized;
  /**
   * Set by showAcceptedState once the counter price panel replaces the primary button.
   */
  public boolean showingCounterUi;
  /**
   * Copied from the local variable in onCreate; sendOfferStatusUpdate and returnToOrigin branch on
   * it.
   */
  public TYPE actionType;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_seller_pick_details);
    final Toolbar toolBar = findViewById(R.id.toolbar);
    toolBar.setNavigationIcon(R.drawable.ic_arrow_back_black);
    toolBar.setTitle(getString(R.string.accept_offer_toolbar_title));
    setSupportActionBar(toolBar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeButtonEnabled(true);
    }

    // Stays DEFAULT when no link data arrives, that is when the screen is opened from a plain
    // bundle.
    TYPE actionType = TYPE.DEFAULT;
    Uri data = getIntent().getData();
    if (data == null) {
      Bundle localIntent = getIntent().getBundleExtra("bundle");
      // Without link data the bundle is the only source of ids, so the screen closes when it is
      // absent.
      if (localIntent == null) {
        finish();
        return;
      }
      notifTitle = localIntent.getString("notifTitle", "");
      localIntent.getString("contentText", "");
      notificationRowId = localIntent.getLong("_id", -1);
      source = localIntent.getString("from", "");
      offerId = localIntent.getString("offer_id", "");
    } else {
      // The response parameter is compared case-insensitively: "ACCEPT" gives ACCEPT, while any
      // other non-empty value, such as "reject", gives COUNTER.
      if (!TextUtils.isEmpty(data.getQueryParameter("response"))) {
        String actionStr = data.getQueryParameter("response");
        if (TYPE.ACCEPT.getLabel().equalsIgnoreCase(actionStr)) {
          actionType = TYPE.ACCEPT;
        } else {
          actionType = TYPE.COUNTER;
        }
      } else if (!TextUtils.isEmpty(data.getQueryParameter("action_type"))) {
        // Unlike response, action_type is compared case-sensitively, so "Accept" maps to COUNTER.
        actionType = data.getQueryParameter("action_type").equals("accept") ? TYPE.ACCEPT : TYPE.COUNTER;
      } else {
        // A link that carries neither parameter has no action to perform, so the screen closes.
        finish();
        return;
      }
      Bundle localIntent = getIntent().getBundleExtra("bundle");
      if (localIntent != null) {
        NotificationContext notificationContext =
            localIntent.getParcelable("com.lannovel.intent.extra.NOTIFICATION_CONTEXT");
        // A notification parcel takes precedence over plain extras; it is rebuilt through
        // NotificationFactory, so the title, row id and offer id come from the notification data.
        if (notificationContext != null) {
          NotificationFactory notificationFactory = new NotificationFactory();
          notificationFactory.build(notificationContext.data);
          NotificationContext context = notificationFactory.context;
          notifTitle = context.displayManager.getTitle();
          context.displayManager.getText();
          notificationRowId = -1;
          HashMap<String, Object> attachments = context.attachments;
          if (attachments.get("notification_row_id") != null) {
            // The attachment is cast to Long, so it must have been stored as a boxed Long.
            notificationRowId = (Long) attachments.get("notification_row_id");
          }
          source = "GCM";
          offerId = context.data.get("offerId");
        } else {
          notifTitle = localIntent.getString("notifTitle", "");
          localIntent.getString("contentText", "");
          notificationRowId = localIntent.getLong("_id", -1);
          source = localIntent.getString("from", "");
          // An explicit offerId parameter wins; the token is decrypted only when it is absent, and
          // that fills the offer id asynchronously.
          if (!TextUtils.isEmpty(data.getQueryParameter("offerId"))) {
            offerId = data.getQueryParameter("offerId");
          } else if (!TextUtils.isEmpty(data.getQueryParameter("token"))) {
            decryptToken(data);
          }
        }
      } else {
        if (!TextUtils.isEmpty(data.getQueryParameter("offerId"))) {
          offerId = data.getQueryParameter("offerId");
        } else if (!TextUtils.isEmpty(data.getQueryParameter("token"))) {
          decryptToken(data);
        }
      }
    }
    // Stored only after every branch has run, so the early finish() returns leave the field unset.
    this.actionType = actionType;

    // Custom dimension 5 records where the screen was opened from, and falls back to
    // "Notification" when no source is known.
    if (!TextUtils.isEmpty(source)) {
      GATracker.setCustomDimension(5, source);
    } else {
      GATracker.setCustomDimension(5, "Notification");
    }

    gaCategory = "bazaarly";
    gaAction = "bazaarly_acceptcounter";

    // The event label is the action label with an underscore in front, for example "_counter".
    GATracker.trackEvent(gaCategory, gaAction, ("_" + actionType.getLabel()));

    switch (actionType) {
      case ACCEPT:
        toolBar.setTitle(getString(R.string.request_in_progress));
        // accept action, send offer status update
        sendOfferStatusUpdate();
        break;
      case COUNTER:
        toolBar.setTitle(getString(R.string.offer_accepted_title));
        // The views must be bound before showAcceptedState touches messageView, primaryButton and
        // counterPanel.
        loadOfferDetails();
        showAcceptedState();
        break;
      case DEFAULT:
        loadOfferDetails();
        break;
    }
  }

  /**
   * POSTs the token from the link for decryption; the result reaches DecryptTokenListener through
   * a ProductsResponseListener built with code 2. If building the body throws a JSONException, it
   * is swallowed and no request goes out.
   */
  public final void decryptToken(Uri data) {
    String token = data.getQueryParameter("token");
    DecryptTokenListener listener = new DecryptTokenListener(this);

    try {
      JSONObject jsonObject = new JSONObject();
      // Uri.getQueryParameter decodes "+" as a space, so spaces are turned back into "+" before
      // the token is sent.
      jsonObject.put("token", token.replaceAll(" ", "+"));
      LannovelRequest.Builder builder = new LannovelRequest.Builder()
          .method(Method.POST)
          .url("https://api.bazaarly.example/platform/v1/decryptToken")
          .setRequestBody(String.valueOf(jsonObject), new ToStringRequestBodyConverter<>())
          .setEnableCaching(true)
          .context(SellerPickDetails.this)
          .contentType("application/json")
          .userAgent(true);
      new LannovelRequest(builder).execute(new ProductsResponseListener(listener, 2), new GsonResponseBodyConverter<TokenDecrypted>(TokenDecrypted.class));
    } catch (JSONException e) {
    }
  }

  /**
   * Binds the offer views, fills in the title and message, attaches the button listeners, and
   * requests the offer when an id is known; without an id it only sets offerMissing.
   */
  public final void loadOfferDetails() {

    titleView = findViewById(R.id.accept_offer_title);
    messageView = findViewById(R.id.accept_offer_message);
    subtitleView = findViewById(R.id.accept_offer_subtitle);
    counterPriceInput = findViewById(R.id.selling_price);
    secondaryButton = findViewById(R.id.secondary_button);
    primaryButton = findViewById(R.id.primary_button);
    counterPanel = findViewById(R.id.counter_panel);

    String message = getString(R.string.offer_accepted_msg);
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
    if (!TextUtils.isEmpty(notifTitle)) {
      titleView.setText(notifTitle);
    }
    primaryButton.setOnClickListener(new ScrollChangeListener(this));
    secondaryButton.setOnClickListener(new FragmentClickListener(this));
    if(!TextUtils.isEmpty(offerId)) {
      HashMap<String, String> params = new HashMap<>();
      // The single offer id goes under the plural offerIds key, for example offerIds=123.
      params.put("offerIds", offerId);
      LannovelRequest.Builder builder = new LannovelRequest.Builder()
          .method(Method.GET)
          .url(Utils.buildUrl("https://api.bazaarly.example/api/v1/offerByIds?", params))
          .setEnableCaching(true).userAgent(true).cookie(true);
      new LannovelRequest(builder).execute(new PlanButtonClickListener(this),new ToStringResponseBodyConverter());

    } else {
      offerMissing = true;
    }
    initialized = true;
  }

  /**
   * Switches the screen to counter-price entry; it needs loadOfferDetails to have bound the views
   * first.
   */
  public final void showAcceptedState() {
    showingCounterUi = true;
    messageView.setText(getResources().getString(R.string.your_selling_price));
    Utils.setVisibility(primaryButton, View.GONE);
    Utils.setVisibility(counterPanel, View.VISIBLE);
  }

  /**
   * Each label doubles as the value that onCreate compares against the response parameter and as
   * the analytics label suffix.
   */
  public enum TYPE {
    ACCEPT("accept"),
    COUNTER("counter"),
    DEFAULT("default");

    private String label;

    private TYPE(String label) {
      this.label = label;
    }

    public String getLabel() {
      return label;
    }
  }


  /**
   * Builds the status body and POSTs it as JSON with UTM headers, and shows a progress dialog
   * while OfferStatusListener awaits the response.
   */
  public final void sendOfferStatusUpdate() {

    HashMap<String, String> map = new HashMap<>();

    // Only a null id stops the request; an empty string taken from the bundle defaults is still
    // sent.
    if (offerId != null) {
      map.put("offer_id", offerId);
    } else {
      offerMissing = true;
      return;
    }

    // A counter sends status 8 with the trimmed price the seller typed, which needs
    // counterPriceInput bound by loadOfferDetails; every other action sends status 7 and turns on
    // smart acceptance.
    if(actionType == TYPE.COUNTER) {
      map.put("status", "8");
      map.put("price", counterPriceInput.getText().toString().trim());
    }
    else {
      map.put("status", "7");
      map.put("autoEnableSmartAcceptance", "true");
    }

    map.put("user_agent", "Android");
    // The channel is "chat" for a CHAT source, compared case-insensitively, and "app_notification"
    // otherwise, including when the source is empty.
    if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase("CHAT")) {
      map.put("channel", "chat");
    } else {
      map.put("channel", "app_notification");
    }

    // The dialog is created once and reused across repeated updates.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setMessage(getString(R.string.loading));
    }
    progressDialog.show();


    LannovelRequest.Builder builder = new LannovelRequest.Builder()
        .method(Method.POST)
        .url("https://api.bazaarly.example/api/v1/updateOfferStatus")
        .setEnableCaching(true)
        .userAgent(true)
        .contentType("application/json")
        .cookie(true)
        .addHeaders(UTMUtils.getUtmParams())
        .setRequestBody(map, new GsonRequestBodyConverter<HashMap<String, String>>());
    new LannovelRequest(builder).execute(new OfferStatusListener(this),new ToStringResponseBodyConverter());

  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Routes the user after an update: chat callers get a result back, and all other callers are
   * sent to an offers screen.
   */
  public static void returnToOrigin(SellerPickDetails fragmentAcceptOffer) {
    if (!TextUtils.isEmpty(fragmentAcceptOffer.source) && fragmentAcceptOffer.source.equalsIgnoreCase("CHAT")) {
      // A counter returns the price as a long extra, and a blank field gives 0: "  " gives 0,
      // while "1500" gives 1500.
      if(fragmentAcceptOffer.actionType == TYPE.COUNTER) {
        long price = 0;
        if(TextUtils.isEmpty(fragmentAcceptOffer.counterPriceInput.getText().toString().trim())) {
          price = 0;
        } else {
          price = Long.parseLong(fragmentAcceptOffer.counterPriceInput.getText().toString());
        }
        Intent counterIntent = new Intent();
        counterIntent.putExtra("counterPrice", price);
        fragmentAcceptOffer.setResult(RESULT_OK, counterIntent);
        fragmentAcceptOffer.finish();
      } else if(fragmentAcceptOffer.actionType == TYPE.ACCEPT) {
        Intent confirm = new Intent();
        fragmentAcceptOffer.setResult(RESULT_OK, confirm);
        fragmentAcceptOffer.finish();
      }
    } else {
      // The my_offer_m_site preference defaults to "1", so MyOffersMSiteActivity is chosen unless
      // the preference holds another value.
      Class targetActivity = KeyValue.getString(fragmentAcceptOffer, "my_offer_m_site", "1").equals("1") ?
          MyOffersMSiteActivity.class : OrderHistoryTabs.class;

      Intent intent = new Intent(fragmentAcceptOffer, targetActivity);
      intent.putExtra("launch_home_activity", true);
      // SINGLE_TOP reuses the target when it is already on top instead of stacking another copy.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      fragmentAcceptOffer.startActivity(intent);
      fragmentAcceptOffer.finish();
    }

  }
}
