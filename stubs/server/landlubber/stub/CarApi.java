// Cars of the replacement server: users' and companies' cars, the seeded brands, and the company (protocol) codes.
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

public final class CarApi {

	/** Brands: brand_id, name, record time. */
	public static final String[][] BRANDS = { { "1", "奥迪", "2016-01-05 09:00:00" }, { "2", "宝马", "2016-01-05 09:00:00" },
			{ "3", "奔驰", "2016-01-05 09:00:00" }, { "4", "本田", "2016-01-05 09:00:00" }, { "5", "大众", "2016-01-05 09:00:00" },
			{ "6", "丰田", "2016-01-06 09:00:00" }, { "7", "福特", "2016-01-06 09:00:00" }, { "8", "吉利", "2016-01-06 09:00:00" },
			{ "9", "现代", "2016-01-07 09:00:00" }, { "10", "雪佛兰", "2016-01-07 09:00:00" }, { "11", "长安", "2016-01-08 09:00:00" },
			{ "12", "比亚迪", "2016-01-08 09:00:00" } };

	/** Company codes: code, protocolcar_id, unit, wash time, paytype ("1" the driver pays, "2" the company pays). */
	public static final String[][] COMPANIES = { { "GS1001", "P1", "浙江省嘉兴市海宁市皮革城", "12:00-14:00", "1" },
			{ "GS2002", "P2", "浙江省嘉兴市海宁市经编园", "09:00-11:00", "2" } };

	private static final List<Map<String, Object>> CARS = new CopyOnWriteArrayList<Map<String, Object>>();

	static {
		addCar("P1", "浙F12345", "大众", "白色", "1");
		addCar("P1", "浙F23456", "丰田", "黑色", "1");
		addCar("P2", "浙F67890", "本田", "银色", "1");
	}

	private CarApi() {
	}

	private static void addCar(String linkid, String carnumber, String brand, String color, String type) {
		CARS.add(map("mycar_id", Util.id("C"), "linkid", linkid, "carnumber", carnumber, "brand", brand, "color", color, "type", type,
				"appuser_id", AccountApi.user(linkid) == null ? null : linkid));
	}

	/** The cars of a user (linkid = appuser_id) or of a company (linkid = protocolcar_id), as LIST_CAR sends them. */
	public static List<Map<String, Object>> cars(String linkid) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> car : CARS) {
			if (car.get("linkid").equals(linkid)) {
				rows.add(car);
			}
		}
		return rows;
	}

	static List<Map<String, Object>> brands() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String[] b : BRANDS) {
			rows.add(map("brand_id", b[0], "name", b[1], "recordtime", b[2]));
		}
		return rows;
	}

	static void register(Server s) {
		s.on("add_car", r -> {
			String linkid = val(r, "linkid"), carnumber = val(r, "carnumber");
			if (AccountApi.user(linkid) == null || carnumber.isEmpty()) {
				return refuse("unknown user or no plate number");
			}
			addCar(linkid, carnumber, val(r, "brand"), val(r, "color"), val(r, "type").isEmpty() ? "1" : val(r, "type"));
			return reply();
		});
		s.on("list_car", r -> reply("pagedatas", cars(val(r, "linkid"))));
		s.on("delete_car", r -> {
			for (Map<String, Object> car : CARS) {
				if (car.get("mycar_id").equals(val(r, "mycar_id"))) {
					CARS.remove(car);
					return reply();
				}
			}
			return refuse("no such car");
		});
		s.on("is_update_brand", r -> update(r, Util.latest(brands())));
		s.on("get_brand", r -> reply("pagedatas", brands()));
		s.on("protocolcar_login", r -> {
			for (String[] c : COMPANIES) {
				if (c[0].equals(val(r, "protocol"))) {
					return reply("pagedatas", map("protocolcar_id", c[1], "unit", c[2], "time", c[3], "paytype", c[4]));
				}
			}
			return map("result", "00");
		});
	}
}
