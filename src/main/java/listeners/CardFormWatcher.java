package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.R;
import com.lannovel.ui.myalerts.AskUnSubscribeReasonDialogFragment;

/**
 * Once the unsubscribe-reason dialog shows, its OK button returns the chosen reason (or the text
 * typed for "other") to the target fragment as request 183; without a reason the dialog stays.
 * A brand picked on the bike servicing form (BikeServicingHome, the host): the model list becomes
 * that brand's models and shows; the sub-model waits for a model.
 * The gestures of a horizontal list (AutoScrollListView, the host): a drag scrolls it, a fling
 * flings it, a tap on an item clicks that item.
 * The pay button of the Paytm wallet row of the payment page (PaytmFragment, the host): pays the
 * order with the wallet.
 */
public class CardFormWatcher implements DialogInterface.OnShowListener, com.lannovel.old.SpinnerCustom.SpinnerCustomItemSelected,
        android.view.GestureDetector.OnGestureListener, android.view.View.OnClickListener {

    public final AskUnSubscribeReasonDialogFragment fragment;
    public final AlertDialog dialog;
    public final Object host;

    public CardFormWatcher(AskUnSubscribeReasonDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.host = fragment;
    }

    public CardFormWatcher(Object host) {
        this.fragment = null;
        this.dialog = null;
        this.host = host;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String reason = fragment.otherReasonSelected && fragment.otherReasonInput != null
                    ? fragment.otherReasonInput.getText().toString().trim() : fragment.selectedReasonText;
            if (TextUtils.isEmpty(fragment.selectedReasonId) || TextUtils.isEmpty(reason)) {
                Toast.makeText(v.getContext(), R.string.why_do_you_want_to_unsubscribe, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra("user_unsubscription_reason", reason);
            data.putExtra("user_unsubscription_reason_id", fragment.selectedReasonId);
            if (fragment.getTargetFragment() != null) {
                fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, data);
            }
            dialog.dismiss();
        });
    }

    @Override
    public void itemSelected(com.lannovel.old.SpinnerCustom spinner, Object item, long id) {
        if (host instanceof com.lannovel.cars.servicing.bike.BikeServicingHome) {
            com.lannovel.cars.servicing.bike.BikeServicingHome fragment = (com.lannovel.cars.servicing.bike.BikeServicingHome) host;
            fragment.brandErrorText.setVisibility(android.view.View.GONE);
            java.util.List models = (java.util.List) fragment.modelsByBrand.get(String.valueOf(spinner.getText()));
            fragment.populateSpinner(fragment.modelSpinner, models == null ? new java.util.ArrayList() : models);
            fragment.setSectionVisibility(0, android.view.View.VISIBLE);
            fragment.setSectionVisibility(1, android.view.View.GONE);
        }
    }

    @Override
    public boolean onDown(android.view.MotionEvent e) {
        if (host instanceof com.lannovel.selravo.ui.widgets.AutoScrollListView) {
            ((com.lannovel.selravo.ui.widgets.AutoScrollListView) host).scroller.forceFinished(true);
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(android.view.MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(android.view.MotionEvent e) {
        if (!(host instanceof com.lannovel.selravo.ui.widgets.AutoScrollListView)) {
            return false;
        }
        com.lannovel.selravo.ui.widgets.AutoScrollListView list = (com.lannovel.selravo.ui.widgets.AutoScrollListView) host;
        android.graphics.Rect rect = new android.graphics.Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View child = list.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                // children start at leftIndex + 1
                int position = list.leftIndex + 1 + i;
                if (list.onItemClickListener != null) {
                    list.onItemClickListener.onItemClick(list, child, position, list.adapter.getItemId(position));
                }
                if (list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, child, position, list.adapter.getItemId(position));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float distanceX, float distanceY) {
        if (!(host instanceof com.lannovel.selravo.ui.widgets.AutoScrollListView)) {
            return false;
        }
        com.lannovel.selravo.ui.widgets.AutoScrollListView list = (com.lannovel.selravo.ui.widgets.AutoScrollListView) host;
        synchronized (list) {
            list.scrollX += (int) distanceX;
        }
        list.requestLayout();
        return true;
    }

    @Override
    public void onLongPress(android.view.MotionEvent e) {
        if (!(host instanceof com.lannovel.selravo.ui.widgets.AutoScrollListView)) {
            return;
        }
        com.lannovel.selravo.ui.widgets.AutoScrollListView list = (com.lannovel.selravo.ui.widgets.AutoScrollListView) host;
        android.graphics.Rect rect = new android.graphics.Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View child = list.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                int position = list.leftIndex + 1 + i;
                if (list.onItemLongClickListener != null) {
                    list.onItemLongClickListener.onItemLongClick(list, child, position, list.adapter.getItemId(position));
                }
                return;
            }
        }
    }

    @Override
    public boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY) {
        if (!(host instanceof com.lannovel.selravo.ui.widgets.AutoScrollListView)) {
            return false;
        }
        com.lannovel.selravo.ui.widgets.AutoScrollListView list = (com.lannovel.selravo.ui.widgets.AutoScrollListView) host;
        synchronized (list) {
            list.scroller.fling(list.scrollX, 0, (int) -velocityX, 0, 0, list.maxScrollX, 0, 0);
        }
        list.requestLayout();
        return true;
    }

    @Override
    public void onClick(android.view.View v) {
        if (host instanceof com.lannovel.paytm.PaytmFragment) {
            com.lannovel.paytm.PaytmFragment fragment = (com.lannovel.paytm.PaytmFragment) host;
            com.lannovel.paymentrevamp.PaymentManager.getInstance().initiatePayment(
                    com.lannovel.paymentrevamp.PaymentMethodProvider.PaymentMethod.Wallet,
                    (com.lannovel.paymentrevamp.PaymentActivity) fragment.getActivity(), new android.os.Bundle());
        }
    }
}
