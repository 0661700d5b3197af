/*
 * Implements UserFacde by delegation. Each method constructs a fresh service handler from its
 * arguments plus getHandler() and calls handle() immediately, with no fields, return values or
 * error handling in this class. Login and Register share one argument list; password changes come
 * in two forms, reset with appuser_id alone and edit with the old password as well.
 */
package com.android.landlubber.component.landlubberFacadeImpl;

import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.BaseFacade;
import com.android.landlubber.component.landlubberFacade.UserFacde;
import com.android.landlubber.component.service.login.EditPswdSeviceHandler;
import com.android.landlubber.component.service.login.EditUserSeviceHandler;
import com.android.landlubber.component.service.login.GetUserInfoSeviceHandler;
import com.android.landlubber.component.service.login.IdentifyingCodeServiceHandler;
import com.android.landlubber.component.service.login.LoginSeviceHandler;
import com.android.landlubber.component.service.login.PhoneIsRegisterSeviceHandler;
import com.android.landlubber.component.service.login.ReSetPswdSeviceHandler;
import com.android.landlubber.component.service.login.RegisterSeviceHandler;

public class UserFacdeImpl extends BaseFacade implements UserFacde {

	/**
	 * Passes the APIHandler to BaseFacade; nothing else is initialised.
	 */
	public UserFacdeImpl(APIHandler apiHandler) {
		super(apiHandler);
	}

	/**
	 * Login and Register take the identical tel, pswd, action, imei list in the same order and
	 * differ only in the handler class built.
	 */
	@Override
	public void Login(String tel, String pswd, String action, String imei) {
		new LoginSeviceHandler(tel, pswd, action, imei, getHandler()).handle();
	}

	@Override
	public void Register(String tel, String pswd, String action, String imei) {
		new RegisterSeviceHandler(tel, pswd, action, imei, getHandler())
				.handle();
	}

	@Override
	public void PhoneIsRegister(String tel) {
		new PhoneIsRegisterSeviceHandler(tel, getHandler()).handle();
	}

	@Override
	public void IdentifyingCode(String tel) {
		new IdentifyingCodeServiceHandler(tel, getHandler()).handle();
	}

	/**
	 * Carries appuser_id and the new password only; EditPswd below also carries oldpassword.
	 */
	@Override
	public void ReSetPswd(String appuser_id, String password) {
		new ReSetPswdSeviceHandler(appuser_id, password, getHandler()).handle();
	}

	/**
	 * The handler receives the caller's own UserInfo reference rather than a copy made here.
	 */
	@Override
	public void EditUser(UserInfo userInfo) {
		new EditUserSeviceHandler(userInfo, getHandler()).handle();
	}

	/**
	 * oldpassword and newpassword are both Strings, so swapping them would compile; the handler
	 * gets appuser_id, oldpassword, newpassword in that order.
	 */
	@Override
	public void EditPswd(String appuser_id, String oldpassword,
			String newpassword) {
		new EditPswdSeviceHandler(appuser_id, oldpassword, newpassword,
				getHandler()).handle();
	}

	@Override
	public void GetUserInfo(String appuser_id) {
		new GetUserInfoSeviceHandler(appuser_id, getHandler()).handle();
	}

}
