/*
 * Declares three callbacks for reporting that a payment method was selected, deleted or modified,
 * each passing the payment and a card type.
 */
package in.dortarix.ec.sdk.ui.base;

import in.dortarix.ec.sdk.core.api.AbstractPayment;

public interface PaymentSelectionCallback {
  void onPaymentMethodSelected(AbstractPayment payment, String cardType);

  void onPaymentMethodDeleted(AbstractPayment payment, int position, String cardType);

  void onPaymentMethodModified(AbstractPayment payment, String cardType);
}
