package textwatchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lannovel.utils.ShowHidePasswordUtility;

/** Shows the password toggle once something is typed and hides it while the field is empty. */
public class AuctionPriceWatcher implements TextWatcher {

    private final ShowHidePasswordUtility utility;
    public final int which;

    public AuctionPriceWatcher(ShowHidePasswordUtility utility, int which) {
        this.utility = utility;
        this.which = which;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        utility.toggleView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
