package watchers;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.MakeAnOfferActivityFragment;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.OtherExtra;

/**
 * Text typed into a field, by case:
 * 2 the bid of an auction page: the amount is grouped the Indian way as typed ("1,25,000");
 * 4 an answer of a service form question: kept as the question's answer;
 * 6 the feedback of a booking's rating widget: read when the rating is sent, nothing kept here;
 * 7 the search box of a category list: its clear button shows while there is text;
 * 13 the price of the offer form: grouped as typed, kept as the form's current price and the
 *    price warning updated;
 * 14 the "other" value of a post-ad attribute: kept as the extravalue of its "other" extra.
 */
public class AuctionPriceWatcher implements TextWatcher {

    public final Object host;
    public final int type;
    /** Set while the watcher rewrites the text itself, so that the rewrite is not handled again. */
    public boolean formatting;

    public AuctionPriceWatcher(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        switch (type) {
            case 2:
                groupDigits(s);
                break;
            case 4:
                ((QuestionAnswerDetail) host).setAnswer(text);
                break;
            case 7: {
                View clear = ((Activity) host).findViewById(R.id.search_clear);
                if (clear != null) {
                    clear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 13: {
                MakeAnOfferActivityFragment fragment = (MakeAnOfferActivityFragment) host;
                groupDigits(s);
                String digits = s.toString().replace(",", "");
                long price = EscrowUtils.noValue;
                if (!TextUtils.isEmpty(digits)) {
                    try {
                        price = Long.parseLong(digits);
                    } catch (NumberFormatException e) {
                        price = EscrowUtils.noValue;
                    }
                }
                fragment.currentPrice = price;
                if (fragment.priceWarning != null) {
                    fragment.updatePriceWarning();
                }
                break;
            }
            case 14: {
                OtherExtra extra = (OtherExtra) host;
                JsonObject other = extra.json;
                if (other != null && "other".equalsIgnoreCase(JsonHelper.getString(other, "type", ""))) {
                    other.addProperty("extravalue", text);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Rewrites an amount with Indian grouping; text with anything but digits and commas is left. */
    public void groupDigits(Editable s) {
        String raw = s.toString();
        String digits = raw.replace(",", "");
        if (digits.isEmpty() || !TextUtils.isDigitsOnly(digits)) {
            return;
        }
        String grouped = Utils.formatPrice(digits);
        if (!grouped.equals(raw)) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
    }
}
