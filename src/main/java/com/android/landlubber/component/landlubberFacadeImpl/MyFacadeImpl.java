/*
 * Implements MyFacde by building one fresh service handler per call. Each handler gets the
 * method's String arguments in declared order plus getHandler() last, and handle() is invoked
 * immediately. Nothing is returned or checked here, and the class holds no state beyond what
 * BaseFacade keeps from the constructor. Because every argument is a String, the compiler cannot
 * catch a reordered argument, and the handler constructors see whatever order is written in these
 * calls.
 */
package com.android.landlubber.component.landlubberFacadeImpl;

import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.BaseFacade;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.component.service.my.GetCashSeviceHandler;
import com.android.landlubber.component.service.my.GetEggSeviceHandler;
import com.android.landlubber.component.service.my.GetIndexImgSeviceHandler;
import com.android.landlubber.component.service.my.GetMyWalletSeviceHandler;
import com.android.landlubber.component.service.my.GetRechargeRecordSeviceHandler;
import com.android.landlubber.component.service.my.GetSuggestionSeviceHandler;
import com.android.landlubber.component.service.my.GetSuggestionTypeSeviceHandler;
import com.android.landlubber.component.service.my.IsIndexImgUpdateSeviceHandler;
import com.android.landlubber.component.service.my.IsSuggestionTypeUpdateSeviceHandler;
import com.android.landlubber.component.service.my.RechargeSeviceHandler;
import com.android.landlubber.component.service.my.SaveRechargeRecordSeviceHandler;
import com.android.landlubber.component.service.my.SaveSuggestionSeviceHandler;

public class MyFacadeImpl extends BaseFacade implements MyFacde {

	/**
	 * The APIHandler is passed straight to BaseFacade; this class adds no state of its own.
	 */
	public MyFacadeImpl(APIHandler apiHandler) {
		super(apiHandler);
	}

	/**
	 * None of the three strings is checked here; empty or null values reach the handler exactly as
	 * received.
	 */
	@Override
	public void SaveSuggestion(String appuser_id, String suggestion,
			String suggestiontype) {
		new SaveSuggestionSeviceHandler(appuser_id, suggestion,
				suggestiontype, getHandler()).handle();
	}

	@Override
	public void GetSuggestion(String appuser_id) {
		new GetSuggestionSeviceHandler(appuser_id, getHandler()).handle();
	}

	@Override
	public void GetMyWallet(String appuser_id) {
		new GetMyWalletSeviceHandler(appuser_id, getHandler()).handle();
	}

	@Override
	public void SaveRechargeRecord(String appuser_id, String amount) {
		new SaveRechargeRecordSeviceHandler(appuser_id, amount, getHandler())
				.handle();
	}

	/**
	 * starttime and endtime are passed as given, with no check that one precedes the other or that
	 * either is present.
	 */
	@Override
	public void GetRechargeRecord(String appuser_id, String starttime,
			String endtime) {
		new GetRechargeRecordSeviceHandler(appuser_id, starttime, endtime,
				getHandler()).handle();
	}

	/**
	 * Unlike its neighbours, Recharge is keyed by tel rather than appuser_id. The amount, password
	 * and washcoupon_id strings are forwarded unchanged in that order.
	 */
	@Override
	public void Recharge(String tel, String amount, String password,
			String washcoupon_id) {
		new RechargeSeviceHandler(tel, amount, password, washcoupon_id,
				getHandler()).handle();
	}

	@Override
	public void IsIndexImgUpdate(String recordtime) {
		new IsIndexImgUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	@Override
	public void GetIndexImg() {
		new GetIndexImgSeviceHandler(getHandler()).handle();
	}

	/**
	 * The five strings keep the sequence appuser_id, amount, account, accounttype, accountname. A
	 * swap between any two would compile silently, because they share the String type.
	 */
	@Override
	public void GetCash(String appuser_id, String amount, String account,
			String accounttype, String accountname) {
		new GetCashSeviceHandler(appuser_id, amount, account, accounttype,
				accountname, getHandler()).handle();
	}

	@Override
	public void GetEgg(String appuser_id) {
		new GetEggSeviceHandler(appuser_id, getHandler()).handle();
	}

	/**
	 * The method name SuggestionType maps to GetSuggestionTypeSeviceHandler. It is the only method
	 * in this class whose handler name adds a Get prefix.
	 */
	@Override
	public void SuggestionType() {
		new GetSuggestionTypeSeviceHandler(getHandler()).handle();
	}

	@Override
	public void IsSuggestionTypeUpdate(String recordtime) {
		new IsSuggestionTypeUpdateSeviceHandler(recordtime, getHandler())
				.handle();
	}

}
