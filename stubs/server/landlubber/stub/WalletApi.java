// The wallet: balance, spending, vouchers and eggs; recharge offers, recharges and their records, withdrawals.
package landlubber.stub;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import landlubber.stub.State.Wallet;

public final class WalletApi {

	/** The recharge offers as CouponInfo: pay "cash", get "num" vouchers of VOUCHER yuan each. */
	static final List<Map<String, String>> OFFERS = Arrays.asList(
			State.row("washcoupon_id", "W1", "num", "5", "cash", "100"),
			State.row("washcoupon_id", "W2", "num", "12", "cash", "200"));
	static final String VOUCHER = "25";
	/** Withdrawal is open on Wednesdays, as MyWalletActivity tells the user ("请于每周三申请提现"). */
	static final DayOfWeek CASH_DAY = DayOfWeek.WEDNESDAY;

	private WalletApi() {
	}

	static void register(Server s) {
		State.on(s, "get_money", r -> State.reply("pagedatas", account(State.val(r, "appuser_id"))));
		State.on(s, "get_egg", r -> State.reply("egg", State.whole(State.wallet(State.val(r, "appuser_id")).egg)));
		State.on(s, "get_regechar_voucher", r -> State.reply("pagedatas", OFFERS));
		State.on(s, "recharge", r -> {
			String user = State.userByTel(State.val(r, "tel"), State.val(r, "password"));
			BigDecimal amount = State.money(State.val(r, "amount"));
			Map<String, String> offer = null;
			for (Map<String, String> o : OFFERS) {
				offer = o.get("washcoupon_id").equals(State.val(r, "washcoupon_id")) ? o : offer;
			}
			if (user == null || amount == null || amount.signum() <= 0 || (offer == null ? !State.val(r, "washcoupon_id").isEmpty()
					: amount.compareTo(new BigDecimal(offer.get("cash"))) != 0)) {
				return Util.refuse("unknown user or offer, no amount, or not the offer's price");
			}
			recharge(user, amount);
			for (int i = 0; offer != null && i < Integer.parseInt(offer.get("num")); i++) {
				voucher(user, VOUCHER);
			}
			return State.reply();
		});
		State.on(s, "save_recharge_record", r -> {
			BigDecimal amount = State.money(State.val(r, "amount"));
			if (State.val(r, "appuser_id").isEmpty() || amount == null) {
				return Util.refuse("no user or amount");
			}
			record(State.val(r, "appuser_id"), amount);
			return State.reply();
		});
		State.on(s, "get_recharge_record", r -> {
			String from = State.val(r, "starttime"), to = State.val(r, "endtime");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> record : State.wallet(State.val(r, "appuser_id")).recharges) {
				String at = record.get("recordtime");
				if (at.compareTo(from) >= 0 && (to.isEmpty() || at.compareTo(to) <= 0)) {
					list.add(record);
				}
			}
			return State.reply("pagedatas", list);
		});
		State.on(s, "get_cash", r -> {
			String user = State.val(r, "appuser_id");
			Wallet w = State.wallet(user);
			BigDecimal amount = State.money(State.val(r, "amount"));
			if (amount == null || amount.signum() <= 0 || amount.compareTo(w.amount) > 0 || !"yes".equals(cash(w))
					|| State.val(r, "account").isEmpty()) {
				return Util.refuse("withdrawal refused: more than the balance, not a withdrawal day, or no account");
			}
			w.amount = w.amount.subtract(amount);
			w.withdrawals.add(State.row("amount", State.yuan(amount), "account", State.val(r, "account"), "accounttype",
					State.val(r, "accounttype"), "accountname", State.val(r, "accountname"), "recordtime", Util.now()));
			return State.reply("pagedatas", account(user));
		});
		State.on(s, "operator/wallet", r -> {
			String user = State.val(r, "appuser_id");
			BigDecimal amount = State.money(State.val(r, "amount")), egg = State.money(State.val(r, "egg"));
			if (user.isEmpty() || amount == null || egg == null || !State.val(r, "cashcoupon").matches("\\d*")) {
				return Util.refuse("no user, or amount/egg/cashcoupon not a number");
			}
			Wallet w = State.wallet(user);
			w.amount = w.amount.add(amount);
			w.egg = w.egg.add(egg);
			if (!State.val(r, "cashcoupon").isEmpty()) {
				voucher(user, State.val(r, "cashcoupon"));
			}
			if (!State.val(r, "cash").isEmpty()) {
				w.cash = State.val(r, "cash");
			}
			return account(user);
		});
	}

	/** The wallet as MyAcountInfo reads it. */
	static Map<String, Object> account(String user) {
		Wallet w = State.wallet(user);
		return Util.map("amount", State.yuan(w.amount), "appuser_id", user, "consumption", State.yuan(w.consumption), "cash",
				cash(w), "cashcoupon", w.vouchers, "egg", State.whole(w.egg));
	}

	static String cash(Wallet w) {
		return w.cash != null ? w.cash : LocalDate.now().getDayOfWeek() == CASH_DAY ? "yes" : "no";
	}

	/** Adds money to a user's balance, with its record. */
	public static void recharge(String user, BigDecimal amount) {
		synchronized (State.class) {
			Wallet w = State.wallet(user);
			w.amount = w.amount.add(amount);
			record(user, amount);
		}
	}

	static void record(String user, BigDecimal amount) {
		State.wallet(user).recharges.add(State.row("appuser_id", user, "amount", State.yuan(amount), "recordtime", Util.now()));
	}

	/** Gives a user a voucher of a whole amount, valid from today for half a year. */
	public static void voucher(String user, String amount) {
		synchronized (State.class) {
			State.wallet(user).vouchers.add(State.row("cashcoupon_id", Util.id("C"), "cashcoupon", amount, "starttime",
					LocalDate.now().toString(), "endtime", LocalDate.now().plusMonths(6).toString(), "appuser_id", user));
		}
	}
}
