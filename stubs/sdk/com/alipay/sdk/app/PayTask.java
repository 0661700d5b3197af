/*
 * Stand-in for the Alipay SDK's PayTask, which can't be had here. It reaches no payment service: every payment
 * answers unpaid (resultStatus 6001, the user left the payment), unless a test has set PayTask.paid (then 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Set only by tests: while true, payments answer paid. */
	public static volatile boolean paid;

	/**
	 * The activity is ignored here, while the Alipay SDK uses it to open its payment screens.
	 */
	public PayTask(Activity activity) {
	}

	/** Whether an Alipay account can pay on this device; the stand-in always has one. */
	public boolean checkAccountIfExist() {
		return true;
	}

	/** Pays the order described by orderInfo and answers "resultStatus={..};result={..};memo={..}". */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
		}
		return "resultStatus={6001};result={};memo={用户取消支付}";
	}
}
