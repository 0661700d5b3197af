// Home screen calls of the replacement server: the weather service's answer for a city, and the banners with their pictures and pages.
package landlubber.stub;

import static landlubber.stub.Util.map;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.update;
import static landlubber.stub.Util.val;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeApi {

	/** City → type, low, high, tips, as the weather service gives today's weather. */
	public static final Map<String, String[]> WEATHER = new LinkedHashMap<String, String[]>();
	static {
		WEATHER.put("海宁", new String[] { "晴", "8℃", "18℃", "天气晴好，适宜洗车。" });
		WEATHER.put("嘉兴", new String[] { "多云", "7℃", "16℃", "多云，较适宜洗车。" });
		WEATHER.put("杭州", new String[] { "小雨", "9℃", "14℃", "有雨，不宜洗车。" });
		WEATHER.put("北京", new String[] { "阴", "-3℃", "5℃", "阴天，较适宜洗车。" });
		WEATHER.put("哈尔滨", new String[] { "小雪", "-15℃", "-6℃", "有雪，不宜洗车。" });
	}

	/** Banners: id, picture colour, record time, title. */
	private static final String[][] BANNERS = { { "1", "3366cc", "2016-03-01 09:00:00", "新店开业，首洗五折" },
			{ "2", "cc6633", "2016-03-05 09:00:00", "充值送洗车券" }, { "3", "33aa66", "2016-03-10 09:00:00", "企业协议洗车" } };

	private HomeApi() {
	}

	static List<Map<String, Object>> banners(Server s) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String[] b : BANNERS) {
			rows.add(map("frontimage_id", b[0], "ordernumber", b[0], "image", s.baseUrl() + "img/banner" + b[0] + ".png",
					"recordtime", b[2], "address", s.baseUrl() + "page/banner" + b[0]));
		}
		return rows;
	}

	static void register(Server s) {
		s.on("weather", r -> {
			String city = val(r, "cityname").isEmpty() ? val(r, "cityName") : val(r, "cityname");
			String name = city.replaceAll("市$", "");
			String[] w = WEATHER.get(name);
			// Only the cities above get weather, always with the same values, unlike a live
			// weather service.
			if (w == null) {
				return map("errNum", "-1");
			}
			return map("errNum", "0", "retData", map("city", name,
					"today", map("type", w[0], "lowtemp", w[1], "hightemp", w[2], "tips", w[3])));
		});
		s.on("is_index_img_update", r -> update(r, Util.latest(banners(s))));
		s.on("get_index_img", r -> reply("pagedatas", banners(s)));
		for (String[] b : BANNERS) {
			byte[] picture = Util.png(64, 32, Integer.parseInt(b[1], 16));
			s.on("img/banner" + b[0] + ".png", r -> picture);
			s.on("page/banner" + b[0], r -> "<html><head><meta charset=\"utf-8\"><title>" + b[3] + "</title></head><body><h1>"
					+ b[3] + "</h1></body></html>");
		}
	}
}
