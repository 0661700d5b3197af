/*
 * Account-side request contract whose methods all return void and take only Strings, mostly keyed
 * by appuser_id. Recharge is the exception: it is keyed by tel. Index images and suggestion types
 * follow the same Get plus Is...Update(recordtime) pairing used elsewhere.
 */
package com.android.landlubber.component.landlubberFacade;

public interface MyFacde {

	public void SaveSuggestion(String appuser_id, String suggestion,
			String suggestiontype);

	public void GetSuggestion(String appuser_id);

	public void GetMyWallet(String appuser_id);

	public void SaveRechargeRecord(String appuser_id, String amount);

	public void GetRechargeRecord(String appuser_id, String starttime,
			String endtime);

	public void Recharge(String tel, String amount, String password,
			String washcoupon_id);

	public void IsIndexImgUpdate(String recordtime);

	public void GetIndexImg();

	public void GetCash(String appuser_id, String amount, String account,
			String accounttype, String accountname);

	public void GetEgg(String appuser_id);

	public void SuggestionType();

	public void IsSuggestionTypeUpdate(String recordtime);

}
