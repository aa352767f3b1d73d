// Replacement of the app's server, which cannot be had: the endpoints of api.p2p-finance.example/2_4_0/ and
// admin.p2p-finance.example, answered from the Store. api host: integer status; admin host: string status.
package server;

import static server.Json.m;
import static server.Store.day;
import static server.Store.fmt;
import static server.Store.time;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class Api {
	private final Store db;

	Api(Store db) {
		this.db = db;
	}

	static Map<String, Object> ok(String msg, Object data) {
		return m("status", 1, "msg", msg, "data", data);
	}

	static Map<String, Object> fail(String msg) {
		return m("status", 0, "msg", msg);
	}

	static String s(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	static int page(Map<String, String> p, int first) {
		try {
			return Math.max(first, Integer.parseInt(s(p, "page")));
		} catch (NumberFormatException e) {
			return first;
		}
	}

	static <T> List<Object> slice(List<T> list, int index, int size, Function<T, Object> json) {
		List<Object> out = new ArrayList<>();
		for (int i = index * size; i < Math.min(list.size(), (index + 1) * size); i++) {
			out.add(json.apply(list.get(i)));
		}
		return out;
	}

	static <T> List<T> filter(List<T> list, Predicate<T> keep) {
		List<T> out = new ArrayList<>();
		for (T t : list) {
			if (keep.test(t)) {
				out.add(t);
			}
		}
		return out;
	}

	/** One api endpoint (path after /2_4_0/), or null when there is none. */
	Object api(String path, Map<String, String> p) {
		String mobile = s(p, "mobile");
		Store.User me = db.auth(p.containsKey("uid") ? s(p, "uid") : s(p, "userid"), s(p, "apikey"));
		switch (path) {
		case "user/index/login": {
			Store.User u = db.byMobile(mobile);
			if (u == null) {
				return fail("该手机号未注册");
			}
			return u.password.equals(s(p, "password")) ? ok("登录成功", db.userRecord(u, db.session(u)))
					: fail("手机号或密码错误");
		}
		case "user/index/isregister":
			if (!mobile.matches("1\\d{10}")) {
				return fail("手机号格式不正确");
			}
			return db.byMobile(mobile) != null ? ok("该手机号已注册", 1) : ok("该手机号未注册", 0);
		case "user/index/sendsmscode": {
			int type = "1".equals(s(p, "type")) ? 1 : "2".equals(s(p, "type")) ? 2 : 3;
			if (!mobile.matches("1\\d{10}")) {
				return fail("手机号格式不正确");
			}
			if ((type == 1) == (db.byMobile(mobile) != null)) {
				return fail(type == 1 ? "该手机号已注册" : "该手机号未注册");
			}
			String error = db.sendSms(mobile, type);
			return error == null ? m("status", 1, "msg", "短信验证码发送成功！") : fail(error);
		}
		case "user/index/newRegister": {
			String pwd = s(p, "password"), inkey = s(p, "inkey");
			if (!mobile.matches("1\\d{10}")) {
				return fail("手机号格式不正确");
			}
			if (db.byMobile(mobile) != null) {
				return fail("该手机号已注册");
			}
			if (pwd.length() < 6 || pwd.length() > 16) {
				return fail("密码长度为6-16位");
			}
			Store.User inviter = null;
			for (Store.User o : db.users.values()) {
				inviter = o.inviteKey.equals(inkey) ? o : inviter;
			}
			if (!inkey.isEmpty() && inviter == null) {
				return fail("邀请码不存在");
			}
			String error = db.checkSms(mobile, 1, s(p, "mobileCode"), true);
			if (error != null) {
				return fail(error);
			}
			Store.User u = db.register(mobile, pwd, inviter == null ? "" : inviter.id, s(p, "devicecode"),
					p.containsKey("devicetype") ? s(p, "devicetype") : "1", Store.now());
			return ok("注册成功", db.userRecord(u, db.session(u)));
		}
		case "user/index/checkForgetPassCode": {
			String error = db.checkSms(mobile, 2, s(p, "smscode"), false);
			return error == null ? m("status", 1, "msg", "验证通过") : fail(error);
		}
		case "user/index/forgotpwd": {
			Store.User u = db.byMobile(mobile);
			String pwd = s(p, "password");
			if (u == null) {
				return fail("该手机号未注册");
			}
			if (!pwd.equals(s(p, "passwordf"))) {
				return fail("两次密码不一致");
			}
			if (pwd.length() < 6 || pwd.length() > 16) {
				return fail("密码长度为6-16位");
			}
			String error = db.checkSms(mobile, 2, s(p, "smscode"), true);
			if (error != null) {
				return fail(error);
			}
			u.password = pwd;
			db.sessions.values().removeIf(u.id::equals);
			return m("status", 1, "msg", "密码重置成功");
		}
		case "user/index/logout":
			db.sessions.remove(s(p, "apikey"));
			return m("status", 1, "msg", "退出成功");
		case "active/push/push_add":
			db.pushes.put(s(p, "uid"), p);
			System.setProperty("server.push." + s(p, "uid"), p.containsKey("state") ? s(p, "state") : "0");
			System.setProperty("server.push.channel." + s(p, "uid"), s(p, "channel_id"));
			return m("status", 1, "state", 1, "msg", "绑定成功");
		case "banking/index": {
			Store.Product best = null;
			for (Store.Product x : db.products) {
				if ("0".equals(x.pace) && !"0".equals(x.level) && (best == null || x.level.compareTo(best.level) > 0)) {
					best = x;
				}
			}
			if (best == null) {
				best = db.products.stream().max(Comparator.comparing(x -> x.created)).orElse(null);
			}
			return best == null ? fail("暂无产品") : ok("", db.productJson(best));
		}
		case "banking/productList": {
			List<Store.Product> list = filter(db.products, x -> !"0".equals(x.level));
			list.sort(Comparator.comparing((Store.Product x) -> !"0".equals(x.pace)).thenComparing(x -> x.created,
					Comparator.reverseOrder()));
			Store.Product novice = null;
			for (Store.Product x : db.products) {
				if ("0".equals(x.level) && (novice == null || "0".equals(x.pace) && x.created.isAfter(novice.created))) {
					novice = x;
				}
			}
			return ok("", m("list", slice(list, page(p, 1) - 1, 10, db::productJson), "newnovice", novice == null ? m()
					: m("id", novice.id, "rate", novice.rate, "extra_rate", novice.extraRate, "pace", novice.pace, "month",
							String.valueOf(novice.month), "cycle", String.valueOf(novice.cycle), "paylimit",
							fmt(novice.total - db.done(novice)), "level", novice.level, "type", novice.type), "Notice",
					db.notices.isEmpty() ? m() : db.notices.get(db.notices.size() - 1)));
		}
		case "banking/tenderlist": {
			List<Store.Inv> list = filter(db.invs, i -> i.pid.equals(s(p, "id")));
			list.sort(Comparator.comparing((Store.Inv i) -> i.created).reversed());
			return ok("", m("list", slice(list, page(p, 1) - 1, 10, i -> m("mobile", db.users.get(i.uid).mobile,
					"price", fmt(i.price), "uid", i.uid, "bank_id", i.pid, "createtime", time(i.created), "status",
					i.status))));
		}
		case "bank/getBankList": {
			List<Object> banks = new ArrayList<>();
			for (String[] b : Store.BANKS) {
				banks.add(m("id", String.valueOf(banks.size() + 1), "bank_code", b[0], "bank_name", b[1], "bank_account",
						"", "bank_address", "", "bank_imgurl", Store.PICS + "bank/" + b[0] + ".png", "status", "1"));
			}
			return ok("", banks);
		}
		case "common/versionInfo/index": {
			String v = FinanceServer.version();
			return ok("", m("id", "1", "version", v, "var", "1.优化投资体验\n2.修复已知问题", "create_time",
					"2015-08-01 00:00:00", "version_number", v.replace(".", ""), "isforce", FinanceServer.forced(), "type", "1"));
		}
		case "pay/paysms":
		case "pay/firstpay":
		case "pay/secondpay":
			return pay(path, p, db.hasSession(s(p, "customer_id")) ? db.users.get(s(p, "customer_id")) : null);
		default:
			if (path.startsWith("banking/detail/")) {
				Store.Product x = db.product(path.substring(15));
				return x == null ? fail("产品不存在") : ok("", m("detail", db.productJson(x), "ordercount",
						String.valueOf(db.orders(x)), "bankPic", filter(db.pics, pic -> x.id.equals(pic.get("bank_id")))));
			}
			if (!KNOWN.contains("|" + path + "|")) {
				return null;
			}
			return me == null ? m("status", -1, "msg", "请先登录") : user(path, p, me);
		}
	}

	private static final String KNOWN = "|user/index/changepasswd|user/index/setdealpass|user/index/changedealpass|"
			+ "home/index/index|pay/bindcardinfo|ebpay/register/submit|ebpay/bindbank/index|ebpay/unbindBankCard/index|"
			+ "ebpay/recharge/index|ebpay/withdraw/index|ebpay/index/ebpay|ebpay/query/index|active/index/getList|"
			+ "active/index/getAvailableList|common/trade/getList|pay/tradelist|finance/index/getList|"
			+ "bank/income/getDetail|common/code/shareCode|";

	/** Endpoints that need a session. */
	private Object user(String path, Map<String, String> p, Store.User me) {
		Store.Card card = db.card(me.id);
		long amount = Store.cents(s(p, "amount"));
		switch (path) {
		case "user/index/changepasswd": {
			String pwd = s(p, "password");
			if (!me.password.equals(s(p, "pwd"))) {
				return fail("原密码错误");
			}
			if (!pwd.equals(s(p, "passwordf"))) {
				return fail("两次密码不一致");
			}
			if (pwd.length() < 6 || pwd.length() > 16) {
				return fail("密码长度为6-16位");
			}
			me.password = pwd;
			return m("status", 1, "msg", "修改成功");
		}
		case "user/index/setdealpass":
		case "user/index/changedealpass": {
			String pwd = s(p, "dealpassword");
			boolean first = path.endsWith("setdealpass");
			if (first && me.dealpass != null) {
				return fail("交易密码已设置");
			}
			if (!pwd.equals(s(p, "dealpasswordf"))) {
				return fail("两次密码不一致");
			}
			if (pwd.length() < 6 || pwd.length() > 16) {
				return fail("交易密码为6-16位");
			}
			String error = first ? null : db.checkSms(me.mobile, 3, s(p, "smscode"), true);
			if (error != null) {
				return fail(error);
			}
			me.dealpass = pwd;
			return m("status", 1, "msg", first ? "交易密码设置成功" : "交易密码修改成功");
		}
		case "home/index/index":
			return ok("", m("flag_register_ebpay", me.escrow ? "1" : "0", "is_new", db.isOld(me) ? "1" : "0",
					"bindcard", String.valueOf(card == null ? 0 : card.state), "coupon_count",
					String.valueOf(filter(db.coupons, c -> c.uid.equals(me.id) && db.usable(c)).size()),
					"ebpayAccount", db.account(me),
					"oldAccount", m("id", "0", "uid", me.id, "purse", "0.00", "freeze", "0.00", "voucher", "0.00",
							"principal", "0.00", "interest", "0.00", "available", "0.00", "collectprincipal", "0.00",
							"collectinterest", "0.00", "total", "0.00", "liberty", "0.00")));
		case "pay/bindcardinfo":
			if (card == null) {
				return m("status", 1, "data", 0, "msg", "未绑定银行卡");
			}
			return m("status", 1, "data", card.state, "msg", m("defaults", "1", "user_bank_id", card.id, "bank_name",
					card.bankName, "bank_code", card.bankCode, "card_no", card.cardNo, "bank_address", "", "id_card",
					me.idCard, "real_name", me.realName, "mobile", card.mobile, "user_id", me.id, "appointment_date",
					card.appointment));
		case "ebpay/register/submit": {
			String name = s(p, "name"), idCard = s(p, "idCardNo");
			if (me.escrow) {
				return fail("已开通托管账户");
			}
			if (name.isEmpty()) {
				return fail("真实姓名不能为空");
			}
			if (idCard.length() != 18) {
				return fail("身份证号有误");
			}
			if (db.idCardTaken(idCard, me)) {
				return fail("该身份证已被使用");
			}
			return escrow(me, "REGISTER", m("name", name, "idCardNo", idCard), "开通易宝账户",
					"姓名：" + name + "，身份证号：" + idCard.substring(0, 4) + "**********" + idCard.substring(14));
		}
		case "ebpay/bindbank/index":
			if (!me.escrow) {
				return fail("请先开通托管账户");
			}
			return card != null ? fail("已绑定银行卡") : escrow(me, "BINDBANK", m(), "绑定银行卡", "持卡人：" + me.realName);
		case "ebpay/unbindBankCard/index":
			if (card == null || card.state != 1) {
				return fail("未绑定银行卡");
			}
			card.state = 2;
			card.appointment = day(LocalDateTime.now().plusDays(1));
			return m("status", 1, "msg", "解绑申请已提交", "appointment_date", card.appointment);
		case "ebpay/recharge/index":
			if (!me.escrow) {
				return fail("请先开通托管账户");
			}
			return amount <= 0 ? fail("充值金额有误") : escrow(me, "RECHARGE", m("amount", fmt(amount)), "充值",
					"充值金额：" + fmt(amount) + "元");
		case "ebpay/withdraw/index":
			if (card == null || card.state != 1) {
				return fail("请先绑定银行卡");
			}
			if (amount < 10000) {
				return fail("提现金额不能小于100元");
			}
			return amount > me.available ? fail("提现金额不能大于可用余额") : escrow(me, "WITHDRAW",
					m("amount", fmt(amount)), "提现", "提现金额：" + fmt(amount) + "元，到账银行卡：" + card.bankName);
		case "ebpay/index/ebpay": {
			Store.Product x = db.product(s(p, "id"));
			long price = Store.cents(s(p, "price"));
			String couponId = s(p, "activity_id");
			Store.Coupon c = db.coupon(couponId);
			String error = couponId.isEmpty() || c != null ? db.tenderCheck(me, x, price, c) : "优惠券不可用";
			if (error != null) {
				return fail(error);
			}
			Map<String, Object> r = escrow(me, "TENDER", m("id", x.id, "price", fmt(price), "activity_id", couponId),
					"投标", x.name + "，投资金额：" + fmt(price) + "元，支付金额：" + fmt(price - (c == null ? 0 : c.amount)) + "元");
			r.put("msg", "投标请求已受理");
			return r;
		}
		case "ebpay/query/index": {
			String type = s(p, "type");
			Store.Escrow e = db.escrows.get(s(p, "requestNo"));
			if (e == null || !e.uid.equals(me.id) || !e.type.equals(type)) {
				e = null;
				for (Store.Escrow x : db.escrows.values()) {
					e = x.uid.equals(me.id) && x.type.equals(type) ? x : e;
				}
			}
			if (e == null) {
				return fail("无此交易");
			}
			int done = "done".equals(e.state) ? 1 : 0;
			return m("status", done, "msg", e.msg, "data", m("status", done, "requestNo", e.no, "type", e.type));
		}
		case "active/index/getList":
		case "active/index/getAvailableList": {
			boolean current = path.endsWith("AvailableList") || !"1".equals(s(p, "state"));
			List<Store.Coupon> list = filter(db.coupons, c -> c.uid.equals(me.id) && db.usable(c) == current);
			list.sort(Comparator.comparing((Store.Coupon c) -> c.begin).reversed());
			return ok("", m("count", String.valueOf(list.size()), "list", slice(list, page(p, 0), 10, c -> m("id", c.id,
					"activity_id", c.activityId, "activity_record_id", c.id, "name", c.name, "amount", fmt(c.amount),
					"limit_amount", fmt(c.limitAmount), "limit_month", String.valueOf(c.limitMonth), "begin_date",
					time(c.begin), "end_date", time(c.end), "device_type", "2"))));
		}
		case "common/trade/getList": {
			List<Store.Trade> list = filter(db.trades, t -> t.uid.equals(me.id));
			list.sort(Comparator.comparing((Store.Trade t) -> t.time).reversed());
			return ok("", slice(list, page(p, 1) - 1, 10, t -> m("id", t.id, "order_id", t.orderId, "money",
					fmt(t.money), "type", t.type, "comment", t.comment, "type_comment", t.typeComment, "create_time",
					time(t.time), "update_time", time(t.time))));
		}
		case "pay/tradelist":
		case "finance/index/getList": {
			// finance tabs (LddMylicai_new): type 1 repaying, 2 not yet full, 3 settled; else all
			String type = path.startsWith("pay") ? "" : s(p, "type");
			String status = type.equals("1") ? "2" : type.equals("2") ? "1" : type;
			List<Store.Inv> list = filter(db.invs, i -> i.uid.equals(me.id) && (!status.matches("[123]")
					|| status.equals(i.status)));
			list.sort(Comparator.comparing((Store.Inv i) -> i.created).reversed());
			return ok("", m("list", slice(list, page(p, 1) - 1, 10, i -> inv(i, i.price, i.earnings, i.interestPaid))));
		}
		case "bank/income/getDetail": {
			List<Store.Inv> list = filter(db.invs, i -> i.uid.equals(me.id) && i.pid.equals(s(p, "bank_id")));
			if (list.isEmpty()) {
				return fail("暂无投资信息");
			}
			long price = 0, earnings = 0, paid = 0;
			for (Store.Inv i : list) {
				price += i.price;
				earnings += i.earnings;
				paid += i.interestPaid;
			}
			Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
			for (Store.Row r : db.rows) {
				if (list.contains(r.inv)) {
					Map<String, Object> d = days.computeIfAbsent(day(r.date), k -> m("date", k, "day",
							String.valueOf(r.date.getDayOfMonth()), "month", String.valueOf(r.date.getMonthValue()),
							"year", String.valueOf(r.date.getYear()), "money", 0L, "state", r.paid ? "1" : "0", "type",
							r.principal > 0 ? "2" : "1"));
					d.put("money", (Long) d.get("money") + r.money);
				}
			}
			for (Map<String, Object> d : days.values()) {
				d.put("money", fmt((Long) d.get("money")));
			}
			Store.Product x = db.product(s(p, "bank_id"));
			return ok("", m("info", m("collectinterest", fmt(paid), "interest", fmt(earnings), "begin_date",
					time(x.fullTime), "predict_date", day(list.get(0).endTime), "income_info",
					inv(list.get(0), price, earnings, paid)), "list", new ArrayList<>(days.values())));
		}
		default: // common/code/shareCode; the QR picture stays a plain-http image URL: ShareImageDownloader's
			// DefaultHttpClient cannot open https in Robolectric, where android-all's SSLSocketFactory replaces httpclient's
			return ok("", m("info", m("codeUrl", "http://api.p2p-finance.example/2_4_0/common/code/qr/" + me.id + ".png", "KeyUrl",
					"https://www.finapp.example/h5/h5reg2/?invitekey=" + me.inviteKey)));
		}
	}

	private Map<String, Object> escrow(Store.User me, String type, Map<String, Object> data, String title, String text) {
		Map<String, String> payload = new java.util.HashMap<>();
		data.forEach((k, v) -> payload.put(k, v.toString()));
		Store.Escrow e = db.escrow(me, type, payload);
		return ok("请求已受理", m("requestNo", e.no, "requst_no", e.no, "info", db.page(e, title, text)));
	}

	/** An investment as pay/tradelist and finance/index/getList send it. */
	private Map<String, Object> inv(Store.Inv i, long price, long earnings, long paid) {
		Store.Product x = db.product(i.pid);
		return m("id", i.id, "product_id", x.id, "order_id", i.orderId, "type", "1", "uid", i.uid, "mobile",
				db.users.get(i.uid).mobile, "name", x.name, "bank_name", x.name, "bank_id", x.id, "price", fmt(price),
				"earnings", fmt(earnings), "collectinterest", fmt(paid), "month", String.valueOf(x.month), "status",
				i.status, "create_time", time(i.created), "createtime", time(i.created), "end_time", time(i.endTime),
				"updatetime", time(i.updated), "rate", x.rate, "interesttype", x.interesttype, "cycle",
				String.valueOf(x.cycle), "total", String.valueOf(x.total / 100), "pace", x.pace, "amount_done",
				fmt(db.done(x)));
	}

	/** pay/paysms and pay/firstpay (pay/secondpay): card quick-pay confirmed by the SMS code sent to the card's phone. */
	private Object pay(String path, Map<String, String> p, Store.User me) {
		if (me == null) {
			return m("status", -1, "msg", "请先登录", "data", m("error_message", "请先登录"));
		}
		if (path.equals("pay/paysms")) {
			String no = s(p, "card_no"), mobile = s(p, "card_bind_mobile_phone_no");
			long amount = Store.cents(s(p, "amount"));
			if (!no.matches("\\d{12,19}") || db.bankName(s(p, "bank_code")) == null || s(p, "real_name").isEmpty()
					|| s(p, "cert_no").length() != 18 || !mobile.matches("1\\d{10}") || amount <= 0) {
				return m("status", 0, "msg", "短信发送失败", "data", m("error_message", "银行卡信息有误"));
			}
			Store.PayOrder o = new Store.PayOrder();
			o.outTradeNo = db.number("Q");
			o.token = db.hex(32);
			o.uid = me.id;
			o.code = db.digits();
			o.bankCode = s(p, "bank_code");
			o.cardNo = no;
			o.mobile = mobile;
			o.amount = amount;
			o.expire = LocalDateTime.now().plusMinutes(10);
			db.payOrders.put(o.outTradeNo, o);
			FinanceServer.deliver(mobile, o.code);
			return ok("短信验证码发送成功！", m("partner", "p2p", "service", "pay.sms", "sign", "", "sign_type", "MD5",
					"out_trade_no", o.outTradeNo, "amount", fmt(amount), "result", "SUCCESS", "token", o.token,
					"customer_id", me.id, "input_charset", "utf-8", "error_message", ""));
		}
		Store.PayOrder o = db.payOrders.get(s(p, "out_trade_no"));
		String error = o == null || o.used || !o.uid.equals(me.id) || !o.token.equals(s(p, "dynamic_code_token"))
				? "订单不存在" : o.expire.isBefore(LocalDateTime.now()) ? "验证码已过期"
						: !o.code.equals(s(p, "dynamic_code")) ? "验证码错误" : null;
		if (error != null) {
			return m("status", 0, "msg", "支付失败", "data", m("error_message", error));
		}
		o.used = true;
		if (db.card(me.id) == null) {
			db.bind(me, o.bankCode, o.cardNo, o.mobile);
		}
		db.recharge(me, o.amount, "11", "充值", Store.now());
		return m("status", 1, "msg", "充值成功");
	}

	/** One admin endpoint (path without the leading slash), or null when there is none. */
	Object admin(String path, Map<String, String> p) {
		String key = path.equals("api/admanage/getadinfo") ? "YOUR_AD_API_KEY" : FinanceServer.ADMIN_KEY;
		if (!key.equals(s(p, "key"))) {
			return m("status", "0", "msg", "key错误");
		}
		int page = page(p, 1) - 1, size;
		try {
			size = Math.max(1, Integer.parseInt(p.containsKey("pageSize") ? s(p, "pageSize") : s(p, "pagesize")));
		} catch (NumberFormatException e) {
			size = 10;
		}
		switch (path) {
		case "api/interest/day":
		case "api/interest/month": {
			boolean days = path.endsWith("day");
			BigDecimal price, rate, term;
			try {
				price = new BigDecimal(s(p, "price"));
				rate = new BigDecimal(s(p, "rate"));
				term = new BigDecimal(s(p, days ? "day" : "month"));
			} catch (NumberFormatException e) {
				return m("status", "0", "msg", "参数错误");
			}
			BigDecimal per = BigDecimal.valueOf(days ? 365 : 12);
			BigDecimal earnings = price.multiply(rate).multiply(term).divide(per, 2, RoundingMode.DOWN);
			String unitRate = rate.divide(per, 6, RoundingMode.DOWN).toPlainString();
			String unit = price.multiply(rate).divide(per, 2, RoundingMode.DOWN).toPlainString();
			return m("status", "1", "msg", "", "data", m("info", m("price", s(p, "price"), "rate", s(p, "rate"),
					"earnings", earnings.toPlainString(), "pricetotal", price.add(earnings).setScale(2, RoundingMode.DOWN)
							.toPlainString(), "day", days ? s(p, "day") : "", "dayrate", days ? unitRate : "",
					"interestday", days ? unit : "", "month", days ? "" : s(p, "month"), "monthrate", days ? "" : unitRate,
					"interestmonth", days ? "" : unit)));
		}
		case "api/message/msglist": {
			List<Map<String, Object>> list = filter(db.messages, x -> "0".equals(x.get("uid")) || s(p, "uid").equals(x.get("uid")));
			list.sort(Comparator.comparing((Map<String, Object> x) -> x.get("createtime").toString()).reversed());
			return m("status", "1", "msg", "", "data", slice(list, page, size, x -> x));
		}
		case "api/feedback/add":
			if (s(p, "feedback").isEmpty()) {
				return m("status", "201", "msg", "参数错误，参数缺少或为空");
			}
			if (!db.users.containsKey(s(p, "uid"))) {
				return m("status", "203", "msg", "用户不存在");
			}
			db.feedbacks.add(m("id", String.valueOf(db.feedbacks.size() + 1), "devid", s(p, "devid"), "uid", s(p, "uid"),
					"feedback", s(p, "feedback"), "source", s(p, "source"), "create_time", time(Store.now())));
			return m("status", "1", "msg", "反馈成功");
		case "api/gold/goldlog": {
			List<Store.Gold> list = filter(db.golds, g -> g.uid.equals(s(p, "uid")));
			list.sort(Comparator.comparing((Store.Gold g) -> g.time).reversed());
			return m("status", "1", "msg", "", "data", m("list", slice(list, page, size, g -> m("uid", g.uid, "gold_id",
					g.id, "gold_name", g.name, "gold_price", g.price, "gold_regulation", g.regulation, "gold_kind", g.kind,
					"create_time", time(g.time), "create_day", String.format("%02d", g.time.getDayOfMonth()),
					"create_month", String.format("%02d", g.time.getMonthValue()), "project_id", "1"))));
		}
		case "api/gold/goodslist":
			return m("status", "1", "msg", "", "data", m("list", slice(db.goods, page, size, x -> x)));
		case "api/admanage/getadinfo": {
			String now = time(Store.now());
			return m("status", "1", "msg", "", "data", filter(db.ads, x -> x.get("spaceid").equals(s(p, "space_id"))
					&& "1".equals(x.get("state")) && x.get("begintime").toString().compareTo(now) <= 0
					&& x.get("endtime").toString().compareTo(now) >= 0));
		}
		default:
			return null;
		}
	}
}
