package focuslisteners;

import android.view.View;

import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.ui.MakeAnOfferActivityFragment;

/**
 * The price field of the offer form (2): leaving it checks the typed price at once, so its error
 * shows before the form is sent.
 */
public class PriceFocusListener implements View.OnFocusChangeListener {

    public final MakeAnOfferActivityFragment fragment;
    public final int type;

    public PriceFocusListener(MakeAnOfferActivityFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (type == 2 && !hasFocus && fragment.getActivity() != null) {
            GenericErrorList.validateField(fragment.getActivity(), fragment.priceInput);
            fragment.updatePriceWarning();
        }
    }
}
