/*
 * Implements OrderFacde by turning each call into a new service handler built from the call's
 * Strings plus getHandler(), then calling handle() once. The class has no fields and returns
 * nothing, so any result or failure stays with the handler classes. GetRechargeVoucher draws its
 * handler from the car service package, while the other handlers come from the order package. The
 * widest calls carry long positional String lists, where the argument order is the only thing
 * tying each value to its meaning.
 */
package com.android.landlubber.component.landlubberFacadeImpl;

import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.BaseFacade;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.component.service.car.GetRechargeVoucherSeviceHandler;
import com.android.landlubber.component.service.order.CancelOrderSeviceHandler;
import com.android.landlubber.component.service.order.CheckCleanTimeSeviceHandler;
import com.android.landlubber.component.service.order.ConfirmOrderSeviceHandler;
import com.android.landlubber.component.service.order.GetCurrentOrderSeviceHandler;
import com.android.landlubber.component.service.order.GetHistoryOrderSeviceHandler;
import com.android.landlubber.component.service.order.GetScoreListSeviceHandler;
import com.android.landlubber.component.service.order.GetWeiXinOrderSeviceHandler;
import com.android.landlubber.component.service.order.HasUnConfirmSeviceHandler;
import com.android.landlubber.component.service.order.IsScoreListUpdateSeviceHandler;
import com.android.landlubber.component.service.order.SaveCompanyOrderSeviceHandler;
import com.android.landlubber.component.service.order.SaveJudgeSeviceHandler;
import com.android.landlubber.component.service.order.SaveOrderSeviceHandler;

public class OrderFacadeImpl extends BaseFacade implements OrderFacde {

	/**
	 * The APIHandler goes to BaseFacade unchanged; no other state is set up.
	 */
	public OrderFacadeImpl(APIHandler apiHandler) {
		super(apiHandler);
	}

	/**
	 * All seventeen parameters are Strings, forwarded in exactly the declared order, from
	 * protocolcar_id through extra, with getHandler() as the eighteenth argument. A misplaced
	 * value such as price and carcolor swapped would still compile.
	 */
	@Override
	public void SaveOrder(String protocolcar_id, String appuser_id,
			String bookdate, String feetype, String booktime, String message,
			String carno, String address, String carcolor, String price,
			String cleanpackage, String order_id, String cashcoupon_id,
			String brand, String area, String cleantime_id, String extra) {
		new SaveOrderSeviceHandler(protocolcar_id, appuser_id, bookdate,
				feetype, booktime, message, carno, address, carcolor, price,
				cleanpackage, order_id, cashcoupon_id, brand, area,
				cleantime_id, extra, getHandler()).handle();
	}

	@Override
	public void GetCurrentOrder(String appuser_id) {
		new GetCurrentOrderSeviceHandler(appuser_id, getHandler()).handle();
	}

	@Override
	public void CancelOrder(String order_id) {
		new CancelOrderSeviceHandler(order_id, getHandler()).handle();
	}

	/**
	 * The date range is forwarded as two raw strings, with no ordering or null check in this
	 * method.
	 */
	@Override
	public void GetHistoryOrder(String appuser_id, String starttime,
			String endtime) {
		new GetHistoryOrderSeviceHandler(appuser_id, starttime, endtime,
				getHandler()).handle();
	}

	@Override
	public void GetScoreList() {
		new GetScoreListSeviceHandler(getHandler()).handle();
	}

	@Override
	public void IsScoreListUpdate(String recordtime) {
		new IsScoreListUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	/**
	 * score_ids and scores are two separate strings; this method neither splits nor pairs them.
	 */
	@Override
	public void SaveJudge(String order_id, String score_ids, String scores) {
		new SaveJudgeSeviceHandler(order_id, score_ids, scores, getHandler())
				.handle();
	}

	/**
	 * Twelve String parameters, but the order differs from SaveOrder: appuser_id and bookdate come
	 * before protocolcar_id here. Copying an argument list from one call to the other would
	 * therefore misplace values without a compile error.
	 */
	@Override
	public void SaveCompanyOrder(String appuser_id, String bookdate,
			String protocolcar_id, String feetype, String booktime,
			String message, String carno, String address, String carcolor,
			String price, String cleanpackage, String extra) {
		new SaveCompanyOrderSeviceHandler(appuser_id, bookdate,
				protocolcar_id, feetype, booktime, message, carno, address,
				carcolor, price, cleanpackage, extra, getHandler()).handle();
	}

	@Override
	public void ConfirmOrder(String order_id) {
		new ConfirmOrderSeviceHandler(order_id, getHandler()).handle();
	}

	/**
	 * The five booking strings, including cleantime_id and booktime, pass through in declared
	 * order to the handler.
	 */
	@Override
	public void HasUnConfirm(String appuser_id, String carNumber,
			String bookdate, String cleantime_id, String booktime) {
		new HasUnConfirmSeviceHandler(appuser_id, carNumber, bookdate,
				cleantime_id, booktime, getHandler()).handle();

	}

	/**
	 * Only the amount is sent, and it stays a String; it is not parsed or range-checked here.
	 */
	@Override
	public void GetWeiXinOrder(String amount) {
		new GetWeiXinOrderSeviceHandler(amount, getHandler()).handle();

	}

	/**
	 * Takes no arguments, so the handler is built from getHandler() alone.
	 */
	@Override
	public void CheckCleanTime() {
		new CheckCleanTimeSeviceHandler(getHandler()).handle();
	}

	/**
	 * Its handler comes from the car service package, unlike the other order handlers, but the
	 * call pattern is the same.
	 */
	@Override
	public void GetRechargeVoucher() {
		new GetRechargeVoucherSeviceHandler(getHandler()).handle();
	}

}
