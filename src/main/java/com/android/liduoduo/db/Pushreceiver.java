/*
 * Receives push-service callbacks and copies their data into the shared BaiduPush singleton. A
 * successful bind stores the user, app and channel ids there and registers them with the app
 * server through LiduoduoApi, whose reply goes to PushResultCallback. An arriving notification
 * only records its title and description and sets DebugToast's active flag. A click clears that
 * flag, fills the singleton with the message and the target read from the custom JSON, and opens
 * LddMainActivity. The tag and unbind callbacks do nothing, and list-tags only logs.
 */
package com.android.liduoduo.db;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.liduoduo.activity.LddMainActivity;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.util.DebugToast;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Pushreceiver extends PushMessageReceiver {
	/**
	 * Reference to the BaiduPush singleton, fetched again with getInstance() in each callback that
	 * writes to it.
	 */
	private BaiduPush pushInfo;
	/**
	 * Text of the most recent arrived notification, overwritten on each arrival.
	 */
	private String lastNotifyDescription;
	String lastNotifyTitle;

	/**
	 * 绑定请求的结果通过onBind返回。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		DebugToast.logVerbose("onBind", "errorcode:" + errorCode + "channel:"
				+ channelId + "appid:" + appid + "userId" + userId);
		// Only errorCode 0 stores the ids and contacts the server; every other code is just
		// logged.
		if (errorCode == 0) {
			Log.d(TAG, "绑定成功");
			pushInfo = BaiduPush.getInstance();
			pushInfo.setUserid(userId);
			pushInfo.setAppid(appid);
			pushInfo.setChannelid(channelId);
			BaiduPush.getInstance();
			// The channel, user and app ids go to the server, and the reply is handled by a
			// PushResultCallback built from this receiver and the same context.
			LiduoduoApi.getInstance(context).registerPush(new PushResultCallback(this, context), channelId, userId, appid, "0");

		} else {
			// Each failure code is only logged under the "errorcode" tag, with no retry. Any
			// nonzero code not matched below, such as 1002, falls to the final else message.
			if (errorCode == 1001) {
				DebugToast.logVerbose("errorcode", "当前网络不可用，请检查网络");
			} else if (errorCode == 10002) {
				DebugToast.logVerbose("errorcode", "服务不可用，连接server失败");
			} else if (errorCode == 10003) {
				DebugToast.logVerbose("errorcode", "服务不可用，503错误");
			} else if (errorCode == 10101) {
				DebugToast.logVerbose("errorcode", "应用集成方式错误，请检查各项声明和权限");
			} else if (errorCode == 20001) {
				DebugToast.logVerbose("errorcode", "未知错误");
			} else if (errorCode == 30601) {
				DebugToast.logVerbose("errorcode", "非法函数请求，请检查您的请求内容");
			} else if (errorCode == 30602) {
				DebugToast.logVerbose("errorcode", "请求参数错误，请检查您的参数");
			} else if (errorCode == 30603) {
				DebugToast.logVerbose("errorcode", "非法构造请求，服务端验证失败");
			} else if (errorCode == 30605) {
				DebugToast.logVerbose("errorcode", "请求的数据在服务端不存在");
			} else if (errorCode == 30608) {
				DebugToast.logVerbose("errorcode", "绑定关系不存在或未找到");
			} else if (errorCode == 30609) {
				DebugToast.logVerbose("errorcode", "一个百度账户绑定设备超出个数限制(多台设备登录同一个百度账户)");
			} else {
				DebugToast.logVerbose("errorcode", "百度账户绑定应用时被禁止，需要白名单授权");
			}
		}

	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		DebugToast.logVerbose("", message + ":arg1" + customContentString
				+ ":arg2");
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		lastNotifyDescription = description;
		lastNotifyTitle = title;
		DebugToast.logVerbose("", "onNotificationArrived" + customContentString + ":"
				+ description + "arg1" + title);
		// Marks a notification as pending; onNotificationClicked sets the flag back to false.
		DebugToast.setActiveFlag(true);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		// Sets defaults before parsing: the message is the description and the type is "0". These
		// defaults remain when the custom content is empty, is not JSON, or has no type key.
		pushInfo = BaiduPush.getInstance();
		pushInfo.setARRIVE(true);
		DebugToast.setActiveFlag(false);
		pushInfo = BaiduPush.getInstance();
		pushInfo.setMsg(description);
		pushInfo.setType("0");
		Intent intent = new Intent();

		// The start comes from the application context, so FLAG_ACTIVITY_NEW_TASK is required. The
		// launch is issued before the target fields below are filled.
		intent.setClass(context.getApplicationContext(), LddMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);

		// 根据自定义内容中的type记录通知的目标
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				DebugToast.logVerbose("收到的通知",customContentString);
				// The type selects which target field is filled. "1" sets huiid and state from id
				// and state, "2" adds nothing, and "3" sets uuid from id, so
				// {"type":"3","id":"42"} gives uuid "42". Any other value sets url. A missing key
				// throws JSONException after setType has already run.
				if (customJson.has("type")) {
					String type = customJson.getString("type");
					pushInfo.setType(type);
					if (type.equals("1")) {
						String id = customJson.getString("id");
						String state = customJson.getString("state");
						pushInfo.setHuiid(id);
						pushInfo.setState(state);
					} else if (type.equals("2")) {

					} else if (type.equals("3")) {
						String id = customJson.getString("id");
						pushInfo.setUuid(id);
					} else {
						String url = customJson.getString("url");
						pushInfo.setUrl(url);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		// Concatenating with "" turns a null list into the text "null" instead of throwing.
		DebugToast.logVerbose("onListTags", tags + "");
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

}
