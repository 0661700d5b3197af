// Account calls of the replacement server: codes (SMS only logged), register/login, passwords, profile, avatar.
package landlubber.stub;

import static landlubber.stub.Util.map;
import static landlubber.stub.Util.refuse;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.val;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {

	/** A user as the server keeps it; the other areas look users up with user(appuserId) or userByTel(tel). */
	public static final class User {
		public final String appuserId;
		public final String tel;
		public volatile String password, nickname = "", sex = "", avatar = "", address = "", imei = "";

		User(String appuserId, String tel, String password) {
			this.appuserId = appuserId;
			this.tel = tel;
			this.password = password;
		}

		/** The keys of the app's UserInfo. */
		Map<String, Object> info() {
			return map("appuser_id", appuserId, "tel", tel, "nickname", nickname, "sex", sex, "avatar", avatar,
					"address", address, "imei", imei);
		}
	}

	private static final Map<String, User> USERS = new ConcurrentHashMap<String, User>();
	private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
	private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<String, byte[]>();
	private static final Random RANDOM = new Random();

	static {
		add("13800000000", "123456").nickname = "船长";
	}

	private AccountApi() {
	}

	public static User user(String appuserId) {
		return appuserId == null ? null : USERS.get(appuserId);
	}

	public static User userByTel(String tel) {
		for (User user : USERS.values()) {
			if (user.tel.equals(tel)) {
				return user;
			}
		}
		return null;
	}

	/** Adds a user as registration does (for tests and the other areas); null if the phone is taken. */
	public static synchronized User add(String tel, String password) {
		if (tel.isEmpty() || userByTel(tel) != null) {
			return null;
		}
		User user = new User(Util.id("U"), tel, password);
		USERS.put(user.appuserId, user);
		return user;
	}

	/** The last code sent to a phone and not yet used, or null. */
	public static String code(String tel) {
		return tel == null ? null : CODES.get(tel);
	}

	static void register(Server s) {
		s.on("getidentifyingcode", r -> {
			String tel = val(r, "tel");
			if (tel.isEmpty()) {
				return map("result", "00");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			CODES.put(tel, code);
			System.out.println("SMS (not sent) to " + tel + ": 您的验证码是" + code);
			return reply("validatenum", code);
		});
		s.on("get_phone_exist", r -> {
			User user = userByTel(val(r, "tel"));
			return user == null ? map("RESULT", "01", "EXIST", "no") : map("RESULT", "01", "EXIST", "yes", "APPUSER_ID", user.appuserId);
		});
		s.on("login", r -> {
			String tel = val(r, "tel"), password = val(r, "password");
			if ("regist".equals(val(r, "action"))) {
				// The code itself is checked by the screen; the server wants one sent to this phone, and a new phone.
				if (code(tel) == null || password.isEmpty() || userByTel(tel) != null) {
					return map("result", "00", "appuser_id", "", "action", "regist");
				}
				User user = add(tel, password);
				if (user == null) {
					return map("result", "00", "appuser_id", "", "action", "regist");
				}
				CODES.remove(tel);
				user.imei = val(r, "imei");
				return reply("appuser_id", user.appuserId);
			}
			User user = userByTel(tel);
			if (user == null || !user.password.equals(password)) {
				return map("result", "00", "action", "login");
			}
			if (!val(r, "imei").isEmpty()) {
				user.imei = val(r, "imei");
			}
			return reply("appuser_id", user.appuserId, "appuser", user.info());
		});
		s.on("forget_pswd", r -> {
			// ReSetPswdActivity sends the phone under appuser_id.
			String tel = val(r, "appuser_id"), password = val(r, "password");
			User user = userByTel(tel);
			if (user == null || code(tel) == null || password.isEmpty()) {
				return refuse("no such phone, or no code sent to it");
			}
			CODES.remove(tel);
			user.password = password;
			return reply("appuser_id", user.appuserId);
		});
		s.on("edit_pswd", r -> {
			User user = user(val(r, "appuser_id"));
			if (user == null || !user.password.equals(val(r, "oldpassword")) || val(r, "newpassword").isEmpty()) {
				return refuse("unknown user or wrong old password");
			}
			user.password = val(r, "newpassword");
			return reply("appuser_id", user.appuserId);
		});
		s.on("edit_userinfo", r -> {
			User user = user(val(r, "appuser_id"));
			if (user == null) {
				return refuse("unknown user");
			}
			for (String key : new String[] { "nickname", "sex", "address", "imei" }) {
				String value = r.form.get(key);
				if (value != null && !"null".equals(value)) {
					switch (key) {
					case "nickname": user.nickname = value; break;
					case "sex": user.sex = value; break;
					case "address": user.address = value; break;
					default: user.imei = value;
					}
				}
			}
			return reply("appuser_id", user.appuserId);
		});
		s.on("get_user_info", r -> {
			User user = user(val(r, "appuser_id"));
			return user == null ? map("result", "00") : reply("pageData", user.info());
		});
		s.on("upload_avatar", r -> {
			Map<String, Object> parts = Util.multipart(r.contentType, r.body);
			User user = user((String) parts.get("appuser_id"));
			byte[] picture = (byte[]) parts.get("file:avatar");
			if (user == null || picture == null || picture.length == 0) {
				// Not a 200: UploadUtil then reports a failed upload, which the screen handles (a 200 it would parse).
				throw new IllegalArgumentException("refused: unknown user or no picture");
			}
			// A new path for each upload, so that image caches don't keep showing the old picture.
			String path = "avatar/" + Util.id(user.appuserId + "_") + ".png";
			AVATARS.put(path, picture);
			s.on(path, q -> AVATARS.get(path));
			user.avatar = path;
			return map("avatar", path);
		});
	}

	/** The bytes of an uploaded avatar, by the path that the upload answered (BASE_URL + path serves them). */
	public static byte[] avatar(String path) {
		return path == null ? null : AVATARS.get(path);
	}
}
