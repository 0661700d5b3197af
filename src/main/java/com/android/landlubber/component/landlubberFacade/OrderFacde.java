/*
 * Lists the order calls a screen can make. Each returns void, so a reply comes back later through
 * the APIHandler the facade was created with; AppMoneyPayActivity, for example, receives the
 * SaveOrder reply as what 65569. Every argument is a String, ids and amounts included.
 */
package com.android.landlubber.component.landlubberFacade;

public interface OrderFacde {

	/**
	 * Parameter order matters, because all seventeen are Strings and the compiler cannot catch a
	 * swap; AppMoneyPayActivity passes "" for order_id.
	 */
	public void SaveOrder(String protocolcar_id, String appuser_id,
			String bookdate, String feetype, String booktime, String message,
			String carno, String address, String carcolor, String price,
			String cleanpackage, String order_id, String cashcoupon_id,
			String brand, String area, String cleantime_id, String extra);

	public void GetCurrentOrder(String appuser_id);

	public void CancelOrder(String order_id);

	public void GetHistoryOrder(String appuser_id, String starttime,
			String endtime);

	public void GetScoreList();

	public void IsScoreListUpdate(String recordtime);

	public void SaveJudge(String order_id, String score_ids, String scores);

	public void SaveCompanyOrder(String appuser_id, String bookdate,
			String protocolcar_id, String feetype, String booktime,
			String message, String carno, String address, String carcolor,
			String price, String cleanpackage, String extra);

	public void ConfirmOrder(String order_id);

	/**
	 * Here the plate parameter is named carNumber, while SaveOrder names it carno.
	 */
	public void HasUnConfirm(String appuser_id, String carNumber,
			String bookdate, String cleantime_id, String booktime);

	/**
	 * The amount is passed as text, just as prices are in SaveOrder.
	 */
	public void GetWeiXinOrder(String amount);

	public void CheckCleanTime();

	public void GetRechargeVoucher();
}
