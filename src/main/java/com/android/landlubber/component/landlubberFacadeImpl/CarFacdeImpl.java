/*
 * Implements CarFacade by delegation. Each method constructs a new, single-use service handler
 * from its own arguments, passes the object returned by getHandler() as the last constructor
 * argument, and calls handle() on it at once. The class keeps no fields of its own; the APIHandler
 * given to the constructor goes straight to BaseFacade. No method returns or inspects a result, so
 * this class adds no error handling around handle().
 */
package com.android.landlubber.component.landlubberFacadeImpl;

import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.BaseFacade;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.component.service.car.AddMyCarPositionSeviceHandler;
import com.android.landlubber.component.service.car.AddMyCarSeviceHandler;
import com.android.landlubber.component.service.car.DeleteMessageSeviceHandler;
import com.android.landlubber.component.service.car.DeleteMyCarPositionSeviceHandler;
import com.android.landlubber.component.service.car.DeleteMyCarSeviceHandler;
import com.android.landlubber.component.service.car.GetBrandSeviceHandler;
import com.android.landlubber.component.service.car.GetCleanPackagesSeviceHandler;
import com.android.landlubber.component.service.car.GetCleanTimeSeviceHandler;
import com.android.landlubber.component.service.car.GetMessageSeviceHandler;
import com.android.landlubber.component.service.car.GetMyCarPositionSeviceHandler;
import com.android.landlubber.component.service.car.IsBrandUpdateSeviceHandler;
import com.android.landlubber.component.service.car.IsCleanPackagesUpdateSeviceHandler;
import com.android.landlubber.component.service.car.IsCleanTimeUpdateSeviceHandler;
import com.android.landlubber.component.service.car.ListMyCarSeviceHandler;
import com.android.landlubber.component.service.car.ProtocolcarLoginSeviceHandler;

public class CarFacdeImpl extends BaseFacade implements CarFacade {

	/**
	 * The APIHandler is handed to BaseFacade unchanged, and nothing here checks it for null.
	 */
	public CarFacdeImpl(APIHandler apiHandler) {
		super(apiHandler);
	}

	/**
	 * All five parameters are Strings passed by position, so swapping two of them here would still
	 * compile. The order linkid, carnumber, brand, color, type is exactly the order the handler
	 * constructor receives.
	 */
	@Override
	public void AddMyCar(String linkid, String carnumber, String brand,
			String color, String type) {
		new AddMyCarSeviceHandler(linkid, carnumber, brand, color, type,
				getHandler()).handle();
	}

	@Override
	public void ListMyCar(String linkid) {
		new ListMyCarSeviceHandler(linkid, getHandler()).handle();
	}

	@Override
	public void DeleteMyCar(String mycar_id) {
		new DeleteMyCarSeviceHandler(mycar_id, getHandler()).handle();
	}

	/**
	 * With no argument, the handler is built from getHandler() alone. IsBrandUpdate below is the
	 * variant that carries a recordtime string.
	 */
	@Override
	public void GetBrand() {
		new GetBrandSeviceHandler(getHandler()).handle();
	}

	@Override
	public void IsBrandUpdate(String recordtime) {
		new IsBrandUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	/**
	 * Same shape as IsBrandUpdate: the caller's recordtime string goes through unchanged, with no
	 * parsing or validation here.
	 */
	@Override
	public void IsCleanPackagesUpdate(String recordtime) {
		new IsCleanPackagesUpdateSeviceHandler(recordtime, getHandler())
				.handle();
	}

	@Override
	public void GetCleanPackages() {
		new GetCleanPackagesSeviceHandler(getHandler()).handle();
	}

	@Override
	public void GetCleanTime() {
		new GetCleanTimeSeviceHandler(getHandler()).handle();
	}

	@Override
	public void IsCleanTimeUpdate(String recordtime) {
		new IsCleanTimeUpdateSeviceHandler(recordtime, getHandler()).handle();
	}

	/**
	 * The method name drops the My that the handler class name carries. The five strings pass
	 * through in declared order, appuser_id first and area last.
	 */
	@Override
	public void AddCarPosition(String appuser_id, String village_id,
			String yuan_id, String parkingno, String area) {
		new AddMyCarPositionSeviceHandler(appuser_id, village_id, yuan_id,
				parkingno, area, getHandler()).handle();
	}

	@Override
	public void DeleteCarPosition(String myparkingplace_id) {
		new DeleteMyCarPositionSeviceHandler(myparkingplace_id, getHandler())
				.handle();
	}

	/**
	 * The delete and get calls for positions are keyed by different arguments: myparkingplace_id
	 * above and appuser_id here.
	 */
	@Override
	public void GetCarPosition(String appuser_id) {
		new GetMyCarPositionSeviceHandler(appuser_id, getHandler()).handle();
	}

	@Override
	public void GetMessage(String appuser_id) {
		new GetMessageSeviceHandler(appuser_id, getHandler()).handle();
	}

	/**
	 * The argument named message_id is forwarded as is to the delete handler.
	 */
	@Override
	public void DeleteMessage(String message_id) {
		new DeleteMessageSeviceHandler(message_id, getHandler()).handle();
	}

	/**
	 * The protocol string is forwarded untouched. A new handler object is created on every call,
	 * so repeated calls never share a handler instance.
	 */
	@Override
	public void ProtocolcarLogin(String protocol) {
		new ProtocolcarLoginSeviceHandler(protocol, getHandler()).handle();
	}

}
