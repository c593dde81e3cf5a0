/*
 * Offers six bank tiles for net banking. Each tile is a layout paired with a radio button, and the
 * two share a view tag. A tile click checks its radio, highlights the layout whose tag matches,
 * unchecks and un-highlights every other radio in radioTable, and re-enables the pay button.
 * onViewCreated shows the progress bar, hides the content and chooses a NetBankingHandler from the
 * session's payment config. It then asks that handler to load the bank list into a
 * BankListCallback. The pay label follows PayAmountEvent through EventBus, and the handler is
 * released in onDestroyView.
 */
package com.lannovel.payment;

import paymentlisteners.BankListCallback;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.CitrusNetBankingHandler;
import com.lannovel.paymentrevamp.DortaRixNetBankingHandler;
import com.lannovel.paymentrevamp.NetBankingHandler;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetBankingFragment extends Fragment implements View.OnClickListener {
  public Bundle arguments;
  public LinearLayout bankLayoutA;
  public LinearLayout bankLayoutB;
  public LinearLayout bankLayoutC;
  public LinearLayout bankLayoutD;
  public LinearLayout bankLayoutE;
  public LinearLayout bankLayoutF;
  public View contentView;
  public NetBankingHandler handler;
  public TextView messageView;
  public Button payButton;
  public ProgressBar progressBar;
  public RadioButton radioButton1;
  public RadioButton radioButton2;
  public RadioButton radioButton3;
  public RadioButton radioButton4;
  public RadioButton radioButton5;
  public RadioButton radioButton6;
  public TableLayout radioTable;
  /**
   * Stays null until a tile whose radio has a non-empty tag is chosen, after which it holds that
   * tag.
   */
  public String selectedTag;
  public float totalAmount = 0.0F;
  public TextView warningText;
  public final OtherBanksClickHandler otherBanksClickHandler = new OtherBanksClickHandler(this);

  /**
   * The radio's tag is compared with each layout's tag, so every layout must have a non-null tag.
   * A radio without a tag throws on toString.
   */
  public final void onBankSelected(View bankRadioButton) {
    RadioButton mBankRadioButton = (RadioButton)bankRadioButton;
    String tag = ((RadioButton)bankRadioButton).getTag().toString();

    // With an empty tag nothing is checked or highlighted and selectedTag keeps its old value, yet
    // the other radios are still cleared below.
    if (!TextUtils.isEmpty(tag)) {
      mBankRadioButton.setChecked(true);
      // Layouts are tried in the order A, D, B, C, E, F and only the first one with a matching tag
      // is highlighted.
      if (bankLayoutA.getTag().equals(mBankRadioButton.getTag()))
      {
        bankLayoutA.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bank_pressed));
      }
      else if (bankLayoutD.getTag().equals(mBankRadioButton.getTag()))
      {
        bankLayoutD.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bank_pressed));
      }
      else if (bankLayoutB.getTag().equals(mBankRadioButton.getTag()))
      {
        bankLayoutB.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bank_pressed));
      }
      else if (bankLayoutC.getTag().equals(mBankRadioButton.getTag()))
      {
        bankLayoutC.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bank_pressed));
      }
      else if (bankLayoutE.getTag().equals(mBankRadioButton.getTag()))
      {
        bankLayoutE.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bank_pressed));
      }
      else if (bankLayoutF.getTag().equals(mBankRadioButton.getTag()))
      {
        bankLayoutF.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bank_pressed));
      }
      selectedTag = tag;
    }
    // Runs after the new selection so that every other radio and its layout return to the default
    // state.
    uncheckOtherRadios(radioTable, mBankRadioButton);
  }

  /**
   * Called after every tile click. It makes the button clickable with the active style, hides the
   * warning and clears the message text.
   */
  public final void resetPayButton() {
    payButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.black_btn_bg_to));
    payButton.setClickable(true);
    warningText.setVisibility(View.INVISIBLE);
    messageView.setText("");
  }

  /**
   * Walks the view tree depth first. Only RadioButton leaves other than the checked one are
   * unchecked, and other leaf views are skipped.
   */
  public final void uncheckOtherRadios(View root, RadioButton checkedRadioButton) {
    if ((root != null) && (checkedRadioButton != null))
      if ((root instanceof ViewGroup)) {
        for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
          uncheckOtherRadios(((ViewGroup)root).getChildAt(i), checkedRadioButton);
      } else if (((root instanceof RadioButton)) && (root != checkedRadioButton)) {
        ((RadioButton)root).setChecked(false);
        // Finds the unchecked radio's layout by tag, using the same order as in onBankSelected,
        // and gives it the default background.
        if (bankLayoutA.getTag().equals(root.getTag()))
          bankLayoutA.setBackgroundDrawable(getResources().getDrawable(
                  R.drawable.bank_default));
        else if (bankLayoutD.getTag().equals(root.getTag()))
          bankLayoutD.setBackgroundDrawable(getResources().getDrawable(
                  R.drawable.bank_default));
        else if (bankLayoutB.getTag().equals(root.getTag()))
          bankLayoutB.setBackgroundDrawable(getResources().getDrawable(
                  R.drawable.bank_default));
        else if (bankLayoutC.getTag().equals(root.getTag()))
          bankLayoutC.setBackgroundDrawable(getResources().getDrawable(
                  R.drawable.bank_default));
        else if (bankLayoutE.getTag().equals(root.getTag()))
          bankLayoutE.setBackgroundDrawable(getResources().getDrawable(
                  R.drawable.bank_default));
        else if (bankLayoutF.getTag().equals(root.getTag()))
          bankLayoutF.setBackgroundDrawable(getResources().getDrawable(
                  R.drawable.bank_default));
      }
  }

  @Override
  public final void onClick(View v) {
    // bank_layout1 to bank_layout6 map to radioButton1 to radioButton6. Clicks from any other view
    // are ignored.
    switch (v.getId()) {
      case R.id.bank_layout3:
        onBankSelected(radioButton3);
        resetPayButton();
        break;

      case R.id.bank_layout5:
        onBankSelected(radioButton5);
        resetPayButton();
        break;

      case R.id.bank_layout2:
        onBankSelected(radioButton2);
        resetPayButton();
        break;

      case R.id.bank_layout1:
        onBankSelected(radioButton1);
        resetPayButton();
        break;

      case R.id.bank_layout4:
        onBankSelected(radioButton4);
        resetPayButton();
        break;

      case R.id.bank_layout6:
        onBankSelected(radioButton6);
        resetPayButton();
        break;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.payment_fragment_netbanking, container, false);
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    // handler is assigned only in onViewCreated, so this check covers a view that was torn down
    // before that point.
    if (handler != null) {
      handler.onDestroy();
    }
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEvent(BasePaymentActivityViewManager.PayAmountEvent event)
  {
    payButton.setText(getResources().getString(R.string.pay_button_text, PaymentUtils.formatAmount(event.amount)));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    messageView = ((TextView)view.findViewById(R.id.message_textview));
    warningText = ((TextView)view.findViewById(R.id.warning_text));
    // The message background is removed only on API level 22 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      messageView.setBackground(null);
    }
    progressBar = ((ProgressBar)view.findViewById(R.id.process_bar));
    contentView = view.findViewById(R.id.content_view);
    // The fragment starts in a loading state, with the progress bar visible and the content
    // hidden.
    progressBar.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
    radioButton1 = ((RadioButton)view.findViewById(R.id.bank1));
    radioButton2 = ((RadioButton)view.findViewById(R.id.bank2));
    radioButton3 = ((RadioButton)view.findViewById(R.id.bank3));
    radioButton4 = ((RadioButton)view.findViewById(R.id.bank4));
    radioButton5 = ((RadioButton)view.findViewById(R.id.bank5));
    radioButton6 = ((RadioButton)view.findViewById(R.id.bank6));
    radioTable = ((TableLayout)view.findViewById(R.id.radio_table));
    bankLayoutA = ((LinearLayout)view.findViewById(R.id.bank_layout1));
    bankLayoutB = ((LinearLayout)view.findViewById(R.id.bank_layout2));
    bankLayoutC = ((LinearLayout)view.findViewById(R.id.bank_layout3));
    bankLayoutD = ((LinearLayout)view.findViewById(R.id.bank_layout4));
    bankLayoutE = ((LinearLayout)view.findViewById(R.id.bank_layout5));
    bankLayoutF = ((LinearLayout)view.findViewById(R.id.bank_layout6));
    // The tile layouts, not the radio buttons, get this fragment as their click listener, and
    // onClick maps each layout id back to its radio.
    bankLayoutA.setOnClickListener(this);
    bankLayoutB.setOnClickListener(this);
    bankLayoutC.setOnClickListener(this);
    bankLayoutD.setOnClickListener(this);
    bankLayoutE.setOnClickListener(this);
    bankLayoutF.setOnClickListener(this);
    payButton = ((Button)view.findViewById(R.id.pay_button_new));
    arguments = getArguments();
    totalAmount = arguments.getFloat("totalAmountInitial");
    float totalQCashAdjustedAmount = arguments.getFloat("totalQCashAdjustedAmountInitial");
    // Uses the same rule as the other payment fragments: a missing or zero adjusted amount shows
    // totalAmount instead.
    if (totalQCashAdjustedAmount != 0.0f) {
      payButton.setText(getResources().getString(R.string.pay_button_text, new Object[]{PaymentUtils.formatAmount(totalQCashAdjustedAmount)}));
    } else {
      payButton.setText(getResources().getString(R.string.pay_button_text, new Object[]{PaymentUtils.formatAmount(totalAmount)}));
    }
    // The host must be a PaymentActivity with a non-null paymentConfig. Any value other than this
    // literal selects the other handler.
    if (((PaymentActivity)getActivity()).paymentSession.paymentConfig.equals("dortarix"))
    {
      DortaRixNetBankingHandler dortaRixHandler = new DortaRixNetBankingHandler();
      dortaRixHandler.bankCodes = new HashMap<>();
      dortaRixHandler.bankNames = new ArrayList<>();
      dortaRixHandler.popularBankCodes = new HashMap<>();
      // The six popular bank names in this array are the keys of popularBankCodes below, each
      // mapped to a code with the "NB_" prefix.
      dortaRixHandler.popularBanks = new String[]{"HDFC", "Citi", "ICICI", "Kotak", "Axis", "State Bank of India"};
      dortaRixHandler.popularBankCodes.put("HDFC", "NB_HDFC");
      dortaRixHandler.popularBankCodes.put("Citi", "NB_CITI");
      dortaRixHandler.popularBankCodes.put("ICICI", "NB_ICICI");
      dortaRixHandler.popularBankCodes.put("Axis", "NB_AXIS");
      dortaRixHandler.popularBankCodes.put("Kotak", "NB_KOTAK");
      dortaRixHandler.popularBankCodes.put("State Bank of India", "NB_SBI");
      // bankCodes starts with a single "Other Banks" entry mapped to an empty code.
      dortaRixHandler.bankCodes.put("Other Banks", "");
      handler = dortaRixHandler;
    } else {
      // This handler starts with an empty bankMap.
      CitrusNetBankingHandler citrusHandler = new CitrusNetBankingHandler();
      citrusHandler.bankMap = new HashMap<>();
      handler = citrusHandler;
    }
    // The bank list is requested only after the handler is fully set up. Its results arrive
    // through BankListCallback, which holds this fragment.
    handler.loadBankList(new BankListCallback(this));
    // Balances the unregister call in onDestroyView.
    EventBus.getDefault().register(this);
  }

  public static abstract interface OtherBanksClickListener
  {
  }
}
