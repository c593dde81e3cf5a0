package in.dortarix.ec.sdk.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.exceptions.DortarixInvalidFieldException;
import in.dortarix.ec.sdk.core.service.DortarixConfigService;
import in.dortarix.ec.sdk.core.service.DortarixTxnService;
import in.dortarix.ec.sdk.core.util.DortarixHttpResponse;
import in.dortarix.ec.sdk.ui.widget.WaitForGodelDialog;
import in.dortarix.juspaysafe.BrowserCallback;

import java.util.HashSet;
import java.util.Objects;

/**
 * Base screen for express checkout. It reads order data from intent extras, fetches the merchant
 * config and runs payments behind a wait dialog. Subclasses supply the result callbacks.
 */
public abstract class BaseExpressCheckoutActivity extends AppCompatActivity {

  private static final String TAG = "BaseExpressCheckoutActi";
  public static final String TAG_INTENT_ORDER_ID          = "orderId";
  public static final String TAG_INTENT_INSTRUMENTS       = "instruments";
  public static final String TAG_INTENT_CUSTOM_INSTRUMENTS = "customInstruments";
  public static final String TAG_INTENT_END_URL_REGEXES   = "endUrlRegexes";
  public static final String TAG_INTENT_CUSTOM_THEME      = "customTheme";
  public static final String TAG_INTENT_ORDER_SUMMARY      = "orderSummary";

  protected String mOrderId;

  protected String normalText;
  protected String errorText;
  private String[] mEndUrlRegexes;
  private WaitForGodelDialog dialog;

  private void setupTheming() {
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // A missing theme extra falls back to R.style.ECTheme. This runs inside onCreate, so
    // subclasses that inflate views after super.onCreate get the chosen theme.
    setTheme(getIntent().getIntExtra(TAG_INTENT_CUSTOM_THEME, R.style.ECTheme));
  }

  /**
   * abstract method to be implemented by the interface, will be called by fetchConfig
   * @param config Config Object returned
   * @param isSuccessful Status of the fetchConfig call
   */
  public abstract void onFetchResultAbstract(DortarixConfigService.PaymentConfig config, boolean isSuccessful);

  /**
   * abstract method to be implemented by the interface, will be called by fetchConfig
   */
  public abstract void onFetchStartAbstract();

  /**
   * abstract method to be implemented by the interface, will be called by payment
   * @param endUrl Url which was reached at end of payment.
   */
  public abstract void onMerchantEndUrlReached(String endUrl);

  /**
   * abstract method to be implemented by the interface, will be called by payment
   */
  public abstract void onMerchantTransactionAborted();

  /**
   * Fetch the merchant configuration from network.
   */
  public void fetchConfig() {

    // Caches the order id and end URL regexes that validatePayment later copies onto a payment.
    // Until this runs, both stay null.
    mOrderId = getIntent().getStringExtra(TAG_INTENT_ORDER_ID);
    mEndUrlRegexes = getIntent().getStringArrayExtra(TAG_INTENT_END_URL_REGEXES);

    // Holds null when the caller passed no instruments extra.
    @SuppressWarnings("unchecked")
    final HashSet<String> instruments = (HashSet<String>) getIntent().getSerializableExtra(TAG_INTENT_INSTRUMENTS);

    final DortarixConfigService configService = new DortarixConfigService(this);
    configService.fetchConfigs(new DortarixConfigService.ConfigResponseHandler() {

      @Override
      public void onBeforeRequest() {

        onFetchStartAbstract();
      }

      @Override
      public void onError(Exception ex) {

        // On failure the subclass still gets a non-null, empty config.
        onFetchResultAbstract(new DortarixConfigService.PaymentConfig(), false);
      }

      @Override
      public void onResponseReceived(DortarixHttpResponse response) {

        try {

          onFetchResultAbstract(new DortarixConfigService.PaymentConfig(response, instruments),
              true);
        } catch (Exception e) {

          // Parse failures end up here as a failed result. An exception thrown by the success
          // callback itself also lands here, so a second callback with false can follow.
          onError(e);
        }

      }

    }, mOrderId);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupTheming();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow acts like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Show an error snack bar at the bottom.
   * @param errorText    error text
   * @param normalText   text showed normally
   */
  public abstract void showErrorSnack(String errorText, String normalText);


  /**
   * Shows the wait dialog and starts the payment. The dialog closes on init error, on init
   * response or when the end URL is reached.
   */
  public void startPayment(AbstractPayment payment) {

    DortarixTxnService.TxnInitListener txnInitListener = new DortarixTxnService.TxnInitListener() {

      @Override
      public void beforeInit() {
      }

      @Override
      public void initError(Exception e, DortarixTxnService.ExpressCheckoutResponse expressCheckoutResponse) {
        dialog.dismiss();
        showErrorSnack("A Network Error Occurred", normalText);
      }

      @Override
      public void onTxnInitResponse(DortarixTxnService.ExpressCheckoutResponse response) {
        dialog.dismiss();
      }
    };

    // The dialog is built once and reused on later payments. Back cancels it and shows the error
    // snack, while outside touches are ignored.
    if (dialog == null) {
      dialog  = new WaitForGodelDialog(this, false, new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          showErrorSnack(errorText, normalText);
        }
      });
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(false);
    }

    dialog.show();

    Objects.toString(payment);
    payment.startPayment(this, new BrowserCallback() {

      @Override
      public void ontransactionAborted() {

        onMerchantTransactionAborted();
      }

      @Override
      public void endUrlReached(final String endUrl) {

        dialog.dismiss();
        onMerchantEndUrlReached(endUrl);
      }
    }, txnInitListener);
  }

  /**
   * Sets the order id and end url regexes on the payment and validates it.
   * @param payment  AbstractPayment Object
   * @throws DortarixInvalidFieldException if a field of the payment is invalid
   */
  public void validatePayment(AbstractPayment payment) throws DortarixInvalidFieldException {

    // These values overwrite any the payment already had, so validation checks the intent's order.
    payment.setOrderId(mOrderId);
    payment.setEndUrlRegexes(mEndUrlRegexes);
    payment.validate();
  }

}
