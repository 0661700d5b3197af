/*
 * User account request contract whose methods return void. EditUser is the only one taking an
 * object, a UserInfo; the rest take Strings such as tel, appuser_id and password values.
 */
package com.android.landlubber.component.landlubberFacade;

import com.android.landlubber.component.bean.UserInfo;

public interface UserFacde {

	public void Login(String tel, String pswd, String action, String imei);

	public void Register(String tel, String pswd, String action, String imei);

	public void PhoneIsRegister(String tel);

	public void IdentifyingCode(String tel);

	public void ReSetPswd(String appuser_id, String password);

	public void EditUser(UserInfo userInfo);

	public void EditPswd(String appuser_id, String oldpassword,
			String newpassword);

	public void GetUserInfo(String appuser_id);

}
