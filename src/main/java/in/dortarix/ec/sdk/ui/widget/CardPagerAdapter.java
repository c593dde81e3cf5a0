/*
 * Supplies one ViewPager page per card payment, inflating the saved-card layout for
 * SavedCardPayment entries and the new-card layout for the rest. Each page is tagged with its
 * CardPayment and stored in a position-keyed sparse array. Later calls such as rebuildPayment,
 * setExpiryDate and showErrorFor find the page by matching that exact payment object. Clicks,
 * focus changes, typing, save-box toggles and deletes on a page are reported to the
 * PaymentSelectionCallback with the "card_list" source. The new-card expiry button also asks the
 * CardClickListener to show the date keyboard, so setCardClickListener must be called before that
 * button can be tapped.
 */
package in.dortarix.ec.sdk.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import c.i_2;

import com.lannovel.R;
import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.api.CardPayment;
import in.dortarix.ec.sdk.core.api.SavedCardPayment;
import in.dortarix.ec.sdk.core.util.ExpressCheckoutUtil;
import in.dortarix.ec.sdk.ui.base.PaymentSelectionCallback;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("unused")
public class CardPagerAdapter extends PagerAdapter {

    private static final String TAG = "CardPagerAdapter";

    /**
     * Passed as the source with every callback from this adapter, so the receiver can tell the
     * event came from the card list.
     */
    public static final String PAYMENT_SELECTION_NB_SOURCE_CARD_LIST = "card_list";


    /**
     * Maps a page position to its inflated view. getViewByTag scans its values to find the page
     * for a payment.
     */
    private SparseArray<View> viewsSparsedArray = new SparseArray<>();

    /**
     * Backing list whose size is the page count. A slot set to null by destroyItem makes
     * instantiateItem return null for that position.
     */
    private List<CardPayment> mCardPayments;

    /**
     * Used only by the new-card expiry button, which calls it without a null check.
     */
    private CardClickListener mCardClickListener;



    /**
     * Keeps the caller's list reference itself, so later writes from destroyItem and gc act on
     * that same list.
     */
    public CardPagerAdapter(List<CardPayment> cardPayments,
                            PaymentSelectionCallback paymentSelectionCallback) {

        mCardPayments = cardPayments;

        setPaymentSelectionCallback(paymentSelectionCallback);

    }

    @NonNull
    private PaymentSelectionCallback getPaymentSelectionCallback() {
        return mPaymentSelectionCallback;
    }

    private PaymentSelectionCallback mPaymentSelectionCallback;

    /**
     * Compares tags by reference (==), so the caller must pass the same CardPayment instance that
     * instantiateItem attached. Returns null when no stored page carries it, and the callers use
     * the result directly.
     */
    private View getViewByTag(CardPayment payment) {

        for (int i = 0; i < viewsSparsedArray.size(); i++) {

            View view = viewsSparsedArray.valueAt(i);

            if (view.getTag() == payment)
                return view;

        }

        return null;

    }

    /**
     * Looks up a drawable by name in the app's own package. Any id of 0 or less falls back to the
     * generic credit card icon, so an unrecognised brand still shows an image.
     */
    private void setCardBrandIcon(Context context, AppCompatImageView imageView, String cardBrandIconName) {
        int drawable = ExpressCheckoutUtil.getResourceId(context.getResources(),
                cardBrandIconName, "drawable", context.getPackageName());

        if (drawable <= 0)
            drawable = R.drawable.ic_credit_card;

        imageView.setImageResource(drawable);
    }

    /**
     * Each view gets its own listener, and every listener reports the same payment as selected.
     */
    private void setOnClickListener(final AbstractPayment payment, View... views) {

        for (View view : views) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getPaymentSelectionCallback().onPaymentMethodSelected(payment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

                }
            });
        }
    }

    /**
     * hasFocus is not checked, so selection is reported both when a view gains focus and when it
     * loses it.
     */
    private void setOnFocusChangedListener(final AbstractPayment paymentOption, View... views) {

        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                getPaymentSelectionCallback().onPaymentMethodSelected(paymentOption, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

            }
        };

        for (View view : views) {

            view.setOnFocusChangeListener(focusChangeListener);
        }
    }

    /**
     * Detaches the page and clears its list slot. getCount is unchanged, but the payment at that
     * position is gone.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

        mCardPayments.set(position, null);

    }

    /**
     * Drops both the view map and the payment list. Afterwards getCount, instantiateItem and the
     * lookups would dereference null, so the adapter must not be used again.
     */
    public void gc() {

        viewsSparsedArray = null;
        mCardPayments = null;

    }

    public List<CardPayment> getCardPayments() {
        return mCardPayments;
    }

    @Override
    public int getCount() {
        return mCardPayments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // A null slot, left by destroyItem, yields no page.
        final CardPayment cardPayment = mCardPayments.get(position);

        if (cardPayment == null)
            return null;

        // The payment's runtime type picks both the layout and whether the fields are read-only
        // text or editable inputs.
        boolean isSavedCard = (cardPayment instanceof SavedCardPayment);

        View cardView = i_2.b(container, isSavedCard ?
                R.layout.layout_payment_saved_card : R.layout.layout_payment_new_card, container, false);

        // Both layouts have a CVV field. The page click handler below relies on it to show the
        // soft keyboard.
        final AppCompatEditText cvvView = (AppCompatEditText) cardView.findViewById(R.id_2.ec_payment_card_cvv);

        if (isSavedCard) {


            String cardHolder = cardPayment.getCardUserName();
            String cardNumber = cardPayment.getCardNumber();
            String cardDate = cardPayment.getCardExpiry();

            TextView savedCardTitleView = (AppCompatTextView) cardView.findViewById(R.id_2.saved_card_title);

            TextView cardNumberView = (AppCompatTextView) cardView.findViewById(R.id_2.ec_payment_card_number);
            TextView userNameView = (AppCompatTextView) cardView.findViewById(R.id_2.ec_payment_card_user_name);
            TextView dateView = (AppCompatTextView) cardView.findViewById(R.id_2.ec_payment_card_date);

            AppCompatImageView savedCardTypeView = (AppCompatImageView) cardView.findViewById(R.id_2.saved_card_type);
            View savedCardDeleteBtn = (AppCompatButton) cardView.findViewById(R.id_2.saved_card_delete);

            cardNumberView.setText(cardNumber);
            // The brand is shown upper-cased as the title, so getCardBrand must not return null
            // for saved cards.
            savedCardTitleView.setText(cardPayment.getCardBrand().toUpperCase());
            dateView.setText(cardDate);
            userNameView.setText(cardHolder);

            setCardBrandIcon(cardView.getContext(), savedCardTypeView, cardPayment.getCardBrandIconName());


            savedCardDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reports the position captured when the page was built, together with the
                    // payment to delete.
                    getPaymentSelectionCallback().onPaymentMethodDeleted(cardPayment, position, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

                }
            });


            // The page click listener set here is replaced later by the one installed below for
            // every page. Only the CVV click handler set here stays in use.
            setOnClickListener(cardPayment, cardView, cvvView);

            setOnFocusChangedListener(cardPayment, cardView, cvvView);


        } else {


            final AppCompatEditText newCardNumberView = (AppCompatEditText) cardView.findViewById(R.id_2.ec_payment_card_number);
            AppCompatEditText newUserNameView = (AppCompatEditText) cardView.findViewById(R.id_2.ec_payment_card_user_name);
            View newDateButton = (AppCompatButton) cardView.findViewById(R.id_2.ec_payment_card_date);
            AppCompatImageView newCardTypeImageView = (AppCompatImageView) cardView.findViewById(R.id_2.new_card_type);
            CompoundButton newCardSaveBox = (AppCompatCheckBox) cardView.findViewById(R.id_2.new_card_save);



            // Keeps the number field formatted as dash-separated groups of four digits while the
            // user types.
            newCardNumberView.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {


                    // Returns before detaching the watcher, so an empty field is left unchanged
                    // and the watcher stays attached.
                    if (editable.length() == 0)
                        return;

                    // Detaching first stops the replace below from calling afterTextChanged again
                    // in a loop. The watcher is attached again at the end.
                    newCardNumberView.removeTextChangedListener(this);

                    char[] chars = editable.toString().toCharArray();

                    int digitsCount = 0;

                    StringBuilder stringBuilder = new StringBuilder();

                    // Non-digits are dropped and a dash follows every fourth digit. For example,
                    // "41111111" builds "4111-1111-", and "4111a22" builds "4111-22".
                    for (char aChar : chars) {

                        if (Character.isDigit(aChar)) {

                            digitsCount++;

                            stringBuilder.append(aChar);

                            if (digitsCount % 4 == 0)
                                stringBuilder.append('-');

                        }


                    }

                    // Removes the dash left after a complete group, so "4111-1111-" becomes
                    // "4111-1111".
                    if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == '-')
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                    String mdfdCardNumber = stringBuilder.toString();

                    // The payment stores only digits. The brand icon is looked up again after the
                    // number changes.
                    cardPayment.setCardNumber(mdfdCardNumber.replaceAll("-", ""));

                    setCardBrandIcon(cardView.getContext(), newCardTypeImageView, cardPayment.getCardBrandIconName());

                    // Swaps the whole field content for the formatted text while no watcher is
                    // attached.
                    editable.replace(0, editable.length(), mdfdCardNumber);

                    newCardNumberView.addTextChangedListener(this);

                }


            });

            setOnClickListener(cardPayment, cardView, newCardNumberView, newUserNameView, cvvView);

            setOnFocusChangedListener(cardPayment, cardView, newCardNumberView, newUserNameView, cvvView);


            // Marks this card as selected before opening the custom date keyboard.
            newDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getPaymentSelectionCallback().onPaymentMethodSelected(cardPayment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

                    mCardClickListener.showDateInputKeyboard();

                }
            });


            newCardSaveBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // Stores the checkbox state on the payment, then reports the card both as
                    // selected and as modified.
                    cardPayment.shouldSaveCard(b);

                    getPaymentSelectionCallback().onPaymentMethodSelected(cardPayment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);
                    getPaymentSelectionCallback().onPaymentMethodModified(cardPayment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

                }
            });

        }

        // Set after the helper calls above, so on the page view this replaces their click
        // listener. A page click requests the soft keyboard for the CVV field and selects the
        // card.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(cvvView, InputMethodManager.SHOW_IMPLICIT);

                getPaymentSelectionCallback().onPaymentMethodSelected(cardPayment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

            }
        });

        // The tag is what getViewByTag matches against.
        cardView.setTag(cardPayment);

        container.addView(cardView);

        viewsSparsedArray.put(position, cardView);

        return cardView;

    }

    /**
     * Each page object returned by instantiateItem is the view itself, so identity is the test.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;

    }

    /**
     * Copies the typed values back into the payment. Number (with dashes removed) and name are
     * read only for type "CARD", compared case-insensitively. The CVV is read for every payment,
     * then the change is reported. The payment must have a live page.
     */
    public void rebuildPayment(CardPayment cardPayment) {

        View cardView = getViewByTag(cardPayment);

        if (cardPayment.getPaymentMethodType().equalsIgnoreCase("CARD")) {

            AppCompatEditText cardNumberView = (AppCompatEditText) cardView.findViewById(R.id_2.ec_payment_card_number);
            AppCompatEditText userNameView = (AppCompatEditText) cardView.findViewById(R.id_2.ec_payment_card_user_name);

            cardPayment.setCardNumber(cardNumberView.getText().toString().replaceAll("-", ""));
            cardPayment.setNameOnCard(userNameView.getText().toString());

        }

        AppCompatEditText cvvView = (AppCompatEditText) cardView.findViewById(R.id_2.ec_payment_card_cvv);

        cardPayment.setCardSecurityCode(cvvView.getText().toString());

        getPaymentSelectionCallback().onPaymentMethodModified(cardPayment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

    }


    public interface CardClickListener {
        void showDateInputKeyboard();
    }

    /**
     * Call this method to register an Item Click Callback
     *
     * @param cardClickListener Callback Object to be notified with
     */

    public void setCardClickListener(CardClickListener cardClickListener) {
        mCardClickListener = cardClickListener;
    }


    /**
     * Only "CARD" payments are updated. For month 7 and year 2031, the year becomes 31, the button
     * shows "07 / 31", and the payment receives "7" and "31" without padding.
     */
    public void setExpiryDate(CardPayment cardPayment, int month, int year) {

        if (cardPayment.getPaymentMethodType().equalsIgnoreCase("CARD")) {


            year = year % 100;// the last 2 digits for year

            View view = getViewByTag(cardPayment);

            AppCompatButton dateView = (AppCompatButton) view.findViewById(R.id_2.ec_payment_card_date);

            dateView.setText(String.format("%02d / %02d", month, year));

            cardPayment.setCardExpDate(String.valueOf(month), String.valueOf(year));

            getPaymentSelectionCallback().onPaymentMethodModified(cardPayment, PAYMENT_SELECTION_NB_SOURCE_CARD_LIST);

        }

    }

    public void setPaymentSelectionCallback(@NonNull PaymentSelectionCallback paymentSelectionCallback) {
        mPaymentSelectionCallback = paymentSelectionCallback;
    }


    /**
     * Maps validation keys to the matching field and runs ExpressCheckoutUtil.nope on it, starting
     * the result. Unknown keys are skipped. Both expiry keys point to the date button, so it is
     * triggered once per key present.
     */
    public void showErrorFor(CardPayment cardPayment, Collection<String> errorKeys) {

        View cardView = getViewByTag(cardPayment);

        for (String key : errorKeys) {

            View errorView;

            switch (key) {

                case "card_number":
                    errorView = cardView.findViewById(R.id_2.ec_payment_card_number);
                    break;

                case "card_security_code":
                    errorView = cardView.findViewById(R.id_2.ec_payment_card_cvv);
                    break;

                case "card_exp_month":
                case "card_exp_year":
                    errorView = cardView.findViewById(R.id_2.ec_payment_card_date);
                    break;

                case "name_on_card":
                    errorView = cardView.findViewById(R.id_2.ec_payment_card_user_name);
                    break;

                default:
                    continue;

            }

            ExpressCheckoutUtil.nope(errorView).start();

        }


    }


}
