// The wallet of the replacement server: balance, spending, vouchers and eggs; recharge offers, recharges and their records, withdrawals.
package landlubber.stub;

import static landlubber.stub.Util.map;
import static landlubber.stub.Util.money;
import static landlubber.stub.Util.refuse;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.row;
import static landlubber.stub.Util.val;
import static landlubber.stub.Util.whole;
import static landlubber.stub.Util.yuan;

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
			row("washcoupon_id", "W1", "num", "5", "cash", "100"),
			row("washcoupon_id", "W2", "num", "12", "cash", "200"));
	static final String VOUCHER = "25";
	/** Withdrawal is open on Wednesdays, as MyWalletActivity tells the user ("请于每周三申请提现"). */
	static final DayOfWeek CASH_DAY = DayOfWeek.WEDNESDAY;

	private WalletApi() {
	}

	static void register(Server s) {
		s.on("get_money", r -> reply("pagedatas", account(val(r, "appuser_id"))));
		s.on("get_egg", r -> reply("egg", whole(State.wallet(val(r, "appuser_id")).egg)));
		s.on("get_regechar_voucher", r -> reply("pagedatas", OFFERS));
		s.on("recharge", r -> {
			String user = userByTel(val(r, "tel"), val(r, "password"));
			BigDecimal amount = money(val(r, "amount"));
			Map<String, String> offer = null;
			for (Map<String, String> o : OFFERS) {
				offer = o.get("washcoupon_id").equals(val(r, "washcoupon_id")) ? o : offer;
			}
			if (user == null || amount == null || amount.signum() <= 0 || (offer == null ? !val(r, "washcoupon_id").isEmpty()
					: amount.compareTo(new BigDecimal(offer.get("cash"))) != 0)) {
				return refuse("unknown user or offer, no amount, or not the offer's price");
			}
			recharge(user, amount);
			for (int i = 0; offer != null && i < Integer.parseInt(offer.get("num")); i++) {
				voucher(user, VOUCHER);
			}
			return reply();
		});
		s.on("save_recharge_record", r -> {
			BigDecimal amount = money(val(r, "amount"));
			if (val(r, "appuser_id").isEmpty() || amount == null) {
				return refuse("no user or amount");
			}
			record(val(r, "appuser_id"), amount);
			return reply();
		});
		s.on("get_recharge_record", r -> {
			String from = val(r, "starttime"), to = val(r, "endtime");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> record : State.wallet(val(r, "appuser_id")).recharges) {
				String at = record.get("recordtime");
				if (at.compareTo(from) >= 0 && (to.isEmpty() || at.compareTo(to) <= 0)) {
					list.add(record);
				}
			}
			return reply("pagedatas", list);
		});
		s.on("get_cash", r -> {
			String user = val(r, "appuser_id");
			Wallet w = State.wallet(user);
			BigDecimal amount = money(val(r, "amount"));
			if (amount == null || amount.signum() <= 0 || amount.compareTo(w.amount) > 0 || !"yes".equals(cash(w))
					|| val(r, "account").isEmpty()) {
				return refuse("withdrawal refused: more than the balance, not a withdrawal day, or no account");
			}
			w.amount = w.amount.subtract(amount);
			w.withdrawals.add(row("amount", yuan(amount), "account", val(r, "account"), "accounttype",
					val(r, "accounttype"), "accountname", val(r, "accountname"), "recordtime", Util.now()));
			return reply("pagedatas", account(user));
		});
		s.on("operator/wallet", r -> {
			String user = val(r, "appuser_id");
			BigDecimal amount = money(val(r, "amount")), egg = money(val(r, "egg"));
			if (user.isEmpty() || amount == null || egg == null || !val(r, "cashcoupon").matches("\\d*")) {
				return refuse("no user, or amount/egg/cashcoupon not a number");
			}
			Wallet w = State.wallet(user);
			w.amount = w.amount.add(amount);
			w.egg = w.egg.add(egg);
			if (!val(r, "cashcoupon").isEmpty()) {
				voucher(user, val(r, "cashcoupon"));
			}
			if (!val(r, "cash").isEmpty()) {
				w.cash = val(r, "cash");
			}
			return account(user);
		});
	}

	/** The appuser_id of the account with this phone and password (RECHARGE names its user so), or null. */
	static String userByTel(String tel, String password) {
		AccountApi.User user = AccountApi.userByTel(tel);
		return user != null && user.password.equals(password) ? user.appuserId : null;
	}

	/** The wallet as MyAcountInfo reads it. */
	static Map<String, Object> account(String user) {
		Wallet w = State.wallet(user);
		return map("amount", yuan(w.amount), "appuser_id", user, "consumption", yuan(w.consumption), "cash",
				cash(w), "cashcoupon", w.vouchers, "egg", whole(w.egg));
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
		State.wallet(user).recharges.add(row("appuser_id", user, "amount", yuan(amount), "recordtime", Util.now()));
	}

	/** Gives a user a voucher of a whole amount, valid from today for half a year. */
	public static void voucher(String user, String amount) {
		synchronized (State.class) {
			State.wallet(user).vouchers.add(row("cashcoupon_id", Util.id("C"), "cashcoupon", amount, "starttime",
					LocalDate.now().toString(), "endtime", LocalDate.now().plusMonths(6).toString(), "appuser_id", user));
		}
	}
}
