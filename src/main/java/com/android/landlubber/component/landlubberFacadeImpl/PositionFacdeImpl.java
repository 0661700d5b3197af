/*
 * Implements PositionFacde for location lookups. The delegating methods each construct a new
 * handler from their String arguments plus getHandler() and call handle() at once, keeping no
 * state and returning nothing. Lookups follow a province, then city or prefectures, then village
 * chain, and area and yuan are keyed by village_id. The three Is...Update methods pass a
 * recordtime string through unchanged.
 */
package com.android.landlubber.component.landlubberFacadeImpl;

import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.BaseFacade;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.component.service.position.GetAllAddressSeviceHandler;
import com.android.landlubber.component.service.position.GetAreaSeviceHandler;
import com.android.landlubber.component.service.position.GetCitySeviceHandler;
import com.android.landlubber.component.service.position.GetPrefecturesSeviceHandler;
import com.android.landlubber.component.service.position.GetProvinceSeviceHandler;
import com.android.landlubber.component.service.position.GetVillageSeviceHandler;
import com.android.landlubber.component.service.position.GetYuanSeviceHandler;
import com.android.landlubber.component.service.position.IsAreaUpdateSeviceHandler;
import com.android.landlubber.component.service.position.IsVillageUpdateSeviceHandler;
import com.android.landlubber.component.service.position.IsYuanUpdateSeviceHandler;

public class PositionFacdeImpl extends BaseFacade implements PositionFacde {

	/**
	 * The APIHandler is handed to BaseFacade unchanged.
	 */
	public PositionFacdeImpl(APIHandler apiHandler) {
		super(apiHandler);
	}

	/**
	 * recordtime is forwarded as received; no parsing or comparison happens in this class.
	 */
	@Override
	public void IsVillageUpdate(String recordtime) {
		new IsVillageUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	@Override
	public void IsYuanUpdate(String recordtime) {
		new IsYuanUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	@Override
	public void IsAreaUpdate(String recordtime) {
		new IsAreaUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	@Override
	public void GetProvince() {
		new GetProvinceSeviceHandler(getHandler()).handle();
	}

	@Override
	public void GetCity(String province) {
		new GetCitySeviceHandler(province, getHandler()).handle();
	}

	/**
	 * Takes only province, the same single argument as GetCity, not a city.
	 */
	@Override
	public void GetPrefectures(String province) {
		new GetPrefecturesSeviceHandler(province, getHandler()).handle();
	}

	/**
	 * The three strings go in the order province, city, prefectures; a swap still compiles because
	 * all are Strings.
	 */
	@Override
	public void GetVillage(String province, String city, String prefectures) {
		new GetVillageSeviceHandler(province, city, prefectures, getHandler())
				.handle();
	}

	/**
	 * GetArea and GetYuan are both keyed by the same village_id and differ only in the handler
	 * class built.
	 */
	@Override
	public void GetArea(String village_id) {
		new GetAreaSeviceHandler(village_id, getHandler()).handle();
	}

	@Override
	public void GetYuan(String village_id) {
		new GetYuanSeviceHandler(village_id, getHandler()).handle();
	}

	@Override
	public void GetAllAddress() {
		new GetAllAddressSeviceHandler(getHandler()).handle();
	}

	@Override
	public void ChooseArea(String area_id) {
	}

}
