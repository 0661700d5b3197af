// Helpers shared by the areas of the replacement server: reading a request, replies, ids, record times, money, PNGs, multipart.
package landlubber.stub;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Util {

	private static final AtomicInteger IDS = new AtomicInteger(100);

	private Util() {
	}

	/** A JSON object from key, value pairs; null values are left out. */
	static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			if (keyValues[i + 1] != null) {
				map.put((String) keyValues[i], keyValues[i + 1]);
			}
		}
		return map;
	}

	/** A row of text values, as the app's beans read them. */
	static Map<String, String> row(String... keysAndValues) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	/** A reply with "result":"01" (the only value the app compares) and the given keys; null values are left out. */
	static Map<String, Object> reply(Object... keysAndValues) {
		Map<String, Object> m = map("result", "01");
		m.putAll(map(keysAndValues));
		return m;
	}

	/** A refusal that the app's parser can't read, so the screen gets null, as it does for a refused call. */
	static String refuse(String why) {
		System.out.println("refused: " + why);
		return "refused: " + why;
	}

	/** A value the app sent: missing, "" and "null" all read as "". */
	static String val(Map<String, String> form, String key) {
		String v = form.get(key);
		return v == null || "null".equals(v) ? "" : v.trim();
	}

	static String val(Server.Request request, String key) {
		return val(request.form, key);
	}

	static String id(String prefix) {
		return prefix + IDS.incrementAndGet();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The Is…Update reply: "yes" when the client's recordtime is empty or older than the server's newest (or as GuideActivity seeds it: "2014-8-05"). */
	static Map<String, Object> update(Server.Request request, String newest) {
		return reply("update", newer(newest, val(request, "recordtime")) ? "yes" : "no");
	}

	static boolean newer(String serverTime, String clientTime) {
		if (clientTime.isEmpty()) {
			return true;
		}
		long[] s = fields(serverTime), c = fields(clientTime);
		for (int i = 0; i < 6; i++) {
			if (s[i] != c[i]) {
				return s[i] > c[i];
			}
		}
		return false;
	}

	private static long[] fields(String time) {
		long[] fields = new long[6];
		int i = 0;
		for (String part : time.split("[^0-9]+")) {
			if (!part.isEmpty() && i < 6) {
				fields[i++] = Long.parseLong(part);
			}
		}
		return fields;
	}

	static String latest(List<? extends Map<String, Object>> rows) {
		String latest = "";
		for (Map<String, Object> row : rows) {
			if (newer((String) row.get("recordtime"), latest)) {
				latest = (String) row.get("recordtime");
			}
		}
		return latest;
	}

	static BigDecimal money(String text) {
		try {
			return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String yuan(BigDecimal amount) {
		return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	static String whole(BigDecimal amount) {
		return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
	}

	/** A date in any "yyyy?M?d..." form, or null. */
	static LocalDate date(String text) {
		Matcher m = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})").matcher(text);
		return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
	}

	/** A small PNG of one colour. */
	static byte[] png(int width, int height, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < height; y++) {
				raw.write(0);
				for (int x = 0; x < width; x++) {
					raw.write(rgb >> 16 & 255);
					raw.write(rgb >> 8 & 255);
					raw.write(rgb & 255);
				}
			}
			Deflater deflater = new Deflater();
			deflater.setInput(raw.toByteArray());
			deflater.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			while (!deflater.finished()) {
				z.write(buffer, 0, deflater.deflate(buffer));
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			header.write(int4(width));
			header.write(int4(height));
			header.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(png, "IHDR", header.toByteArray());
			chunk(png, "IDAT", z.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
		out.write(int4(data.length));
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.write(name);
		out.write(data);
		out.write(int4((int) crc.getValue()));
	}

	private static byte[] int4(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	/** The parts of a multipart/form-data body: name → text, and name → bytes for file parts under "file:" + name. */
	static Map<String, Object> multipart(String contentType, byte[] body) {
		Map<String, Object> parts = new HashMap<String, Object>();
		int at = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (at < 0) {
			return parts;
		}
		String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
		byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		List<Integer> marks = new ArrayList<Integer>();
		for (int i = indexOf(body, mark, 0); i >= 0; i = indexOf(body, mark, i + mark.length)) {
			marks.add(i);
		}
		for (int k = 0; k + 1 < marks.size(); k++) {
			int start = marks.get(k) + mark.length + 2, end = marks.get(k + 1) - 2;
			int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (split < 0 || split > end) {
				continue;
			}
			String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, split + 4, Math.max(split + 4, end));
			String name = attribute(headers, "name");
			if (name == null) {
				continue;
			}
			if (attribute(headers, "filename") != null) {
				parts.put("file:" + name, content);
			} else {
				parts.put(name, new String(content, StandardCharsets.UTF_8));
			}
		}
		return parts;
	}

	private static String attribute(String headers, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
