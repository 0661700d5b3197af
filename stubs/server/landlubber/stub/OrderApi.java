// Orders of the replacement server: current and history lists, cancelling, rating, confirming; and the operator's hook that moves an order on.
package landlubber.stub;

import static landlubber.stub.Util.date;
import static landlubber.stub.Util.refuse;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.row;
import static landlubber.stub.Util.update;
import static landlubber.stub.Util.val;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import landlubber.stub.State.Order;
import landlubber.stub.State.Wallet;

public final class OrderApi {

	static final List<Map<String, String>> SCORES = Arrays.asList(
			row("score_id", "1", "comment", "服务态度", "recordtime", WashApi.SEEDED),
			row("score_id", "2", "comment", "清洗质量", "recordtime", WashApi.SEEDED),
			row("score_id", "3", "comment", "准时到达", "recordtime", WashApi.SEEDED));

	private OrderApi() {
	}

	static void register(Server s) {
		s.on("get_current_order", r -> reply("pagedatas", list(val(r, "appuser_id"), null, null, false)));
		s.on("get_history_order", r -> reply("pagedatas", list(val(r, "appuser_id"),
				date(val(r, "starttime")), date(val(r, "endtime")), true)));
		s.on("cancel_order", OrderApi::cancel);
		s.on("is_score_list_update", r -> update(r, WashApi.SEEDED));
		s.on("get_score_list", r -> reply("pagedatas", SCORES));
		s.on("save_judge", OrderApi::judge);
		s.on("confirm_order", r -> {
			Order o = State.order(val(r, "order_id"));
			if (o == null || o.status() != 3) {
				return refuse("only a finished order can be confirmed");
			}
			o.confirmed = true;
			return reply();
		});
		s.on("operator/order", r -> {
			Order o = at(val(r, "order_id"), val(r, "appuser_id"), val(r, "status"),
					val(r, "bookdate"), val(r, "booktime"));
			return o == null ? refuse("no such order, or not a status 0-4") : o.info();
		});
	}

	/**
	 * Test and operator hook: puts an order (by id, or else the user's latest) in a status (1-3 in place of the clock's,
	 * 0 cancels it, 4 confirms it, "" gives it back to the clock) and/or at a booked day and time ("" keeps them).
	 * Returns the order, or null when there is none or the status is not one of these.
	 */
	public static Order at(String orderId, String user, String status, String bookdate, String booktime) {
		synchronized (State.class) {
			Order o = State.order(orderId);
			for (Order each : State.orders.values()) {
				o = orderId.isEmpty() && each.user.equals(user) ? each : o;
			}
			if (o == null || !status.matches("[0-4]?")) {
				return null;
			}
			o.cancelled |= "0".equals(status);
			o.confirmed |= "4".equals(status);
			o.status = status.matches("[1-3]") ? status : null;
			if (!bookdate.isEmpty() || !booktime.isEmpty()) {
				o.sent.put("bookdate", bookdate.isEmpty() ? val(o.sent, "bookdate") : bookdate);
				o.sent.put("booktime", booktime.isEmpty() ? val(o.sent, "booktime") : booktime);
				o.when(val(o.sent, "bookdate"), val(o.sent, "booktime"));
			}
			return o;
		}
	}

	/** Current: the user's orders not cancelled or confirmed, next first. History: all whose booked day is in range, latest first. */
	static List<Map<String, Object>> list(String user, LocalDate from, LocalDate to, boolean history) {
		List<Order> mine = new ArrayList<Order>();
		for (Order o : State.orders.values()) {
			int status = o.status();
			if (o.user.equals(user) && (history ? o.day != null && (from == null || !o.day.isBefore(from))
					&& (to == null || !o.day.isAfter(to)) : status >= 1 && status <= 3)) {
				mine.add(o);
			}
		}
		Collections.sort(mine, (a, b) -> key(a).compareTo(key(b)));
		if (history) {
			Collections.reverse(mine);
		}
		List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
		for (Order o : mine) {
			infos.add(o.info());
		}
		return infos;
	}

	private static String key(Order o) {
		return o.day + " " + o.start;
	}

	/** Cancels a booked order: frees its slot and gives back what was paid (money to the balance, eggs, the voucher). */
	static Object cancel(Server.Request r) {
		Order o = State.order(val(r, "order_id"));
		if (o == null || o.status() != 1) {
			return refuse("only a booked order can be cancelled");
		}
		o.cancelled = true;
		Wallet w = State.wallet(o.user);
		String fee = val(o.sent, "feetype");
		if ("4".equals(fee)) {
			w.egg = w.egg.add(o.paid);
		} else {
			w.amount = w.amount.add(o.paid);
			w.consumption = "2".equals(fee) ? w.consumption.subtract(o.paid) : w.consumption;
		}
		if (o.coupon != null) {
			w.vouchers.add(o.coupon);
		}
		return reply();
	}

	/** Rates a finished order once: score_ids and scores are comma lists of the same length. */
	static Object judge(Server.Request r) {
		Order o = State.order(val(r, "order_id"));
		String[] ids = val(r, "score_ids").split(","), scores = val(r, "scores").split(",");
		if (o == null || o.status() < 3 || !o.judge.isEmpty() || ids.length != scores.length || ids[0].isEmpty()) {
			return refuse("only a finished order not rated yet can be rated");
		}
		for (int i = 0; i < ids.length; i++) {
			o.judge.add(row("score_id", ids[i].trim(), "score", scores[i].trim()));
		}
		return reply();
	}
}
