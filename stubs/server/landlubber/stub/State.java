// What the wash, order and wallet areas of the replacement server keep while it runs: wallets and orders.
package landlubber.stub;

import static landlubber.stub.Util.date;
import static landlubber.stub.Util.val;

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
}
