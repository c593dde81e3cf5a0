package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.ServiceTypeSelectionActivity;
import com.lannovel.android.selravo.ul.ui.components.widget.MatchingResultsComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.NeedHelpComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.ReviewComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.SafetyTipsComponent;

/**
 * Taps on the services screens, by action:
 * 0, 1, 4: close the screen (localities, a service's details, the form's message dialog);
 * 3: return the service picked on the service type screen;
 * 8: the matching results' contact text goes to the component's listener;
 * 9: the need-help call button goes to the screen with the number typed as the view's tag;
 * 10: a review row goes to the review's item listener;
 * 11: the safety tips title shows or hides the tips;
 * 15: "pay now" on the managed-rentals account opens the bill of the pending invoices (the view's
 * tag holds them as JSON);
 * 25: the safety tips link of the call success page of a car ad (BuyerSafetyInformation) opens
 * the tips page.
 */
public class AttributeReviewClickListener implements View.OnClickListener {

    public final Object host;
    public final int action;

    public AttributeReviewClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 25: {
                com.lannovel.cars.BuyerSafetyInformation information = (com.lannovel.cars.BuyerSafetyInformation) host;
                if (!android.text.TextUtils.isEmpty(information.safetyUrl)) {
                    com.lannovel.cars.Utils.openWebView(com.lannovel.LannovelApplication.instance, information.safetyUrl,
                            v.getContext().getString(com.lannovel.R.string.buyer_safety_tips_title));
                }
                break;
            }
            case 15: {
                if (v.getTag() instanceof String) {
                    android.content.Intent intent = new android.content.Intent(v.getContext(), com.lannovel.grabhouse.QhmrBillDetailsActivity.class);
                    intent.putExtra("invoiceArray", (String) v.getTag());
                    ((androidx.fragment.app.Fragment) host).startActivityForResult(intent, 1223);
                }
                break;
            }
            case 0:
            case 1:
            case 4:
                ((Activity) host).finish();
                break;
            case 3: {
                ServiceTypeSelectionActivity activity = (ServiceTypeSelectionActivity) host;
                if (activity.selectedCatId != 0) {
                    Intent data = new Intent();
                    data.putExtra("selected_service", activity.selectedCatId);
                    activity.setResult(Activity.RESULT_OK, data);
                }
                activity.finish();
                break;
            }
            case 8: {
                MatchingResultsComponent component = (MatchingResultsComponent) host;
                if (component.clickListener != null) {
                    component.clickListener.onClick(v);
                }
                break;
            }
            case 9: {
                NeedHelpComponent component = (NeedHelpComponent) host;
                if (component.callButtonClickListener != null) {
                    v.setTag(component.inputLayout.getText().toString().trim());
                    component.callButtonClickListener.onClick(v);
                }
                break;
            }
            case 10: {
                ReviewComponent component = (ReviewComponent) host;
                if (component.itemClickListener != null) {
                    component.itemClickListener.onClick(v);
                }
                break;
            }
            case 11: {
                SafetyTipsComponent component = (SafetyTipsComponent) host;
                component.tipsTextView.setVisibility(component.tipsTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
