// Replacement of the app's server, which cannot be had: its in-memory state, seed data and business rules
// (users, sessions, SMS codes, products, investments and repayments, coupons, cards, records, points, escrow requests).
package server;

import static server.Json.m;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final String API = "https://api.p2p-finance.example/2_4_0/";
	static final String PICS = "http://pictures.example/";
	static final String[][] BANKS = { { "ICBC_D_B2C", "中国工商银行" }, { "ABC_D_B2C", "中国农业银行" },
			{ "CCB_D_B2C", "中国建设银行" }, { "CMBCD_D_B2C", "民生银行" }, { "BOCSH_D_B2C", "中国银行" },
			{ "CMB_D_B2C", "招行银行" }, { "CIB_D_B2C", "兴业银行" }, { "CEB_D_B2C", "光大银行" }, { "GDB_D_B2C", "广发银行" } };
	/** Coupon templates: activity id, name, amount, limit amount, limit months, valid days. */
	static final String[][] COUPONS = { { "1001", "新手红包", "50.00", "1000.00", "0", "30" },
			{ "1002", "投资红包", "20.00", "2000.00", "3", "60" } };
	static final String[] RESULTS = { "REGISTER", "开户成功", "BINDBANK", "绑卡成功", "RECHARGE", "充值成功",
			"WITHDRAW", "提现成功", "TENDER", "投标成功" };

	static final class User {
		String id, mobile, password, dealpass, realName = "", idCard = "", inviteKey, inviterId = "", deviceCode, deviceType;
		boolean escrow;
		int gold;
		long available, freeze, interest;
		LocalDateTime created;
	}

	static final class Card {
		String id, uid, bankCode, bankName, cardNo, mobile, appointment = "";
		int state = 1;
	}

	static final class Product {
		String id, name, rate, extraRate = "0.00", interesttype, type, level, pace = "0", pdf, explain;
		int month, cycle, initial;
		long total;
		LocalDateTime saleBegin, saleEnd, created, fullTime;
	}

	static final class Inv {
		String id, orderId, uid, pid, couponId = "", status = "1";
		long price, earnings, interestPaid;
		LocalDateTime created, endTime, updated;
	}

	static final class Row {
		Inv inv;
		LocalDateTime date;
		long money, principal;
		boolean paid;
	}

	static final class Escrow {
		String no, uid, type, state = "pending", msg = "处理中";
		Map<String, String> data;
		LocalDateTime created, payout;
	}

	static final class PayOrder {
		String outTradeNo, token, uid, code, bankCode, cardNo, mobile;
		long amount;
		LocalDateTime expire;
		boolean used;
	}

	static final class Trade {
		String id, uid, orderId, type, typeComment, comment;
		long money;
		LocalDateTime time;
	}

	static final class Coupon {
		String id, uid, activityId, name, usedOrder = "";
		long amount, limitAmount;
		int limitMonth, state;
		LocalDateTime begin, end;
	}

	static final class Gold {
		String id, uid, name, price, regulation, kind;
		LocalDateTime time;
	}

	static final class Sms {
		String code;
		LocalDateTime sent, expire;
		boolean used;
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> sessions = new HashMap<>();
	final Map<String, Sms> sms = new HashMap<>();
	final List<Product> products = new ArrayList<>();
	final List<Inv> invs = new ArrayList<>();
	final List<Row> rows = new ArrayList<>();
	final List<Card> cards = new ArrayList<>();
	final Map<String, Escrow> escrows = new LinkedHashMap<>();
	final Map<String, PayOrder> payOrders = new HashMap<>();
	final List<Trade> trades = new ArrayList<>();
	final List<Coupon> coupons = new ArrayList<>();
	final List<Gold> golds = new ArrayList<>();
	final List<Map<String, Object>> feedbacks = new ArrayList<>();
	final Map<String, Map<String, String>> pushes = new HashMap<>();
	final List<Map<String, Object>> messages = new ArrayList<>(), ads = new ArrayList<>(), goods = new ArrayList<>(),
			notices = new ArrayList<>(), pics = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private int seq = 0;

	Store() {
		seed();
	}

	// ---- small helpers ----

	static LocalDateTime now() {
		return LocalDateTime.now().withNano(0);
	}

	static String time(LocalDateTime t) {
		return t == null ? "" : TIME.format(t);
	}

	static String day(LocalDateTime t) {
		return t == null ? "" : DAY.format(t);
	}

	/** Cents as "1000.00". */
	static String fmt(long cents) {
		return BigDecimal.valueOf(cents, 2).toPlainString();
	}

	/** Amount text to cents (rounded down); -1 when it is no amount. */
	static long cents(String s) {
		try {
			return new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN).unscaledValue().longValueExact();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	String next() {
		return String.valueOf(++seq);
	}

	String number(String prefix) {
		return prefix + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(now()) + String.format("%05d", ++seq);
	}

	String hex(int chars) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < chars) {
			sb.append(Integer.toHexString(random.nextInt(16)));
		}
		return sb.toString();
	}

	String digits() {
		return String.format("%06d", random.nextInt(1000000));
	}

	User byMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	Product product(String id) {
		for (Product p : products) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}

	Card card(String uid) {
		for (Card c : cards) {
			if (c.uid.equals(uid)) {
				return c;
			}
		}
		return null;
	}

	String bankName(String code) {
		for (String[] b : BANKS) {
			if (b[0].equals(code)) {
				return b[1];
			}
		}
		return null;
	}

	static String mask(String mobile) {
		return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}

	// ---- users, sessions, SMS ----

	User register(String mobile, String password, String inviter, String deviceCode, String deviceType, LocalDateTime t) {
		User u = new User();
		u.id = next();
		u.mobile = mobile;
		u.password = password;
		u.inviteKey = "K" + u.id;
		u.inviterId = inviter;
		u.deviceCode = deviceCode;
		u.deviceType = deviceType;
		u.created = t;
		users.put(u.id, u);
		gold(u, 100, "注册奖励", "注册即送100积分", t);
		grant(u, COUPONS[0], t);
		return u;
	}

	String session(User u) {
		String key = hex(32);
		sessions.put(key, u.id);
		return key;
	}

	/** The user whose id and apikey make an active session, else null. */
	User auth(String id, String apikey) {
		return id != null && id.equals(sessions.get(apikey)) ? users.get(id) : null;
	}

	boolean hasSession(String id) {
		return sessions.containsValue(id);
	}

	/** The SMS gateway stand-in: the code goes to the phone, i.e. a system property the test reads. */
	String sendSms(String mobile, int type) {
		Sms old = sms.get(mobile + "/" + type);
		if (old != null && old.sent.isAfter(now().minusSeconds(60))) {
			return "发送过于频繁，请稍后再试";
		}
		Sms s = new Sms();
		s.code = digits();
		s.sent = now();
		s.expire = s.sent.plusMinutes(10);
		sms.put(mobile + "/" + type, s);
		FinanceServer.deliver(mobile, s.code);
		return null;
	}

	/** Null when the code is right; consumes it when asked. */
	String checkSms(String mobile, int type, String code, boolean consume) {
		Sms s = sms.get(mobile + "/" + type);
		if (s == null || s.used || !s.code.equals(code)) {
			return "验证码错误";
		}
		if (s.expire.isBefore(now())) {
			return "验证码已过期";
		}
		s.used = consume;
		return null;
	}

	Map<String, Object> userRecord(User u, String apikey) {
		return m("id", u.id, "mobile", u.mobile, "login_name", u.escrow ? u.realName : "", "idcard",
				u.escrow ? u.idCard : "", "display_name", mask(u.mobile), "apikey", apikey, "password", "",
				"dealpass", u.dealpass == null ? "" : "1", "gold", String.valueOf(u.gold), "DEVICECODE", u.deviceCode,
				"DEVICETYPE", u.deviceType, "create_time", time(u.created), "truefalse", "", "flag_idflag",
				u.escrow ? "1" : "0", "signpass", "", "email", "");
	}

	// ---- money, points, coupons ----

	void trade(User u, String order, long money, String type, String typeComment, String comment, LocalDateTime t) {
		Trade r = new Trade();
		r.id = next();
		r.uid = u.id;
		r.orderId = order;
		r.money = money;
		r.type = type;
		r.typeComment = typeComment;
		r.comment = comment;
		r.time = t;
		trades.add(r);
	}

	void gold(User u, int amount, String name, String rule, LocalDateTime t) {
		Gold g = new Gold();
		g.id = next();
		g.uid = u.id;
		g.name = name;
		g.price = (amount >= 0 ? "+" : "") + amount;
		g.regulation = rule;
		g.kind = amount >= 0 ? "1" : "2";
		g.time = t;
		golds.add(g);
		u.gold += amount;
	}

	void grant(User u, String[] tpl, LocalDateTime t) {
		Coupon c = new Coupon();
		c.id = next();
		c.uid = u.id;
		c.activityId = tpl[0];
		c.name = tpl[1];
		c.amount = cents(tpl[2]);
		c.limitAmount = cents(tpl[3]);
		c.limitMonth = Integer.parseInt(tpl[4]);
		c.begin = t;
		c.end = t.plusDays(Integer.parseInt(tpl[5]));
		coupons.add(c);
	}

	boolean usable(Coupon c) {
		return c.state == 0 && c.end.isAfter(now());
	}

	void recharge(User u, long amount, String type, String comment, LocalDateTime t) {
		u.available += amount;
		trade(u, number("T"), amount, type, comment, "成功", t);
	}

	// ---- products and investments ----

	long done(Product p) {
		long sum = 0;
		for (Inv i : invs) {
			if (i.pid.equals(p.id)) {
				sum += i.price;
			}
		}
		return sum;
	}

	int orders(Product p) {
		int n = 0;
		for (Inv i : invs) {
			n += i.pid.equals(p.id) ? 1 : 0;
		}
		return n;
	}

	static int months(Product p) {
		return "1".equals(p.interesttype) ? p.cycle / 30 : p.month;
	}

	Map<String, Object> productJson(Product p) {
		long done = done(p);
		String left = fmt(p.total - done);
		String jd = BigDecimal.valueOf(done * 100).divide(BigDecimal.valueOf(p.total), 2, RoundingMode.DOWN).toPlainString();
		return m("id", p.id, "name", p.name, "logo_url", "", "explain_url", "", "rate", p.rate, "extra_rate",
				p.extraRate, "initial", String.valueOf(p.initial), "total", String.valueOf(p.total / 100), "amount_done",
				fmt(done), "lft", left, "ketoujine", left, "jd", jd, "jindu", jd, "month", String.valueOf(p.month),
				"cycle", String.valueOf(p.cycle), "interesttype", p.interesttype, "pace", p.pace, "level", p.level,
				"type", p.type, "state", "1", "sale_begin", time(p.saleBegin), "sale_end", time(p.saleEnd), "ordercount",
				String.valueOf(orders(p)), "nowtime", time(now()), "explain", p.explain, "risk",
				"本项目由担保公司提供全额本息担保，风险可控。", "repaysource", "借款人经营收入及抵押物处置所得。", "character",
				"期限短、收益稳定、本息有保障。", "assure_company", "华信融资担保有限公司", "cooperate_company", "华信小额贷款有限公司",
				"pledge_if", "1", "pledge_goods", "借款人名下车辆一辆", "pdf", p.pdf, "ransom_begin", "", "ransom_end", "",
				"create_time", time(p.created), "update_time", time(p.created), "create_admin", "admin",
				"update_admin", "admin", "project_id", "1", "payjd", "0", "fee", "0", "page", "", "opage", "");
	}

	/** Null when the user may invest price in p (with coupon c), else the reason. */
	String tenderCheck(User u, Product p, long price, Coupon c) {
		if (!u.escrow) {
			return "请先开通托管账户";
		}
		if (p == null) {
			return "产品不存在";
		}
		if (!"0".equals(p.pace) || now().isAfter(p.saleEnd)) {
			return "该标已结束";
		}
		if (price < p.initial * 100L || price % (p.initial * 100L) != 0) {
			return "投资金额需为" + p.initial + "的整数倍";
		}
		if (price > p.total - done(p)) {
			return "投资金额超过可投金额";
		}
		if ("0".equals(p.level) && isOld(u)) {
			return "该标仅限新手投资";
		}
		if (c != null && (!c.uid.equals(u.id) || !usable(c) || price < c.limitAmount || months(p) < c.limitMonth)) {
			return "优惠券不可用";
		}
		return u.available < price - (c == null ? 0 : c.amount) ? "余额不足，请充值" : null;
	}

	boolean isOld(User u) {
		for (Inv i : invs) {
			if (i.uid.equals(u.id)) {
				return true;
			}
		}
		return false;
	}

	void tender(User u, Product p, long price, Coupon c, LocalDateTime t) {
		Inv i = new Inv();
		i.id = next();
		i.orderId = number("T");
		i.uid = u.id;
		i.pid = p.id;
		i.price = price;
		double rate = (Double.parseDouble(p.rate) + Double.parseDouble(p.extraRate)) / 100;
		i.earnings = (long) ("1".equals(p.interesttype) ? price * rate * p.cycle / 365 : price * rate * p.month / 12);
		i.created = i.updated = t;
		invs.add(i);
		long pay = price;
		if (c != null) {
			c.state = 2;
			c.usedOrder = i.orderId;
			i.couponId = c.id;
			pay -= c.amount;
			trade(u, i.orderId, c.amount, "61", "红包", c.name, t);
		}
		u.available -= pay;
		trade(u, i.orderId, price, "31", "投标", "成功", t);
		gold(u, (int) (price / 10000), "投资奖励", "每投资100元送1积分", t);
		if (done(p) == p.total) {
			p.pace = "1";
			p.fullTime = t;
			for (Inv x : invs) {
				if (x.pid.equals(p.id)) {
					schedule(p, x);
				}
			}
		}
	}

	/** Repayment plan once the product is full: monthly interest and principal at the end, or all at maturity. */
	private void schedule(Product p, Inv x) {
		x.status = "2";
		int n = "1".equals(p.interesttype) ? 1 : p.month;
		for (int k = 1; k <= n; k++) {
			Row r = new Row();
			r.inv = x;
			r.date = "1".equals(p.interesttype) ? p.fullTime.plusDays(p.cycle) : p.fullTime.plusMonths(k);
			r.principal = k == n ? x.price : 0;
			r.money = x.earnings / n + (k == n ? x.earnings % n + x.price : 0);
			rows.add(r);
			x.endTime = r.date;
		}
	}

	/** Applies what has fallen due: repayments, withdrawals paid out, cards unbound. */
	void runDue() {
		LocalDateTime now = now();
		rows.sort(Comparator.comparing(r -> r.date));
		for (Row r : rows) {
			if (r.paid || r.date.isAfter(now)) {
				continue;
			}
			r.paid = true;
			User u = users.get(r.inv.uid);
			long interest = r.money - r.principal;
			u.available += r.money;
			u.interest += interest;
			r.inv.interestPaid += interest;
			r.inv.updated = r.date;
			trade(u, r.inv.orderId, interest, "41", "利息", "成功", r.date);
			if (r.principal > 0) {
				trade(u, r.inv.orderId, r.principal, "51", "本金返还", "成功", r.date);
				r.inv.status = "3";
				Product p = product(r.inv.pid);
				boolean all = true;
				for (Inv i : invs) {
					all &= !i.pid.equals(p.id) || "3".equals(i.status);
				}
				p.pace = all ? "2" : p.pace;
			}
		}
		for (Escrow e : escrows.values()) {
			if (e.payout != null && !e.payout.isAfter(now)) {
				users.get(e.uid).freeze -= cents(e.data.get("amount"));
				e.payout = null;
			}
		}
		cards.removeIf(c -> c.state == 2 && c.appointment.compareTo(day(now)) <= 0);
	}

	Map<String, Object> account(User u) {
		long principal = 0, collect = 0;
		for (Inv i : invs) {
			if (i.uid.equals(u.id) && !"3".equals(i.status)) {
				principal += i.price;
				collect += i.earnings - i.interestPaid;
			}
		}
		return m("id", u.id, "uid", u.id, "available", fmt(u.available), "freeze", fmt(u.freeze), "total_assets",
				fmt(u.available + u.freeze + principal + collect), "principal", fmt(principal), "interest",
				fmt(u.interest), "collectprincipal", fmt(principal), "collectinterest", fmt(collect), "platform_no",
				u.escrow ? String.format("YB%08d", Integer.parseInt(u.id)) : "", "create_time", time(u.created));
	}

	// ---- escrow requests: created by the app's calls, applied only by the user's confirm on the escrow page ----

	Escrow escrow(User u, String type, Map<String, String> data) {
		Escrow e = new Escrow();
		e.no = number("R");
		e.uid = u.id;
		e.type = type;
		e.data = data;
		e.created = now();
		escrows.put(e.no, e);
		return e;
	}

	/** POST h5/confirm: the user's own confirm; null when applied, else the reason it failed. */
	String confirm(Escrow e, Map<String, String> form) {
		User u = users.get(e.uid);
		String pwd = form.get("dealpassword");
		if (pwd != null && u.dealpass != null && !u.dealpass.equals(pwd)) {
			return "交易密码错误";
		}
		LocalDateTime t = now();
		switch (e.type) {
		case "REGISTER":
			if (u.escrow) {
				return "已开通托管账户";
			}
			if (idCardTaken(e.data.get("idCardNo"), u)) {
				return "该身份证已被使用";
			}
			u.realName = e.data.get("name");
			u.idCard = e.data.get("idCardNo");
			u.escrow = true;
			return null;
		case "BINDBANK":
			String code = form.getOrDefault("bank_code", ""), no = form.getOrDefault("card_no", "");
			String mobile = form.getOrDefault("mobile", u.mobile);
			if (card(u.id) != null) {
				return "已绑定银行卡";
			}
			if (bankName(code) == null || !no.matches("\\d{12,19}") || !mobile.matches("1\\d{10}")) {
				return "银行卡信息有误";
			}
			bind(u, code, no, mobile);
			return null;
		case "RECHARGE":
			recharge(u, cents(e.data.get("amount")), "13", "易宝充值", t);
			return null;
		case "WITHDRAW":
			long amount = cents(e.data.get("amount"));
			Card c = card(u.id);
			if (c == null || c.state != 1) {
				return "请先绑定银行卡";
			}
			if (amount > u.available) {
				return "提现金额不能大于可用余额";
			}
			u.available -= amount;
			u.freeze += amount;
			e.payout = t.plusDays(1);
			trade(u, e.no, amount, "22", "充值额提现", "成功", t);
			return null;
		default:
			Product p = product(e.data.get("id"));
			Coupon cp = coupon(e.data.get("activity_id"));
			long price = cents(e.data.get("price"));
			String error = tenderCheck(u, p, price, cp);
			if (error == null) {
				tender(u, p, price, cp, t);
			}
			return error;
		}
	}

	boolean idCardTaken(String idCard, User me) {
		for (User o : users.values()) {
			if (o != me && o.escrow && o.idCard.equalsIgnoreCase(idCard)) {
				return true;
			}
		}
		return false;
	}

	Coupon coupon(String id) {
		for (Coupon c : coupons) {
			if (c.id.equals(id)) {
				return c;
			}
		}
		return null;
	}

	Card bind(User u, String code, String no, String mobile) {
		Card c = new Card();
		c.id = next();
		c.uid = u.id;
		c.bankCode = code;
		c.bankName = bankName(code);
		c.cardNo = no;
		c.mobile = mobile;
		cards.add(c);
		return c;
	}

	/** The escrow page the app shows in its web view (loadData: absolute URLs only, no '#' or '%'). */
	String page(Escrow e, String title, String text) {
		StringBuilder f = new StringBuilder();
		if ("BINDBANK".equals(e.type)) {
			f.append("<p>开户银行 <select name=\"bank_code\">");
			for (String[] b : BANKS) {
				f.append("<option value=\"").append(b[0]).append("\">").append(b[1]).append("</option>");
			}
			f.append("</select></p><p>银行卡号 <input name=\"card_no\"></p><p>预留手机号 <input name=\"mobile\"></p>");
		} else if ("TENDER".equals(e.type) || "WITHDRAW".equals(e.type)) {
			f.append("<p>交易密码 <input type=\"password\" name=\"dealpassword\"></p>");
		}
		return "<html><head><meta charset=\"utf-8\"><title>易宝</title></head><body><h3>" + title + "</h3><p>" + text
				+ "</p><form method=\"post\" action=\"" + API + "h5/confirm\"><input type=\"hidden\" name=\"requestNo\" value=\""
				+ e.no + "\">" + f + "<button type=\"submit\">确认</button></form></body></html>";
	}

	// ---- seed data ----

	private Product add(String id, String name, String rate, String interesttype, int month, int cycle, int initial,
			long total, String level, String type, LocalDateTime begin) {
		Product p = new Product();
		p.id = id;
		p.name = name;
		p.rate = rate;
		p.interesttype = interesttype;
		p.month = month;
		p.cycle = cycle;
		p.initial = initial;
		p.total = total * 100;
		p.level = level;
		p.type = type;
		p.saleBegin = begin;
		p.saleEnd = begin.plusDays(30).withHour(23).withMinute(59).withSecond(59);
		p.created = begin.minusDays(1);
		p.pdf = "agreement/" + id + ".html";
		p.explain = name + "：借款用于短期资金周转，" + ("1".equals(interesttype) ? "到期还本付息。" : "按月付息，到期还本。");
		products.add(p);
		return p;
	}

	private void seed() {
		LocalDateTime now = now();
		Product p20 = add("20", "新手专享-01期", "10.00", "1", 1, 30, 100, 50000, "0", "0", now.minusDays(3));
		p20.extraRate = "2.00";
		Product p12 = add("12", "车贷宝-01期", "12.00", "2", 3, 90, 100, 100000, "3", "0,1", now.minusDays(12));
		add("13", "房贷宝-02期", "10.50", "1", 2, 60, 1000, 200000, "2", "1,2", now.minusDays(2));
		Product p14 = add("14", "企业周转-03期", "13.00", "2", 6, 180, 100, 50000, "1", "2,3", now.minusDays(50));
		Product p11 = add("11", "个人消费-04期", "9.00", "2", 1, 30, 100, 20000, "1", "3", now.minusDays(100));
		for (int k = 1; k <= 7; k++) { // settled products of earlier months: the list's second page
			add(String.valueOf(k), "周转贷-" + k + "期", "8.00", "2", 1, 30, 100, 10000, "1", "2", now.minusDays(400 - k)).pace = "2";
		}
		for (int k = 1; k <= 3; k++) {
			pics.add(m("title", "项目图片" + k, "id", String.valueOf(k), "bank_id", "12", "type", "1", "pic_path",
					"product/12/" + k + ".png", "pic_list", "", "state", "2", "create_time", time(p12.created)));
		}
		User u1 = register("13800138000", "123456", "", "seed", "1", now.minusDays(130));
		User u2 = register("13900139000", "123456", "", "seed", "1", now.minusDays(125));
		u1.dealpass = "123456";
		u1.realName = "张三";
		u1.idCard = "110101199001011234";
		u2.realName = "李四";
		u2.idCard = "110101198505051234";
		u1.escrow = u2.escrow = true;
		bind(u1, "ICBC_D_B2C", "6222021234567890123", u1.mobile);
		recharge(u1, 10000000, "13", "易宝充值", now.minusDays(120));
		recharge(u2, 10000000, "13", "易宝充值", now.minusDays(120));
		tender(u1, p11, 1000000, null, now.minusDays(95));
		tender(u2, p11, 1000000, null, now.minusDays(90));
		tender(u1, p14, 3000000, null, now.minusDays(45));
		tender(u2, p14, 2000000, null, now.minusDays(40));
		grant(u1, COUPONS[1], now.minusDays(20));
		grant(u1, COUPONS[1], now.minusDays(1));
		tender(u1, p12, 2000000, coupons.get(coupons.size() - 2), now.minusDays(10));
		tender(u2, p12, 2500000, null, now.minusDays(8));
		runDue();
		notices.add(m("id", "3", "title", "平台公告", "comment", "平台将于本周六凌晨进行系统升级，期间暂停服务，敬请谅解。", "author", "运营",
				"comments", "0", "create_time", time(now.minusDays(1))));
		String[] titles = { "系统维护通知", "新标上线", "中秋活动" };
		String[] texts = { "平台将于本周六凌晨2点至4点进行系统维护。", "车贷宝-01期已上线，年化收益12.00%起。",
				"活动期间投资即送积分，积分可在积分商城兑换礼品。" };
		String[] goodsNames = { "10元代金券", "50元话费充值卡", "蓝牙音箱" };
		String[] goodsGold = { "500", "1000", "3000" };
		String[] adNames = { "新手福利", "邀请好友", "积分商城" };
		for (int k = 0; k < 3; k++) {
			String id = String.valueOf(k + 1);
			messages.add(m("id", id, "title", titles[k], "content", texts[k], "handle_id", "0", "uid", "0", "group_id",
					"0", "read_result", "", "group_type", "0", "type", "1", "is_read", "0", "status", "1", "createtime",
					time(now.minusDays(3 - k)), "project_id", "1"));
			goods.add(m("id", id, "type", "1", "name", goodsNames[k], "gold", goodsGold[k], "explain", goodsNames[k]
					+ "，兑换后三个工作日内发放。", "num", "50", "numall", "100", "makeuse", "50", "astrict", "1", "pic_path",
					PICS + "goods/" + id + ".png", "pic_list", "", "state", "1", "remark", "", "create_time",
					time(now.minusDays(30)), "update_time", time(now.minusDays(30)), "create_admin", "admin",
					"update_admin", "admin", "project_id", "1"));
			ads.add(m("id", id, "spaceid", "12", "name", adNames[k], "site", "https://www.finapp.example/h5/activity/" + id
					+ ".html", "photourl", PICS + "ad/" + id + ".png", "phototype", "1", "begintime",
					time(now.minusDays(30)), "endtime", time(now.plusDays(90)), "createtime", time(now.minusDays(31)),
					"createid", "1", "updatetime", time(now.minusDays(31)), "updateid", "1", "state", "1", "remark", "",
					"site_blank", "0", "site_type", "1", "project_id", "1"));
		}
	}
}
