/*
 * Central list of server endpoint addresses, each a fixed path appended to a base address chosen
 * once when the class loads.
 */
package com.android.landlubber.common.constant;

/**
 * Addresses of the server. BASE_URL comes from the system property "landlubber.server"
 * (default this machine); every address is BASE_URL plus the lower-case name of its constant.
 */
public class HttpConstants {

	/**
	 * Read once at class initialization, so setting the property later changes nothing. The value
	 * must end with a slash, since each path below is appended with no separator.
	 */
	public static final String BASE_URL = System.getProperty("landlubber.server", "http://127.0.0.1:8080/");

	/** 天气接口的 apikey */
	public static final String API_KEY = "landlubber-local-key";

	/**
	 * Because BASE_URL is not a compile-time constant, none of these fields are either, so other
	 * classes read them at run time instead of copying the text in; all of them follow whatever
	 * BASE_URL was at load.
	 */
	public static final String ADD_CAR = BASE_URL + "add_car";
	public static final String ADD_CAR_POSITION = BASE_URL + "add_car_position";
	public static final String CANCEL_ORDER = BASE_URL + "cancel_order";
	public static final String CHECK_CLEAN_TIME = BASE_URL + "check_clean_time";
	public static final String CHOOSE_AREA = BASE_URL + "choose_area";
	public static final String CONFIRM_ORDER = BASE_URL + "confirm_order";
	public static final String DELETE_CAR = BASE_URL + "delete_car";
	public static final String DELETE_CAR_POSITION = BASE_URL + "delete_car_position";
	public static final String DELETE_SUGGESTION = BASE_URL + "delete_suggestion";
	public static final String EDIT_PSWD = BASE_URL + "edit_pswd";
	public static final String EDIT_USERINFO = BASE_URL + "edit_userinfo";
	public static final String FORGET_PSWD = BASE_URL + "forget_pswd";
	/**
	 * Unlike its neighbours this name has no underscores, and the path keeps it exactly as
	 * written.
	 */
	public static final String GETIDENTIFYINGCODE = BASE_URL + "getidentifyingcode";
	public static final String GET_ALL_ADDRESS = BASE_URL + "get_all_address";
	public static final String GET_AREA = BASE_URL + "get_area";
	public static final String GET_BRAND = BASE_URL + "get_brand";
	public static final String GET_CASH = BASE_URL + "get_cash";
	public static final String GET_CITY = BASE_URL + "get_city";
	public static final String GET_CLEANING_PACKAGES = BASE_URL + "get_cleaning_packages";
	public static final String GET_CLEANTIME = BASE_URL + "get_cleantime";
	public static final String GET_CURRENT_ORDER = BASE_URL + "get_current_order";
	public static final String GET_EGG = BASE_URL + "get_egg";
	public static final String GET_HISTORY_ORDER = BASE_URL + "get_history_order";
	public static final String GET_INDEX_IMG = BASE_URL + "get_index_img";
	public static final String GET_MONEY = BASE_URL + "get_money";
	public static final String GET_PHONE_EXIST = BASE_URL + "get_phone_exist";
	public static final String GET_PREFECTURES = BASE_URL + "get_prefectures";
	public static final String GET_PROVINCE = BASE_URL + "get_province";
	public static final String GET_RECHARGE_RECORD = BASE_URL + "get_recharge_record";
	/**
	 * The path keeps this spelling, so the server path must be spelled the same way.
	 */
	public static final String GET_REGECHAR_VOUCHER = BASE_URL + "get_regechar_voucher";
	public static final String GET_SCORE_LIST = BASE_URL + "get_score_list";
	public static final String GET_SUGGESTION = BASE_URL + "get_suggestion";
	public static final String GET_SUGGESTION_TYPE = BASE_URL + "get_suggestion_type";
	public static final String GET_USER_INFO = BASE_URL + "get_user_info";
	public static final String GET_VILLAGE = BASE_URL + "get_village";
	public static final String GET_WEI_XIN_ORDER = BASE_URL + "get_wei_xin_order";
	public static final String GET_YUAN = BASE_URL + "get_yuan";
	/**
	 * Each IS_..._UPDATE address pairs with a GET_ address for the same data (area, brand,
	 * cleaning packages and so on) by name only; nothing here ties them together.
	 */
	public static final String HAS_UNCONFIRM_ORDER = BASE_URL + "has_unconfirm_order";
	public static final String IS_AREA_UPDATE = BASE_URL + "is_area_update";
	public static final String IS_INDEX_IMG_UPDATE = BASE_URL + "is_index_img_update";
	public static final String IS_SCORE_LIST_UPDATE = BASE_URL + "is_score_list_update";
	public static final String IS_SUGGESTION_TYPE_UPDATE = BASE_URL + "is_suggestion_type_update";
	public static final String IS_UPDATE_BRAND = BASE_URL + "is_update_brand";
	public static final String IS_UPDATE_CLEANING_PACKAGES = BASE_URL + "is_update_cleaning_packages";
	public static final String IS_UPDATE_CLEANTIME = BASE_URL + "is_update_cleantime";
	public static final String IS_VILLAGE_UPDATE = BASE_URL + "is_village_update";
	public static final String IS_YUAN_UPDATE = BASE_URL + "is_yuan_update";
	public static final String LIST_CAR = BASE_URL + "list_car";
	public static final String LIST_CAR_POSITION = BASE_URL + "list_car_position";
	public static final String LOGIN = BASE_URL + "login";
	public static final String PROTOCOLCAR_LOGIN = BASE_URL + "protocolcar_login";
	public static final String RECHARGE = BASE_URL + "recharge";
	public static final String SAVE_JUDGE = BASE_URL + "save_judge";
	public static final String SAVE_ORDER = BASE_URL + "save_order";
	public static final String SAVE_RECHARGE_RECORD = BASE_URL + "save_recharge_record";
	public static final String SAVE_SUGGESTION = BASE_URL + "save_suggestion";
	public static final String UPLOAD_AVATAR = BASE_URL + "upload_avatar";
	/**
	 * The one exception to the naming rule: the constant is WEATHER_URL but the path is only
	 * "weather", without the suffix.
	 */
	public static final String WEATHER_URL = BASE_URL + "weather";
}
