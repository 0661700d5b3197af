// Orders: current and history lists, cancelling, rating, confirming; and the operator's hook that moves an order on.
package landlubber.stub;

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
			State.row("score_id", "1", "comment", "服务态度", "recordtime", WashApi.SEEDED),
			State.row("score_id", "2", "comment", "清洗质量", "recordtime", WashApi.SEEDED),
			State.row("score_id", "3", "comment", "准时到达", "recordtime", WashApi.SEEDED));

	private OrderApi() {
	}

	static void register(Server s) {
		State.on(s, "get_current_order", r -> State.reply("pagedatas", list(State.val(r, "appuser_id"), null, null, false)));
		State.on(s, "get_history_order", r -> State.reply("pagedatas", list(State.val(r, "appuser_id"),
				State.date(State.val(r, "starttime")), State.date(State.val(r, "endtime")), true)));
		State.on(s, "cancel_order", OrderApi::cancel);
		State.on(s, "is_score_list_update", r -> State.update(r, WashApi.SEEDED));
		State.on(s, "get_score_list", r -> State.reply("pagedatas", SCORES));
		State.on(s, "save_judge", OrderApi::judge);
		State.on(s, "confirm_order", r -> {
			Order o = State.order(State.val(r, "order_id"));
			if (o == null || o.status() != 3) {
				return Util.refuse("only a finished order can be confirmed");
			}
			o.confirmed = true;
			return State.reply();
		});
		State.on(s, "operator/order", r -> {
			Order o = at(State.val(r, "order_id"), State.val(r, "appuser_id"), State.val(r, "status"),
					State.val(r, "bookdate"), State.val(r, "booktime"));
			return o == null ? Util.refuse("no such order, or not a status 0-4") : o.info();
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
				o.sent.put("bookdate", bookdate.isEmpty() ? State.val(o.sent, "bookdate") : bookdate);
				o.sent.put("booktime", booktime.isEmpty() ? State.val(o.sent, "booktime") : booktime);
				o.when(State.val(o.sent, "bookdate"), State.val(o.sent, "booktime"));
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
		Order o = State.order(State.val(r, "order_id"));
		if (o == null || o.status() != 1) {
			return Util.refuse("only a booked order can be cancelled");
		}
		o.cancelled = true;
		Wallet w = State.wallet(o.user);
		String fee = State.val(o.sent, "feetype");
		if ("4".equals(fee)) {
			w.egg = w.egg.add(o.paid);
		} else {
			w.amount = w.amount.add(o.paid);
			w.consumption = "2".equals(fee) ? w.consumption.subtract(o.paid) : w.consumption;
		}
		if (o.coupon != null) {
			w.vouchers.add(o.coupon);
		}
		return State.reply();
	}

	/** Rates a finished order once: score_ids and scores are comma lists of the same length. */
	static Object judge(Server.Request r) {
		Order o = State.order(State.val(r, "order_id"));
		String[] ids = State.val(r, "score_ids").split(","), scores = State.val(r, "scores").split(",");
		if (o == null || o.status() < 3 || !o.judge.isEmpty() || ids.length != scores.length || ids[0].isEmpty()) {
			return Util.refuse("only a finished order not rated yet can be rated");
		}
		for (int i = 0; i < ids.length; i++) {
			o.judge.add(State.row("score_id", ids[i].trim(), "score", scores[i].trim()));
		}
		return State.reply();
	}
}
