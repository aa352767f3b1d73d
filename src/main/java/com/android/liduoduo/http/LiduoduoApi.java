/*
 * Builds the HTTP requests the app sends to its two backends. Account, payment, product and record
 * calls go as POST forms to the versioned API host. The interest calculator, messages, points,
 * goods, feedback and ads go as GET query strings to the admin host. Most methods add the
 * logged-in user's id and apikey, read from UserPrefs at call time, then pass the URL, parameters
 * and the caller's LoadingResponseHandler to one shared ApiClient. Callers obtain the single
 * instance through getInstance. No method returns a value, so every result reaches the caller only
 * through the handler.
 */
package com.android.liduoduo.http;

import android.content.Context;

import cn.fraudmetrix.android.FMAgent;

import com.android.liduoduo.util.Base64Encoder;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.DeviceUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.Md5Util;
import com.android.liduoduo.util.UserPrefs;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

/*************************************************************
 *   接口层                                                *
 *************************************************************
 */

public class LiduoduoApi {
	/**
	 * Shared instance. It is assigned only inside getInstance, and only while it is still null, so
	 * once created it stays for the life of the process.
	 */
	private static LiduoduoApi instance;
	/**
	 * Context from the first getInstance call. It is used for every UserPrefs lookup, for the
	 * device id and as the first argument of each POST.
	 */
	private Context context;
	/**
	 * One client shared by all request methods. Each method hands it a finished URL, optional
	 * parameters and the handler.
	 */
	private ApiClient httpClient;

	String TAG = "LddHttpUtils";
	// 获取标的列表
	private final String tenderListPath = "banking/tenderlist";
	// 获取广告信息
	private final String adInfoPath = "api/admanage/getadinfo?";
	// 获取现金券或者积分券列表
	private final String activeListPath = "active/index/getList";
	// 获取可用的现金券或者积分券列表
	private final String availableActiveListPath = "active/index/getAvailableList";
	// 支付
	private final String ebpayPath = "ebpay/index/ebpay";
	// 获取安卓版本号 根据type=1
	private final String versionInfoPath = "common/versionInfo/index";
	// 查询上次交易是否成功
	private final String ebpayQueryPath = "ebpay/query/index";
	// 通知列表
	private final String messageListPath = "api/message/msglist?";
	// 提交反馈内容
	private final String feedbackPath = "api/feedback/add?";
	// 每月收益
	private final String monthInterestPath = "api/interest/month?";
	// 投资多少天
	private final String dayInterestPath = "api/interest/day?";

	/**
	 * Private, so instances come only from getInstance. The ApiClient is created here once and
	 * reused for every later request.
	 */
	private LiduoduoApi(Context context) {
		this.context = context;
		this.httpClient = new ApiClient();
	}

	/**
	 * Lazy creation. The Context passed on the first call is the one kept; any Context passed on
	 * later calls is ignored.
	 */
	public static LiduoduoApi getInstance(Context context) {
		if (instance == null) {
			instance = new LiduoduoApi(context);
		}
		return instance;
	}

	// 收益计算器 0：根据 日计算，1：根据月计算
	public void requestInterest(int moneymodel, String total, String rate,
			String times, LoadingResponseHandler handler) {
		// If moneymodel is neither 0 nor 1, the default branch leaves this empty, and the empty
		// string is still handed to httpClient.get.
		String path = "";
		switch (moneymodel) {
		case 0:
			// Daily mode sends the period as day, and monthly mode sends it as month. For example,
			// moneymodel 1 with total "10000", rate "5" and times "12" yields a query ending in
			// price=10000&rate=5&month=12. None of these values is escaped.
			path = "https://admin.p2p-finance.example/" + dayInterestPath + "key="
					+ Md5Util.md5("your-key-seed") + "&price=" + total + "&rate="
					+ rate + "&day=" + times;
			break;
		case 1:
			path = "https://admin.p2p-finance.example/" + monthInterestPath + "key="
					+ Md5Util.md5("your-key-seed") + "&price=" + total + "&rate="
					+ rate + "&month=" + times;
			break;
		default:
			break;
		}
		httpClient.get(path, handler);
	}

	public void logout(LoadingResponseHandler handler) {
		// id and apikey are read at call time, so they reflect whichever user is stored in
		// UserPrefs at that moment.
		String id = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("userid", id);
		data.put("apikey", apikey);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "user/index/logout",
				data, handler);
	}

	public void registerPush(LoadingResponseHandler handler, String channelId,
			String userId, String appid, String state) {

		EncodedRequestParams data = new EncodedRequestParams();

		String id = UserPrefs.getInstance(context).getUserInfo().id;
		
		DebugToast.logVerbose("pushuid", id + "|channelId:" + channelId
				+ "userId:" + userId + "appId:" + appid);
		// With no stored user, the device registers as uid 0 and state is forced to 0. A state of
		// 0 keeps the state key out of the body further down.
		if (id == null || id.equals("")) {
			id = "0";
			state = "0";
		}
		data.put("uid", id);
		// Empty or missing push identifiers are replaced by 1, so the server always receives all
		// three keys.
		if (channelId == null || channelId.equals("")) {
			channelId = "1";
		}
		if (userId == null || userId.equals("")) {
			userId = "1";
		}
		if (appid == null || appid.equals("")) {
			appid = "1";
		}
		data.put("channel_id", channelId);
		data.put("userid", userId);
		data.put("appid", appid);
		data.put("device", "1");
		// state must be non-null whenever a user id is stored, because equals is called on it. For
		// example, id "" with state "1" ends with state "0" and no state key, while id "42" with
		// state "1" sends state=1.
		if (!state.equals("0")) {

			data.put("state", state);
		}
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "active/push/push_add", data,
				handler);

	}

	public void sendRegisterSms(String mobile, LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("mobile", mobile);
		// The blackBox value comes from FMAgent.a(); the same key is added by register, login,
		// recharge, withdraw and the other SMS senders.
		data.put("blackBox", FMAgent.a());

		// The shared sendsmscode endpoint is used by three methods that differ only in this type
		// value: 1 here, 2 in sendForgetPasswordSms and 3 in sendDealPasswordSms.
		data.put("type", "1");

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/sendsmscode", data, handler);

	}

	public void getActiveList(String page,
			LoadingResponseHandler handler, String type) {
		EncodedRequestParams data = new EncodedRequestParams();
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		data.put("uid", uid);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("page", page);
		// The caller's type argument is sent under the key state, not type.
		data.put("state", type);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "active/index/getList",
				data, handler);

	}

	public void changePassword(String newPasswd, String oldPasswd,
			LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("userid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		// The old password goes as pwd, and the new one goes twice, as password and as passwordf.
		data.put("pwd", oldPasswd);
		data.put("password", newPasswd);
		data.put("passwordf", newPasswd);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/changepasswd", data, handler);
	}

	public void forgotPassword(String mobile, String password,
			String smscode, LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("mobile", mobile);
		// The password is repeated as passwordf. No user id or apikey is sent, so this request is
		// tied to an account only through mobile and smscode.
		data.put("password", password);
		data.put("passwordf", password);
		data.put("smscode", smscode);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/forgotpwd", data, handler);
	}

	public void register(String mobile, String password,
			String mobileCode, String inkey,
			LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("blackBox", FMAgent.a());
		data.put("mobile", mobile);
		data.put("password", password);
		data.put("mobileCode", mobileCode);
		data.put("inkey", inkey);
		// devicetype is fixed at 1, and the device id goes under devicecode. login sends the same
		// id under device_id, so the two keys must not be swapped.
		data.put("devicetype", "1");
		data.put("devicecode", DeviceUtils.getDeviceId(context));
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/newRegister", data, handler);
	}

	public void paySms(String cardNo, String realName, String certNo,
			String certType, String bankCode, String bindMobile,
			String amount, LoadingResponseHandler handler) {
		// Uses plain RequestParams rather than EncodedRequestParams. pay, getBankingIndex,
		// getBankingProductList and getTenderList do the same.
		RequestParams data = new RequestParams();
		data.put("card_no", cardNo);
		data.put("real_name", realName);
		data.put("cert_no", certNo);
		data.put("cert_type", certType);
		data.put("bank_code", bankCode);
		data.put("card_bind_mobile_phone_no", bindMobile);
		data.put("input_charset", "utf-8");
		data.put("amount", amount);
		// customer_id is the stored user id, the same value other methods send as uid or userid.
		data.put("customer_id",
				UserPrefs.getInstance(context).getUserInfo().id);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "pay/paysms", data,
				handler);

	}

	public void pay(boolean isFirst, String bankCode, String bankCardNo,
			String realName, String certNo, String certType,
			String bindMobile, String tokenCode, String outTradeNo,
			String dynamicCode, String amount, LoadingResponseHandler handler) {
		RequestParams data = new RequestParams();
		data.put("bank_code", bankCode);
		// The bank code is sent twice, as bank_code and default_bank. Later, amount is likewise
		// repeated as total_fee.
		data.put("default_bank", bankCode);
		data.put("bank_card_no", bankCardNo);
		data.put("real_name", realName);
		data.put("cert_no", certNo);
		data.put("cert_type", certType);
		data.put("card_bind_mobile_phone_no", bindMobile);
		data.put("dynamic_code_token", tokenCode);
		data.put("out_trade_no", outTradeNo);
		data.put("dynamic_code", dynamicCode);
		data.put("amount", amount);
		data.put("total_fee", amount);
		data.put("subject", "商品名称");
		data.put("customer_id",
				UserPrefs.getInstance(context).getUserInfo().id);
		data.put("body", "首次绑定");
		data.put("sign_type", "MD5");
		data.put("notify_url", "www.p2p-finance.example");
		data.put("input_charset", "utf-8");
		data.put("show_url", "www");
		data.put("pay_method", "");
		data.put("exter_invoke_ip", "192.168.0.1");
		// Built from the current time in milliseconds, so this value differs on each call while
		// the surrounding fields stay fixed.
		data.put("anti_phishing_key", System.currentTimeMillis() + "");
		data.put("extra_common_param", "1221");
		data.put("extend_param", "1221");
		// isFirst only chooses between the firstpay and secondpay endpoints; the parameters are
		// the same in both cases.
		if (isFirst) {
			httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "pay/firstpay",
					data, handler);
		} else {
			httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "pay/secondpay",
					data, handler);
		}
	}

	public void getBindBankIndex(LoadingResponseHandler handler) {
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", uid);
		data.put("apikey", apikey);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "ebpay/bindbank/index", data, handler);

	}

	public void sendDealPasswordSms(String mobile, LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("mobile", mobile);
		data.put("blackBox", FMAgent.a());
		data.put("type", "3");

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/sendsmscode", data, handler);
	}

	public void getAvailableActiveList(String page,
			LoadingResponseHandler handler, String investmentPrice) {
		EncodedRequestParams data = new EncodedRequestParams();
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		data.put("uid", uid);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("page", page);
		// The investment amount is sent as bidAmount, alongside the page.
		data.put("bidAmount", investmentPrice);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "active/index/getAvailableList", data, handler);
	}

	/*  登录接口  */
	public void login(String mobile, String password,
			LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("blackBox", FMAgent.a());
		data.put("mobile", mobile);
		data.put("password", password);
		data.put("devicetype", "1");//固定传1
		// The device id key here is device_id, unlike devicecode in register.
		data.put("device_id", DeviceUtils.getDeviceId(context));

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "user/index/login", data,
				handler);

	}

	public void changeDealPassword(String mobile, String newDealpass,
			String smsCode, LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		// Sends the stored identity together with mobile and smscode. The new deal password is
		// sent twice, as dealpassword and dealpasswordf.
		data.put("userid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("mobile", mobile);
		data.put("dealpassword", newDealpass);
		data.put("dealpasswordf", newDealpass);
		data.put("smscode", smsCode);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/changedealpass", data, handler);
	}

	// 获取通知列表
	public void getMessageList(String devid, String uid, String page,
			String pageSize, LoadingResponseHandler handler) {
		// Every value is concatenated into the query unescaped, so callers must pass query-safe
		// text. For example, page "2" and pageSize "20" end the URL with page=2&pageSize=20.
		String path = "https://admin.p2p-finance.example/" + messageListPath + "key="
				+ Md5Util.md5("your-key-seed") + "&devid=" + devid + "&uid=" + uid
				+ "&page=" + page + "&pageSize=" + pageSize;

		httpClient.get(path, handler);
	}

	// 解绑银行卡
	public void unbindBankCard(LoadingResponseHandler handler) {
		// Only the stored uid and apikey are sent; no card details are needed for this request.
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "ebpay/unbindBankCard/index", data, handler);
	}

	public void sendForgetPasswordSms(String mobile, LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("blackBox", FMAgent.a());
		data.put("mobile", mobile);
		data.put("type", "2");

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/sendsmscode", data, handler);
	}

	public void checkForgetPassCode(String mobile, String smscode,
			LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		// Sends only mobile and smscode, the same pair that forgotPassword later repeats together
		// with the new password.
		data.put("mobile", mobile);
		data.put("smscode", smscode);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/checkForgetPassCode", data, handler);
	}

	// 获取积分记录
	public void getGoldLog(String uid, String page, String pageSize,
			LoadingResponseHandler handler) {
		// The path is written inline instead of using a field. The page size key here is lowercase
		// pagesize, unlike pageSize in getMessageList.
		String path = "https://admin.p2p-finance.example/" + "api/gold/goldlog?" + "key="
				+ Md5Util.md5("your-key-seed") + "&page=" + page + "&pagesize="
				+ pageSize + "&uid=" + uid;
		httpClient.get(path, handler);
	}

	public void submitFeedback(String devid, String uid, String content,
			String datetime, LoadingResponseHandler handler) {
		String path;
		// Only content is URL-encoded. The one-argument URLEncoder.encode uses the platform
		// default charset and turns spaces into plus signs. devid, uid and datetime go in raw, and
		// datetime is sent under the key source.
		path = "https://admin.p2p-finance.example/" + feedbackPath + "key="
				+ Md5Util.md5("your-key-seed") + "&devid=" + devid + "&uid=" + uid
				+ "&feedback=" + URLEncoder.encode(content) + "&source="
				+ datetime;

		httpClient.get(path, handler);
	}

	public void getBindCardInfo(LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		// Like getTradeList, this method identifies the user with the key userid rather than uid.
		data.put("userid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "pay/bindcardinfo",
				data, handler);
	}

	// 检查手机号是否已注册过
	public void checkRegistered(String mobile, LoadingResponseHandler handler) {
		// Needs no stored user, so it can run before login or registration.
		EncodedRequestParams data = new EncodedRequestParams();
		data.put("mobile", mobile);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/isregister", data, handler);
	}

	public void setDealPassword(String mobile, String password,
			LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		// Unlike changeDealPassword, no smscode is sent; only the stored identity, mobile and the
		// password twice.
		data.put("userid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("mobile", mobile);
		data.put("dealpassword", password);
		data.put("dealpasswordf", password);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "user/index/setdealpass", data, handler);
	}

	// 购买
	public void requestEbpay(String id, String price, String activity_id,
			LoadingResponseHandler handler) {
		// This request uses the keys userid and apikey, while recharge and withdraw use uid.
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("userid", uid);
		data.put("apikey", apikey);
		data.put("id", id);
		data.put("price", price);

		DebugToast.logVerbose("activity_id", activity_id);

		/** 如果券id不为空 */
		if (activity_id != null && !activity_id.equals("")) {
			data.put("activity_id", activity_id);
		}

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + ebpayPath, data,
				handler);
	}

	// 银行卡列表
	public void getBankList(LoadingResponseHandler handler) {
		// Plain GET with no parameters and no user identity.
		httpClient.get("https://api.p2p-finance.example/2_4_0/" + "bank/getBankList", handler);
	}

	public void recharge(String money, LoadingResponseHandler handler) {
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", uid);
		data.put("apikey", apikey);
		data.put("amount", money);
		// Sends the amount together with the stored identity and the blackBox value.
		data.put("blackBox", FMAgent.a());
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "ebpay/recharge/index", data, handler);
	}

	public void submitEbpayRegister(String name, String certNo,
			LoadingResponseHandler handler) {
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", uid);
		data.put("apikey", apikey);
		data.put("name", name);
		// certNo is sent under the key idCardNo.
		data.put("idCardNo", certNo);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "ebpay/register/submit", data, handler);
	}

	// 获取每日产品列表
	public void getBankingIndex(LoadingResponseHandler handler) {

		// Posts an empty parameter set; the request carries no user identity.
		RequestParams data = new RequestParams();

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "banking/index", data,
				handler);
	}

	// 获取产品详情
	public void getBankingDetail(String productId,
			LoadingResponseHandler handler) {

		// productId becomes a path segment rather than a parameter, so it must be safe to place in
		// a URL path.
		String path = "https://api.p2p-finance.example/2_4_0/" + "banking/detail/" + productId;

		httpClient.get(path, handler);
	}

	/** 获取银行产品列表 */
	public void getBankingProductList(String option, String page,
			LoadingResponseHandler handler) {

		RequestParams data = new RequestParams();
		// Base64Encoder.encode is applied to each value before it is put, so the server receives
		// encoded type and page strings.
		data.put("type", Base64Encoder.encode(option));
		data.put("page", Base64Encoder.encode(page));
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "banking/productList", data, handler);
	}

	public void getShareCode(LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "common/code/shareCode", data, handler);
	}

	public void getTradeList(String page, LoadingResponseHandler handler) {
		EncodedRequestParams data = new EncodedRequestParams();
		// getTradeList posts to pay/tradelist with userid, while getTradeRecords posts to
		// common/trade/getList with uid; the two are not interchangeable.
		data.put("userid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("page", page);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + "pay/tradelist", data,
				handler);
	}

	public void getFinanceList(String page, String tradeType,
			LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", UserPrefs.getInstance(context).getUserInfo().id);
		// The caller's tradeType is sent under the key type, together with page and the stored
		// identity.
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("page", page);
		data.put("type", tradeType);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "finance/index/getList", data, handler);
	}

	// 主页首页
	public void getHomeIndex(LoadingResponseHandler handler) {
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", uid);
		data.put("apikey", apikey);
		httpClient.post(context,
				"https://api.p2p-finance.example/2_4_0/" + "home/index/index", data,
				handler);
	}

	/** 收益明细 */
	public void getIncomeDetail(String bank_id,
			LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		// bank_id is passed through unchanged, next to the stored uid and apikey.
		data.put("bank_id", bank_id);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "bank/income/getDetail", data, handler);
	}

	/*  积分兑换商品列表
	 * 每页商品个数 */
	public void getGoodsList(String page, String pagesize,
			LoadingResponseHandler handler) {
		// Sends page and pagesize unescaped. No user id is included, unlike getGoldLog.
		String path = "https://admin.p2p-finance.example/" + "api/gold/goodslist?" + "key="
				+ Md5Util.md5("your-key-seed") + "&page=" + page + "&pagesize="
				+ pagesize;
		httpClient.get(path, handler);
	}

	/** 获取安卓版本号 */
	public void getVersionInfo(LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();

		// The type is fixed at 1 for every call.
		data.put("type", "1");

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ versionInfoPath, data, handler);
	}

	/** 获取交易记录 */
	public void getTradeRecords(String page, LoadingResponseHandler handler) {

		EncodedRequestParams data = new EncodedRequestParams();
		/** 打印id */
		Logger.error("jack.log", "jiaoyijilu id:"
				+ UserPrefs.getInstance(context).getUserInfo().id);

		data.put("uid", UserPrefs.getInstance(context).getUserInfo().id);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("page", page);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "common/trade/getList", data, handler);
	}

	/** 获取标的列表 */
	public void getTenderList(String id, String page,
			LoadingResponseHandler handler) {

		RequestParams data = new RequestParams();
		// Both id and page go through Base64Encoder.encode, matching getBankingProductList.
		data.put("id", Base64Encoder.encode(id));
		data.put("page", Base64Encoder.encode(page));
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/" + tenderListPath, data,
				handler);
	}

	/** 提现 */
	public void withdraw(String withdraw_balance,
			LoadingResponseHandler handler) {
		String uid = UserPrefs.getInstance(context).getUserInfo().id;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", uid);
		data.put("apikey", UserPrefs.getInstance(context).getUserInfo().apikey);
		data.put("amount", withdraw_balance);
		data.put("blackBox", FMAgent.a());
		/** 打印提现 */
		Logger.debug("jack.log", "tixian..." + withdraw_balance);
		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ "ebpay/withdraw/index", data, handler);
	}

	/** 查询上次交易是否成功 */
	public void queryEbpay(String type, String pay_info,
			LoadingResponseHandler handler) {
		String uid = UserPrefs.getInstance(context).getUserInfo().id;
		String apikey = UserPrefs.getInstance(context).getUserInfo().apikey;

		EncodedRequestParams data = new EncodedRequestParams();
		data.put("uid", uid);
		data.put("apikey", apikey);
		data.put("type", type);
		// pay_info is sent under the key requestNo, and type is passed through unchanged.
		data.put("requestNo", pay_info);

		httpClient.post(context, "https://api.p2p-finance.example/2_4_0/"
				+ ebpayQueryPath, data, handler);

	}

	/** 获取广告信息 */
	public void getAdInfo(String spaceId, LoadingResponseHandler handler) {
		// This key is a fixed value inside the URL, not the Md5Util digest that the other admin
		// GET requests compute. spaceId is appended unescaped.
		String path = "https://admin.p2p-finance.example/" + adInfoPath
				+ "key=YOUR_AD_API_KEY&space_id=" + spaceId;
		httpClient.get(path, handler);
	}

	

}
