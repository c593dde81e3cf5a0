package com.lannovel.models;

/** The "amount" part of an InitializePaymentModel; its keys are not read by the app. */
public class Amount {
}
