/*
 * Shows checkout payment options and starts the payment the user picks. onCreate binds the views,
 * sets up the toolbar, floating pay button, order summary and button label, then calls
 * fetchConfig. Two callbacks follow: onFetchStartAbstract shows a spinner, and
 * onFetchResultAbstract builds the card pager, the wallet list, the net-banking grid and spinner,
 * and an optional custom fragment. Selection callbacks store the chosen instrument in
 * mCurrentPayment and animate the button and label. A button press validates and starts that
 * payment. Results go back to the caller as codes 1000, 1001 or 1002.
 */
package in.dortarix.ec.sdk.ui.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.api.CardPayment;
import in.dortarix.ec.sdk.core.api.NetBankingPayment;
import in.dortarix.ec.sdk.core.api.SavedCardPayment;
import in.dortarix.ec.sdk.core.api.WalletPayment;
import in.dortarix.ec.sdk.core.exceptions.DortarixInvalidFieldException;
import in.dortarix.ec.sdk.core.service.DortarixConfigService;
import in.dortarix.ec.sdk.core.util.ExpressCheckoutUtil;
import in.dortarix.ec.sdk.ui.base.BaseExpressCheckoutActivity;
import in.dortarix.ec.sdk.ui.base.PaymentSelectionCallback;
import in.dortarix.ec.sdk.ui.widget.CardPagerAdapter;
import in.dortarix.ec.sdk.ui.widget.DateInputKeyboard;
import in.dortarix.ec.sdk.ui.widget.DortarixListCardView;
import in.dortarix.ec.sdk.ui.widget.DortarixNetbankingCardView;
import in.dortarix.ec.sdk.ui.widget.RotatingDortarixLogo;
import in.dortarix.godel.ui.OnScreenDisplay;
import in.dortarix.godel.ui.uber.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The section views and the card adapter call back into this activity through the implemented
 * interfaces, so every selection, edit, deletion and expiry-date request goes through the handlers
 * below.
 */
public class ListActivity extends BaseExpressCheckoutActivity implements PaymentSelectionCallback,
        CardPagerAdapter.CardClickListener {

  private static final String TAG = "ListActivity";
  /**
   * Milliseconds, shared by the list fade-in and the pay button's show and hide animation.
   */
  private static final int ANIMATION_DURATION = 300;

  private DortarixListCardView mWalletCard;
  private DortarixNetbankingCardView mNetbankingCard;
  private NestedScrollView mListScroller;
  private LinearLayout mListRoot;
  private RotatingDortarixLogo mListProgress;
  private ViewPager mCardsPager;
  private AppCompatTextView mCardsTitle;
  private AppCompatButton mCardsUseNewButton;
  private DateInputKeyboard mDateInputKeyboard;
  private FloatingActionButton mButton;
  private TextSwitcher mButtonLabel;
  private OnScreenDisplay.View mOnScreenDisplay;
  private CardPagerAdapter mCardsAdapter;
  private int mColorPrimary;
  private int mColorPrimaryDark;
  private int mColorLighter;

  private LinearLayout mButtonLabelRoot;
  /**
   * Null until the first selection, and set back to null when the selected saved card is deleted;
   * the pay button acts on this instrument.
   */
  private AbstractPayment mCurrentPayment;
  private CardView mCustomPaymentCard;

  /**
   * Errors passed to this callback produce no UI in this activity.
   */
  @Override
  public void showErrorSnack(String message, String errorCode) {
  }

  @Override
  public void onMerchantEndUrlReached(String url) {
    // Result code 1000 carries the reached URL under the "url" extra.
    Intent intent = new Intent();
    intent.putExtra("url", url);
    setResult(1000, intent);
    finish();
  }

  @Override
  public void onMerchantTransactionAborted() {
    // Result code 1001 is returned with an empty intent.
    Intent intent = new Intent();
    setResult(1001, intent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_list);
    mListScroller = findViewById(R.id.list_activity_scroller);
    mOnScreenDisplay = findViewById(R.id.list_activity_osd);
    mListProgress = findViewById(R.id.list_activity_progress);
    mListRoot = findViewById(R.id.list_activity_root);

    mWalletCard = findViewById(R.id.list_activity_wallet);

    mCardsTitle = findViewById(R.id.list_activity_cards_title);
    mCardsUseNewButton = findViewById(R.id.list_activity_cards_new_button);
    mCardsPager = findViewById(R.id.list_activity_cards_pager);

    mNetbankingCard = findViewById(R.id.list_activity_netbanking);

    mDateInputKeyboard = findViewById(R.id.list_activity_keyboard);
    // dateSelectionListener is a field initializer, so it already holds its listener when onCreate
    // runs.
    mDateInputKeyboard.setDateSelectionListener(dateSelectionListener);

    mCustomPaymentCard = findViewById(R.id.list_activity_custom_payment_card);

    mButtonLabelRoot = findViewById(R.id.list_activity_button_label_root);
    mButtonLabel = findViewById(R.id.list_activity_button_label);


    // Colors are read once here: the lighter variant is the button's normal color, primary is its
    // pressed color, and the dark one tints the cards title.
    mColorPrimary = ExpressCheckoutUtil.getThemeColor(this, R.attr.colorPrimary);
    mColorPrimaryDark = ExpressCheckoutUtil.getThemeColor(this, R.attr.colorPrimaryDark);
    mColorLighter = ExpressCheckoutUtil.modifyColor(mColorPrimary, 2.5f);

    //setup toolbar
    setupToolbar();
    // setupFab must run after the colors are computed because it reads mColorLighter and
    // mColorPrimary.
    setupFab();
    setupOsd();
    // The switcher needs its factory before any setText call on mButtonLabel, and selections only
    // arrive after fetchConfig, which runs after this.
    setupTextSwitcher();

    //Fetch Config
    fetchConfig();
  }

  private void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.list_activity_toolbar);
    setSupportActionBar(toolbar);
    // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls must
    // follow it.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
  }

  private void setupFab() {
    mButton = findViewById(R.id.list_activity_button);
    mButton.setColorNormal(mColorLighter);
    mButton.setColorPressed(mColorPrimary);

    mButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A press with nothing selected does nothing.
        if (mCurrentPayment != null) {
          mCurrentPayment.getPaymentMethodType();
          ExpressCheckoutUtil.hideKeyboard(ListActivity.this, mListScroller.getWindowToken());
          try {
            // "CARD" and "ATM_CARD" both contain "CARD". For either one, the adapter rebuilds the
            // CardPayment before validation, so validatePayment checks the rebuilt state.
            if (mCurrentPayment.getPaymentMethodType().contains("CARD")) {
              mCardsAdapter.rebuildPayment((CardPayment) mCurrentPayment);
            }
            // If validation throws the missing-field exception, startPayment is skipped. Only that
            // exception type is caught here.
            validatePayment(mCurrentPayment);
            startPayment(mCurrentPayment);
          } catch (DortarixInvalidFieldException.DortarixMissingFieldException e) {
            Objects.toString(e.getMissingFields());
            // Only card payments get per-field error display; missing fields on other types show
            // nothing.
            if (mCurrentPayment.getPaymentMethodType().contains("CARD")) {
              mCardsAdapter.showErrorFor((CardPayment) mCurrentPayment, e.getMissingFields());
            }
          }
        }

      }
    });
  }

  private void setupOsd() {
    // The order summary is an optional serializable extra; without it the display keeps the
    // visibility set in the layout.
    OnScreenDisplay osd = (OnScreenDisplay) getIntent().getSerializableExtra("orderSummary");

    if (osd != null) {
      Objects.toString(osd);
      mOnScreenDisplay.inflateOnScreenDisplay(osd);
      mOnScreenDisplay.setVisibility(View.VISIBLE);
      // The scroller's top padding grows by the collapsed summary height so the list starts below
      // it. For example, 16px of padding plus a 56px height gives 72px.
      int padTop = mListScroller.getPaddingTop();
      mListScroller.setPadding(
              mListScroller.getPaddingLeft(),
              padTop + getResources().getDimensionPixelSize(R.dimen.osd_collapsed_height),
              mListScroller.getPaddingRight(),
              mListScroller.getPaddingBottom()
      );
    }
  }

  /**
   * Each label is white text, vertically centered, with 32dp left padding, filling the switcher;
   * labels slide in from the bottom and out to the bottom.
   */
  private void setupTextSwitcher() {
    mButtonLabel.setInAnimation(this, R.anim.dortarix_otpfield_help_from_bottom);
    mButtonLabel.setOutAnimation(this, R.anim.dortarix_otpfield_help_to_bottom);
    mButtonLabel.setFactory(new ViewSwitcher.ViewFactory() {
      @Override
      public View makeView() {
        AppCompatTextView textView = new AppCompatTextView(ListActivity.this, null);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(ExpressCheckoutUtil.dpToPx(ListActivity.this, 32), 0, 0, 0);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_font_size));
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return textView;
      }
    });
  }


  @Override
  public void onFetchStartAbstract() {
    // The list stays hidden behind the spinner until a config arrives.
    mListProgress.toggle(true);
    mListRoot.setVisibility(View.GONE);
    setTitle("Loading Payment Methods...");
  }

  @Override
  public void onFetchResultAbstract(DortarixConfigService.PaymentConfig paymentConfig, boolean isOfflinePayEnabled) {
    // With a null config the spinner stays up and the list stays hidden; only a toast appears.
    if (paymentConfig == null) {
      Toast.makeText(ListActivity.this, "PaymentConfig is null", Toast.LENGTH_SHORT).show();
      return;
    }

    setTitle("Select Payment Method");
    mListProgress.toggle(false);
    mListRoot.setVisibility(View.VISIBLE);
    ExpressCheckoutUtil.fadeIn(mListRoot, ANIMATION_DURATION);

    // The card section is always built, even with no saved cards. The other sections appear only
    // when the config has their arrays.
    setupCardOptions(paymentConfig);
    setupWalletOptions(paymentConfig);
    setupNetbankingOptions(paymentConfig);
    setupCustomInstruments();

  }

  private void setupCustomInstruments() {
    // The extra holds a class name that is loaded reflectively and must name a Fragment with an
    // accessible no-argument constructor. Load or instantiation failures are only printed, and the
    // card stays visible with an empty container.
    String canonicalName = getIntent().getStringExtra("customInstruments");
    mCustomPaymentCard.setVisibility(TextUtils.isEmpty(canonicalName) ? View.GONE : View.VISIBLE);
    if (TextUtils.isEmpty(canonicalName)) {
      return;
    }

    try {
      Fragment customPaymentInstrumentFragment = (Fragment) Class.forName(canonicalName).newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.list_activity_custom_payment_container,
              customPaymentInstrumentFragment, null);
      transaction.commit();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  private void setupNetbankingOptions(DortarixConfigService.PaymentConfig paymentConfig) {
    JSONArray configNetBankingOptions = paymentConfig.getNetBankingOptions();
    // With no net-banking array, the section keeps its layout visibility and gets no callback.
    if (configNetBankingOptions != null) {
      mNetbankingCard.setVisibility(View.VISIBLE);
      List<DortarixNetbankingCardView.GridItem> gridItems = new ArrayList<>();
      for (int i = 0; i < configNetBankingOptions.length(); i++) {
        //Banks
        JSONObject bankOption = configNetBankingOptions.optJSONObject(i);
        // optString gives "" for a missing key. The drawable is looked up by the payment method
        // lowercased with Locale.ROOT, so lookups don't depend on the device locale.
        String paymentMethod = bankOption.optString("payment_method");
        String bankName = bankOption.optString("description");
        int drawable = ExpressCheckoutUtil.getResourceId(getResources(), paymentMethod.toLowerCase(Locale.ROOT),
                "drawable", getPackageName());
        NetBankingPayment payment = new NetBankingPayment();
        payment.setUniquePaymentMethod(paymentMethod);
        payment.setPaymentDescription("Pay with " + bankName);
        payment.setOrderId(mOrderId);
        gridItems.add(new DortarixNetbankingCardView.GridItem(drawable, bankName, payment));
      }

      // With more than six banks, the first six fill the grid and the rest go to the spinner.
      // Adding at index 0 of the subList view inserts into gridItems at index 6, which leaves the
      // first six unchanged. For example, with 9 banks the grid gets banks 0–5 and the spinner
      // gets "Other Banks" plus banks 6–8.
      if (gridItems.size() > 6) {
        List<DortarixNetbankingCardView.GridItem> spinnerItems = gridItems.subList(6, gridItems.size());
        spinnerItems.add(0, new DortarixNetbankingCardView.GridItem(0, "Other Banks", null));
        mNetbankingCard.setSpinnerItems(spinnerItems);
      }

      // The grid takes at most the first six items; with 4 banks it takes all 4.
      mNetbankingCard.setGridItems(gridItems.subList(0, gridItems.size() > 6 ? 6 : gridItems.size()));
      mNetbankingCard.setPaymentSelectionCallback(this);
    }
  }

  private void setupWalletOptions(DortarixConfigService.PaymentConfig paymentConfig) {
    JSONArray walletOptions = paymentConfig.getWalletOptions();
    if (walletOptions != null) {
      mWalletCard.setVisibility(View.VISIBLE);
      // Wallets are added to the list in config order, each with its own WalletPayment bound to
      // the current order.
      for (int i = 0; i < walletOptions.length(); i++) {
        JSONObject wallet = walletOptions.optJSONObject(i);
        String paymentMethod = wallet.optString("payment_method");
        String walletName = wallet.optString("description");
        int drawable = ExpressCheckoutUtil.getResourceId(this.getResources(), paymentMethod.toLowerCase(Locale.ROOT),
                "drawable", this.getPackageName());
        WalletPayment payment = new WalletPayment();
        payment.setUniquePaymentMethod(paymentMethod);
        payment.setPaymentDescription("Pay with " + walletName);
        payment.setOrderId(mOrderId);
        mWalletCard.addListItem(drawable, walletName, payment);
      }
      mWalletCard.setPaymentSelectionCallback(this);
    }
  }

  /**
   * Builds one pager page per saved card in config order, followed by a final new-card page. The
   * adapter and pager are then created over that list.
   */
  private void setupCardOptions(DortarixConfigService.PaymentConfig paymentConfig) {
    //Saved cards from the config, one page each

    JSONArray savedCardOptions = paymentConfig.getSavedCardOptions();

    final ArrayList<CardPayment> cardPayments = new ArrayList<>();
    if (savedCardOptions != null) {
      for (int i = 0; i < savedCardOptions.length(); i++) {
        JSONObject savedCard = savedCardOptions.optJSONObject(i);
        String cardNumber = savedCard.optString("card_number");
        String isin = savedCard.optString("isin");
        String expMonth = savedCard.optString("card_exp_month");
        String expYear = savedCard.optString("card_exp_year");
        String cardId = savedCard.optString("card_id");
        // "No Name Saved" is used only when the name key is missing.
        String nameOnCard = savedCard.optString("name_on_card", "No Name Saved");
        SavedCardPayment savedCardPayment = new SavedCardPayment();
        // Dashes are stripped from the stored number, so "1234-56XX" becomes "123456XX".
        savedCardPayment.setCardNumber(cardNumber.replaceAll("-", ""));
        // card_id serves as both the unique payment method and the card token.
        savedCardPayment.setUniquePaymentMethod(cardId);
        savedCardPayment.setNameOnCard(nameOnCard);
        savedCardPayment.setCardExpDate(expMonth, expYear);
        savedCardPayment.setCardToken(cardId);
        savedCardPayment.setCardIsin(isin);
        savedCardPayment.setPaymentDescription("Pay with Saved Card");
        savedCardPayment.setOrderId(mOrderId);
        cardPayments.add(savedCardPayment);
      }
    }


    //The new card page is always added as the last page
    CardPayment cardPayment = new CardPayment();
    cardPayment.setUniquePaymentMethod("new_card");
    cardPayment.setPaymentDescription("Pay with New Card");
    cardPayment.setOrderId(mOrderId);
    cardPayments.add(cardPayment);


    mCardsTitle.setVisibility(View.VISIBLE);
    mCardsTitle.setTextColor(mColorPrimaryDark);
    mCardsPager.setVisibility(View.VISIBLE);
    // The list always holds the new-card page, so a size above 1 means at least one saved card
    // exists. Only then is the jump button useful.
    if (cardPayments.size() > 1) {
      mCardsUseNewButton.setVisibility(View.VISIBLE);
      mCardsUseNewButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The last index is the new-card page; with two saved cards the size is 3, so the pager
          // jumps to page 2.
          mCardsPager.setCurrentItem(cardPayments.size() - 1);
        }
      });
    }

    mCardsAdapter = new CardPagerAdapter(cardPayments, this);
    mCardsAdapter.setCardClickListener(this);
    mCardsPager.setAdapter(mCardsAdapter);
    mCardsPager.setPageMargin(ExpressCheckoutUtil.dpToPx(this, 4));
    // The offscreen limit equals the page count, so the pager keeps every page alive rather than
    // recreating pages as the user swipes.
    mCardsPager.setOffscreenPageLimit(cardPayments.size());
  }

  @Override
  public void onPaymentMethodSelected(AbstractPayment paymentInstrument, String paymentMethodType) {
    paymentInstrument.getUniquePaymentMethod();
    paymentInstrument.toString();
    // First selection: the button and label animate in with the instrument's description.
    if (mCurrentPayment == null) {
      animateFabShowOrHide(true);
      animateLabelShowOrHide(true);
      mButtonLabel.setText(paymentInstrument.getPaymentDescription());
    } else if (!paymentInstrument.equals(mCurrentPayment)) {
      if (mCurrentPayment.getPaymentMethodType().equalsIgnoreCase(paymentInstrument.getPaymentMethodType())) {
        //Same type, nothing to deselect
      } else {
        //Deselect everything else
        deselectOtherPaymentMethods();
      }
      //Animate up the fab. animate in the new payment instrument's name
      rotateFabAndSetLabel(paymentInstrument.getPaymentDescription());
    }
    // The soft keyboard is hidden whenever a non-card is chosen, and when moving from a non-card
    // to a card. Card-to-card switches leave it as it is.
    if (paymentInstrument.getPaymentMethodType().contains("CARD")) {
      if (mCurrentPayment != null && !mCurrentPayment.getPaymentMethodType().contains("CARD")) {
        //Hide the keyboard
        ExpressCheckoutUtil.hideKeyboard(this, mListScroller.getWindowToken());
      }
    } else {
      ExpressCheckoutUtil.hideKeyboard(this, mListScroller.getWindowToken());
    }
    // This assignment comes last because every branch above compares against the previous
    // selection.
    mCurrentPayment = paymentInstrument;
  }

  /**
   * Two 150ms stages spin the button to 180° at 1.1 scale, then to 360° at 1.0 scale. The final
   * reset to 0 lets the next rotation(360) call actually spin the button instead of finding it
   * already at 360°.
   */
  private void rotateFabAndSetLabel(final String paymentDescription) {
    mButton.animate()
            .rotation(180f)
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(150)
            .setListener(new AnimatorListenerAdapter() {

              @Override
              public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mButton.setVisibility(View.VISIBLE);
                // The label changes as the first stage starts, so the new text animates in
                // together with the spin.
                mButtonLabel.setText(paymentDescription);
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mButton.animate()
                        .rotation(360)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(150)
                        .setListener(new AnimatorListenerAdapter() {
                          @Override
                          public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mButton.setRotation(0);
                          }
                        })
                        .start();
              }
            })
            .start();
  }

  private void deselectOtherPaymentMethods() {
    // Switches on the previous selection's type. Card types and unlisted types trigger no
    // deselection.
    switch (mCurrentPayment.getPaymentMethodType()) {
      case "NB":
        mNetbankingCard.deselectAll();
        break;
      case "ATM_CARD":
        //Same as CARD
        break;
      case "CARD":
        //Do nothing
        break;
      case "WALLET":
        //Deselect all items
        mWalletCard.deselectAllItems();
        break;

    }
  }

  @Override
  public void onPaymentMethodModified(AbstractPayment paymentInstrument, String paymentMethodType) {
    // Edits must come from the current instrument; any other instrument throws with both unique
    // methods in the message.
    if (paymentInstrument.equals(mCurrentPayment)) {
      mCurrentPayment = paymentInstrument;
    } else {
      throw new IllegalStateException("Current Payment Instrument - "
              + mCurrentPayment.getUniquePaymentMethod() + ",\n"
              + "New - " + paymentInstrument.getUniquePaymentMethod());
    }
  }

  @Override
  public void onPaymentMethodDeleted(AbstractPayment paymentInstrument, int position, String paymentMethodType) {
    // Only saved cards can be deleted; other instrument types are ignored. The negative button
    // only cancels, and only the "Yes" listener changes state.
    if (paymentInstrument instanceof SavedCardPayment) {
      final SavedCardPayment card = (SavedCardPayment) paymentInstrument;
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      AlertController.AlertParams params = builder.a;
      params.d = "Delete Saved Card?";
      params.f = "Are you sure you want to delete the card: " + card.getCardNumber() + "?";
      builder.e("Don't Delete", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      });
      builder.c("Yes", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
          //Delete the payment method and rebuild the adapter
          ArrayList<CardPayment> cardPayments = new ArrayList<>();
          cardPayments.addAll(mCardsAdapter.getCardPayments());
          mCardsPager.setAdapter(null);
          mCardsAdapter.gc();
          cardPayments.remove(card);
          // If the deleted card was selected, the selection is cleared and the button and label
          // hidden, so a deleted card can't be paid with.
          if (card.equals(mCurrentPayment)) {
            mCurrentPayment = null;
            animateFabShowOrHide(false);
            animateLabelShowOrHide(false);
          }
          mCardsAdapter = new CardPagerAdapter(cardPayments, ListActivity.this);
          mCardsAdapter.setCardClickListener(ListActivity.this);
          mCardsPager.setAdapter(mCardsAdapter);
        }
      });
      builder.h();
    }

  }

  @Override
  public void onBackPressed() {
    // Back first closes an open date keyboard; a second back then exits with result 1002.
    if (mDateInputKeyboard.isVisible()) {
      mDateInputKeyboard.closeKeyboard();
    } else {
      Intent intent = new Intent();
      setResult(1002, intent);
      super.onBackPressed();
    }
  }

  @Override
  public void showDateInputKeyboard() {
    mDateInputKeyboard.toggle();
  }

  /**
   * Closes the keyboard and hands the picked month and year to the card adapter. It casts the
   * current selection to CardPayment, so a card must be selected when the keyboard is used.
   */
  DateInputKeyboard.OnDateSelectedListener dateSelectionListener = new DateInputKeyboard.OnDateSelectedListener() {
    @Override
    public void onDateSelected(int month, int year) {
      mDateInputKeyboard.closeKeyboard();
      mCardsAdapter.setExpiryDate((CardPayment) mCurrentPayment, month, year);
    }
  };

  /**
   * Scales the button to 1 or 0 over ANIMATION_DURATION while spinning it to 360°. It becomes
   * VISIBLE at the start of a show and GONE only at the end of a hide, so a hidden button takes no
   * clicks. Rotation is then reset to 0.
   */
  private void animateFabShowOrHide(final boolean shouldShow) {
    mButton.animate()
            .scaleY(shouldShow ? 1.0f : 0)
            .scaleX((shouldShow ? 1.0f : 0))
            .rotation(360f)
            .setDuration(ANIMATION_DURATION)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (shouldShow) {
                  mButton.setVisibility(View.VISIBLE);
                }
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!shouldShow) {
                  mButton.setVisibility(View.GONE);
                }
                mButton.setRotation(0);
              }
            })
            .start();
  }

  private void animateLabelShowOrHide(final boolean shouldShow) {

    // On show the label starts one height below and transparent, then slides up and fades in. On
    // hide it slides down and fades out but stays VISIBLE. Before layout, getHeight is 0, so only
    // the fade is seen.
    mButtonLabelRoot.setTranslationY(shouldShow ? mButtonLabelRoot.getHeight() : 0);
    mButtonLabelRoot.setAlpha(shouldShow ? 0 : 1);
    mButtonLabelRoot.setVisibility(View.VISIBLE);
    mButtonLabelRoot.animate()
            .translationY(shouldShow ? 0 : mButtonLabelRoot.getHeight())
            .alpha(shouldShow ? 1 : 0)
            .setDuration(200)
            .setInterpolator(new AccelerateInterpolator())
            .start();
  }
}
