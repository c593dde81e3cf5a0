/*
 * Chooses the payment-gateway handler from the gateway's position in its enum. Each call builds a
 * new handler from the session, method and activity, so all four public fields must be set first.
 */
package com.lannovel.paymentrevamp;

import com.lannovel.old.BaseActivity;

public class QhmrPaymentGatewayHandlerFactory implements PaymentGatewayHandlerFactory
{
	public PaymentGatewayProvider.PaymentGateway gateway;
	public BasePaymentSession session;
	public PaymentMethodProvider.PaymentMethod paymentMethod;
	public BaseActivity activity;

	@Override
	public PGHandler createHandler()
	{
		PGHandler pgHandler;
		// cases follow the declaration order of the gateways
		switch(gateway.ordinal())
		{
			// Ordinals 0 and 2 give a CitrusPGHandler and 1 gives a LannovelPGHandler. Reordering
			// PaymentGateway changes which handler each gateway gets.
			case 2:
			case 0:
				pgHandler = new CitrusPGHandler(session, paymentMethod, activity);
				break;
			case 1:
				pgHandler = new LannovelPGHandler(session, paymentMethod, activity);
				break;
			default:
				throw new IllegalStateException("Unknown Payment gateway");
		}
		return pgHandler;
	}
}
