// Places of the replacement server: the seeded addresses, 苑 and parking areas (with the CHOOSE_AREA page), and users' fixed spots.
package landlubber.stub;

import static landlubber.stub.Util.map;
import static landlubber.stub.Util.refuse;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.update;
import static landlubber.stub.Util.val;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaceApi {

	/** One city whose province + city + district names make 9 characters, as the app's substring(9) expects. */
	public static final String PROVINCE = "浙江省", CITY = "嘉兴市", PREFECTURES = "海宁市";

	/** Villages: village_id, name, record time. */
	public static final String[][] VILLAGES = { { "V1", "碧云花园", "2016-01-10 08:00:00" }, { "V2", "金色家园", "2016-01-12 08:00:00" },
			{ "V3", "紫薇小区", "2016-01-15 08:00:00" } };

	/** 苑: yuan_id, village_id, name, its parking area, record time. */
	public static final String[][] YUANS = { { "Y1", "V1", "东苑", "A区", "2016-02-01 10:00:00" },
			{ "Y2", "V1", "西苑", "B区", "2016-02-01 10:00:00" }, { "Y3", "V2", "南苑", "A区", "2016-02-02 10:00:00" },
			{ "Y4", "V2", "北苑", "B区", "2016-02-02 10:00:00" }, { "Y5", "V3", "中苑", "A区", "2016-02-03 10:00:00" } };

	/** Parking areas: area_id, village_id, name, kind, record time, spots. */
	public static final String[][] AREAS = { { "A1", "V1", "A区", "地面停车场", "2016-02-10 10:00:00", "A01,A02,A03,A05,A06,A08" },
			{ "A2", "V1", "B区", "地下停车场", "2016-02-11 10:00:00", "B101,B102,B103,B104" },
			{ "A3", "V2", "A区", "地面停车场", "2016-02-12 10:00:00", "A11,A12,A13" },
			{ "A4", "V2", "B区", "地下停车场", "2016-02-13 10:00:00", "B201,B202" },
			{ "A5", "V3", "A区", "地面停车场", "2016-02-14 10:00:00", "C01,C02,C03,C04" } };

	private static final List<Map<String, Object>> SPOTS = new CopyOnWriteArrayList<Map<String, Object>>();

	private PlaceApi() {
	}

	static String villageName(String villageId) {
		for (String[] v : VILLAGES) {
			if (v[0].equals(villageId)) {
				return v[1];
			}
		}
		return null;
	}

	static List<Map<String, Object>> addresses(String province, String city, String prefectures) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String[] v : VILLAGES) {
			if ((province.isEmpty() || province.equals(PROVINCE) || province.equals(PROVINCE + CITY))
					&& (city.isEmpty() || city.equals(CITY)) && (prefectures.isEmpty() || prefectures.equals(PREFECTURES))) {
				rows.add(map("province", PROVINCE, "city", CITY, "prefectures", PREFECTURES, "village", v[1], "village_id", v[0],
						"recordtime", v[2]));
			}
		}
		return rows;
	}

	static List<Map<String, Object>> yuans(String villageId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String[] y : YUANS) {
			if (villageId == null || y[1].equals(villageId)) {
				rows.add(map("village_id", y[1], "yuan_id", y[0], "name", y[2], "village_name", villageName(y[1]), "recordtime", y[4],
						"area", y[3]));
			}
		}
		return rows;
	}

	/** The areas of a village (all when null), newest first, since the app keeps the first one's record time. */
	static List<Map<String, Object>> areas(Server s, String villageId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = AREAS.length - 1; i >= 0; i--) {
			String[] a = AREAS[i];
			if (villageId == null || a[1].equals(villageId)) {
				rows.add(map("area_id", a[0], "village_id", a[1], "name", a[2], "image", s.baseUrl() + "img/area_" + a[0] + ".png",
						"village_name", villageName(a[1]), "recordtime", a[4], "area", a[3]));
			}
		}
		return rows;
	}

	/** The free spots of a parking area, or null for an unknown area. */
	public static String[] areaSpots(String areaId) {
		for (String[] a : AREAS) {
			if (a[0].equals(areaId)) {
				return a[5].split(",");
			}
		}
		return null;
	}

	/** A user's fixed parking spots as LIST_CAR_POSITION sends them. */
	public static List<Map<String, Object>> spots(String appuserId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> spot : SPOTS) {
			if (spot.get("appuser_id").equals(appuserId)) {
				rows.add(spot);
			}
		}
		return rows;
	}

	static void register(Server s) {
		s.on("is_village_update", r -> update(r, Util.latest(addresses("", "", ""))));
		s.on("get_all_address", r -> reply("pagedatas", addresses("", "", "")));
		s.on("get_province", r -> reply("pagedatas", addresses("", "", "")));
		s.on("get_city", r -> reply("pagedatas", addresses(val(r, "province"), "", "")));
		// ChoosePrefecturesActivity sends province + city under "province".
		s.on("get_prefectures", r -> reply("pagedatas", addresses(val(r, "province"), "", "")));
		s.on("get_village", r -> reply("pagedatas", addresses(val(r, "province"), val(r, "city"), val(r, "prefectures"))));
		s.on("is_yuan_update", r -> update(r, Util.latest(yuans(null))));
		s.on("get_yuan", r -> reply("pagedatas", yuans(val(r, "village_id"))));
		s.on("is_area_update", r -> update(r, Util.latest(areas(s, null))));
		s.on("get_area", r -> reply("pagedatas", areas(s, val(r, "village_id"))));
		for (String[] a : AREAS) {
			byte[] picture = Util.png(48, 48, 0x888888 + a[0].hashCode() % 64 * 0x10101);
			s.on("img/area_" + a[0] + ".png", r -> picture);
		}
		s.on("choose_area", r -> {
			String[] spots = areaSpots(val(r, "area_id"));
			StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>车位</title></head><body>");
			if (spots == null) {
				return page.append("<p>没有这个区域</p></body></html>").toString();
			}
			for (String spot : spots) {
				page.append("<button class=\"spot\" onclick=\"android.clickOnAndroid('").append(spot).append("')\">").append(spot)
						.append("</button>\n");
			}
			return page.append("</body></html>").toString();
		});
		s.on("add_car_position", r -> {
			String yuanId = val(r, "yuan_id"), villageId = val(r, "village_id"), parkingno = val(r, "parkingno");
			String[] yuan = null;
			for (String[] y : YUANS) {
				if (y[0].equals(yuanId) && y[1].equals(villageId)) {
					yuan = y;
				}
			}
			if (AccountApi.user(val(r, "appuser_id")) == null || yuan == null || parkingno.isEmpty()) {
				return refuse("unknown user or 苑, or no spot number");
			}
			SPOTS.add(map("myparkingplace_id", Util.id("S"), "parkingno", parkingno, "name", yuan[2], "recordtime", Util.now(),
					"appuser_id", val(r, "appuser_id"), "yuan_id", yuanId, "village_id", villageId));
			return reply();
		});
		s.on("delete_car_position", r -> {
			for (Map<String, Object> spot : SPOTS) {
				if (spot.get("myparkingplace_id").equals(val(r, "myparkingplace_id"))) {
					SPOTS.remove(spot);
					return reply();
				}
			}
			return refuse("no such spot");
		});
		s.on("list_car_position", r -> reply("pagedatas", spots(val(r, "appuser_id"))));
	}
}
