/*
 * Lists the payment methods, each with a fixed name, and finds a method from such a name.
 */
package com.lannovel.paymentrevamp;

public interface PaymentMethodProvider {

    enum PaymentMethod{
        SavedCards("Saved Cards"),
        NetBanking("netBanking"),
        Wallet("wallet"),
        Cards("creditCard"),
        LannovelPoints("adCredit"),
        MobileBilling("Mobile Billing"), LannovelWallet("QUIKRWALLET");
        private String name;

        PaymentMethod(String name){
            this.name = name;
        }
        public String getName(){
            return this.name;
        }
	    /**
	     * Matches names ignoring case, so "CREDITCARD" gives Cards. It returns null when nothing
	     * matches.
	     */
	    public static PaymentMethod getPaymentMethodByName(String name)
	    {
		    for(PaymentMethod paymentMethod : PaymentMethod.values())
			    if(name.equalsIgnoreCase(paymentMethod.getName()))
				    return paymentMethod;
		    return null;
	    }
    }
}
