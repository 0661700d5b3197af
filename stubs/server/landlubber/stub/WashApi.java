// Wash booking of the replacement server: packages, slots per day, the check before booking, saving an order and paying for it, WeChat prepay.
package landlubber.stub;

import static landlubber.stub.Util.date;
import static landlubber.stub.Util.money;
import static landlubber.stub.Util.refuse;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.row;
import static landlubber.stub.Util.update;
import static landlubber.stub.Util.val;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import landlubber.stub.State.Order;
import landlubber.stub.State.Wallet;

public final class WashApi {

	static final String SEEDED = "2016-01-01 00:00:00";

	/** The packages (only the first is offered by the app), with their extra service. */
	static final List<Map<String, String>> PACKAGES = Arrays.asList(
			row("cleaningpackages_id", "1", "packagename", "标准洗车", "packageprice", "25", "extraprice", "10",
					"extra", "打蜡", "recordtime", SEEDED, "comment", "车身外观清洗、轮毂清洁、车窗擦拭"),
			row("cleaningpackages_id", "2", "packagename", "精致洗车", "packageprice", "40", "extraprice", "15",
					"extra", "内饰清洁", "recordtime", SEEDED, "comment", "标准洗车加车内吸尘"));

	/** The slots of every day: id, start, end, how many washes it takes, its own price ("" = the package's), useflag. */
	static final String[][] SLOTS = {
			{ "1", "08:00", "10:00", "3", "", "开" },
			{ "2", "10:00", "12:00", "3", "", "开" },
			{ "3", "12:00", "14:00", "2", "", "开" },
			{ "4", "14:00", "16:00", "3", "", "开" },
			{ "5", "16:00", "18:00", "2", "20", "开" },
			{ "6", "18:00", "20:00", "1", "", "开" },
			{ "7", "20:00", "22:00", "0", "", "关" } };

	private WashApi() {
	}

	static void register(Server s) {
		s.on("is_update_cleaning_packages", r -> update(r, SEEDED));
		s.on("get_cleaning_packages", r -> reply("pagedatas", PACKAGES));
		s.on("is_update_cleantime", r -> {
			Map<String, Object> m = update(r, SEEDED);
			m.put("close", "开");
			return m;
		});
		s.on("get_cleantime", r -> reply("close1", "开", "close2", "开", "pagedatas", slots(0),
				"newpagedatas1", slots(1), "newpagedatas2", slots(2)));
		s.on("check_clean_time", r -> reply("day1", slots(0), "day2", slots(1), "day3", slots(2)));
		s.on("has_unconfirm_order", WashApi::hasUnconfirm);
		s.on("save_order", WashApi::saveOrder);
		// The amount is in fen; the order id is the one SAVE_ORDER then gets once WeChat has paid.
		s.on("get_wei_xin_order", r -> val(r, "amount").matches("0*[1-9]\\d*")
				? reply("prepay_id", Util.id("wx"), "order_id", Util.id("O")) : refuse("no amount"));
	}

	/** The slots of today + days, as CleanTimeInfo, each "full" once that day's bookings fill it. */
	static List<Map<String, String>> slots(int days) {
		LocalDate day = LocalDate.now().plusDays(days);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String[] slot : SLOTS) {
			list.add(row("cleantime_id", slot[0], "starttime", slot[1], "endtime", slot[2], "recordtime", SEEDED,
					"useflag", slot[5], "price", slot[4], "full", full(slot[0], day) ? "yes" : "no"));
		}
		return list;
	}

	static boolean full(String slotId, LocalDate day) {
		int taken = 0;
		for (Order o : State.orders.values()) {
			taken += !o.cancelled && slotId.equals(val(o.sent, "cleantime_id")) && day.equals(o.day) ? 1 : 0;
		}
		for (String[] slot : SLOTS) {
			if (slot[0].equals(slotId)) {
				return "关".equals(slot[5]) || taken >= Integer.parseInt(slot[3]);
			}
		}
		return true;
	}

	/** Why a car can't be booked in a slot (a full slot, or an order of that car there already), or null. */
	static String clash(Map<String, String> form) {
		String slot = val(form, "cleantime_id"), car = val(form, "carno"), time = val(form, "booktime");
		LocalDate day = date(val(form, "bookdate"));
		if (!slot.isEmpty() && day != null && full(slot, day)) {
			return "该时段已约满,请重新选择时间";
		}
		for (String[] s : SLOTS) {
			if (s[0].equals(slot) && day != null && day.atTime(LocalTime.parse(s[1])).isBefore(LocalDateTime.now())) {
				return "该时段已过,请重新选择时间";
			}
		}
		for (Order o : State.orders.values()) {
			if (!o.cancelled && !car.isEmpty() && car.equals(val(o.sent, "carno")) && day != null && day.equals(o.day)
					&& (slot.isEmpty() ? time.equals(val(o.sent, "booktime")) : slot.equals(val(o.sent, "cleantime_id")))) {
				return "该车辆在该时段已有订单,请重新选择时间";
			}
		}
		return null;
	}

	/** With a plate and slot: the check before booking. With only the user: the finished orders waiting for confirmation. */
	static Object hasUnconfirm(Server.Request r) {
		if (val(r, "carno").isEmpty() && val(r, "bookdate").isEmpty() && val(r, "booktime").isEmpty()
				&& val(r, "cleantime_id").isEmpty()) {
			List<Map<String, Object>> finished = new ArrayList<Map<String, Object>>();
			for (Order o : State.orders.values()) {
				if (o.user.equals(val(r, "appuser_id")) && o.status() == 3) {
					finished.add(o.info());
				}
			}
			return reply("pagedatas", finished);
		}
		return reply("message", clash(r.form));
	}

	/**
	 * Saves an order (plain or company key set): it keeps what was sent, takes its slot, uses up its voucher and takes
	 * its price off the wallet (fee type 2) or the eggs (fee type 4); it is refused when any of these can't be done.
	 */
	static Object saveOrder(Server.Request r) {
		String user = val(r, "appuser_id"), fee = val(r, "feetype"), voucher = val(r, "cashcoupon_id");
		BigDecimal price = money(val(r, "price"));
		if (user.isEmpty() || price == null || price.signum() < 0) {
			return refuse("no user or no price");
		}
		String clash = clash(r.form);
		if (clash != null) {
			return refuse(clash);
		}
		Wallet w = State.wallet(user);
		Map<String, String> coupon = null;
		for (Map<String, String> v : w.vouchers) {
			coupon = voucher.equals(v.get("cashcoupon_id")) ? v : coupon;
		}
		if (!voucher.isEmpty() && coupon == null) {
			return refuse("代金券不可用");
		}
		if ("2".equals(fee) && w.amount.compareTo(price) < 0) {
			return refuse("余额不足");
		}
		if ("4".equals(fee) && w.egg.compareTo(price) < 0) {
			return refuse("鸡蛋不足");
		}
		w.vouchers.remove(coupon);
		if ("2".equals(fee)) {
			w.amount = w.amount.subtract(price);
			w.consumption = w.consumption.add(price);
		} else if ("4".equals(fee)) {
			w.egg = w.egg.subtract(price);
		}
		String id = val(r, "order_id");
		Order o = new Order(id.isEmpty() || State.orders.containsKey(id) ? Util.id("O") : id, r.form);
		o.paid = "3".equals(fee) ? BigDecimal.ZERO : price;
		o.coupon = coupon;
		State.orders.put(o.id, o);
		return reply();
	}
}
