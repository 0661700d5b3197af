// What the wash, order, wallet and message areas keep while the server runs, with the helpers they share.
package landlubber.stub;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class State {

	/** A user's money: balance, spending, eggs and vouchers. */
	public static class Wallet {
		public BigDecimal amount = BigDecimal.ZERO, consumption = BigDecimal.ZERO, egg = BigDecimal.ZERO;
		public final List<Map<String, String>> vouchers = new ArrayList<Map<String, String>>();
		/** Recharges as RechargeRecordInfo, and withdrawals with what GET_CASH sent. */
		public final List<Map<String, String>> recharges = new ArrayList<Map<String, String>>(),
				withdrawals = new ArrayList<Map<String, String>>();
		/** "yes"/"no" overrides the withdrawal day rule; null follows it. */
		public String cash;
	}

	/** An order: every key the app sent, and what the server decided about it. */
	public static class Order {
		public final Map<String, String> sent;
		public final String id, user;
		public LocalDate day;
		public LocalTime start, end;
		public boolean cancelled, confirmed;
		/** A status set by the operator, in place of the clock's; null follows the clock. */
		public String status;
		/** What was paid in money (fee types 0, 1, 2) or eggs (4), and the voucher used: given back on cancelling. */
		public BigDecimal paid = BigDecimal.ZERO;
		public Map<String, String> coupon;
		public final List<Map<String, String>> judge = new ArrayList<Map<String, String>>();

		Order(String id, Map<String, String> sent) {
			this.id = id;
			this.sent = sent;
			this.user = val(sent, "appuser_id");
			when(val(sent, "bookdate"), val(sent, "booktime"));
		}

		void when(String bookdate, String booktime) {
			day = date(bookdate);
			Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(booktime);
			start = m.find() ? LocalTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : null;
			end = start == null ? null : m.find() ? LocalTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : start.plusHours(2);
		}

		/** 0 cancelled, 1 booked, 2 dispatched (its slot has begun), 3 finished (its slot has ended), 4 confirmed. */
		public int status() {
			if (cancelled) {
				return 0;
			}
			if (confirmed) {
				return 4;
			}
			if (status != null) {
				return Integer.parseInt(status);
			}
			if (day == null || start == null) {
				return 1;
			}
			LocalDateTime now = LocalDateTime.now();
			return now.isBefore(day.atTime(start)) ? 1 : now.isBefore(day.atTime(end)) ? 2 : 3;
		}

		/** The order as OrderInfo reads it. */
		Map<String, Object> info() {
			Map<String, Object> o = Util.map("order_id", id);
			for (String k : new String[] { "appuser_id", "bookdate", "booktime", "feetype", "message", "carno", "address",
					"brand", "carcolor", "cleantime_id", "area", "price", "cleanpackage", "extra" }) {
				o.put(k, val(sent, k));
			}
			o.put("status", String.valueOf(status()));
			o.put("judge", judge);
			return o;
		}
	}

	static final Map<String, Wallet> wallets = new HashMap<String, Wallet>();
	static final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	private State() {
	}

	public static synchronized Wallet wallet(String user) {
		Wallet w = wallets.get(user);
		if (w == null) {
			wallets.put(user, w = new Wallet());
		}
		return w;
	}

	public static synchronized Order order(String id) {
		return orders.get(id);
	}

	/** The appuser_id of the account with this phone and password (RECHARGE names its user so), or null. */
	static String userByTel(String tel, String password) {
		AccountApi.User user = AccountApi.userByTel(tel);
		return user != null && user.password.equals(password) ? user.appuserId : null;
	}

	/** Registers a handler that runs alone, so the areas share their state safely. */
	static void on(Server server, String path, final Server.Handler handler) {
		server.on(path, new Server.Handler() {
			@Override
			public Object handle(Server.Request request) throws Exception {
				synchronized (State.class) {
					return handler.handle(request);
				}
			}
		});
	}

	/** A value the app sent: missing, "" and "null" all read as "". */
	static String val(Map<String, String> form, String key) {
		String v = form.get(key);
		return v == null || "null".equals(v) ? "" : v.trim();
	}

	static String val(Server.Request request, String key) {
		return val(request.form, key);
	}

	/** A reply with "result":"01" (the only value the app compares) and the given keys; null values are left out. */
	static Map<String, Object> reply(Object... keysAndValues) {
		Map<String, Object> m = Util.ok();
		m.putAll(Util.map(keysAndValues));
		return m;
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

	/** The Is…Update rule: "yes" when the client's recordtime is empty or older than the server's. */
	static Map<String, Object> update(Server.Request request, String newest) {
		return reply("update", Util.update(newest, val(request, "recordtime")));
	}

	static Map<String, String> row(String... keysAndValues) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}
}
