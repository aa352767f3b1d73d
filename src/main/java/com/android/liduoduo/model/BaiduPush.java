package com.android.liduoduo.model;

/**
 * The push ids from onBind and the target of the last clicked notification, shared by the push
 * receiver and the screens. ARRIVE is true while a clicked notification waits to be opened.
 */
public class BaiduPush {
	private static BaiduPush instance;
	/**
	 * Every field starts null, and ARRIVE starts false, until a setter runs, so readers must allow
	 * for null ids before onBind.
	 */
	private String userid, appid, channelid;
	private String type, url, uuid, huiid, state, msg;
	private boolean ARRIVE;

	/**
	 * The lock covers only creation, so the receiver and the screens get the one instance; the
	 * getters and setters take no lock.
	 */
	public static synchronized BaiduPush getInstance() {
		if (instance == null) {
			instance = new BaiduPush();
		}
		return instance;
	}

	public String getUserid() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getAppid() { return appid; }
	public void setAppid(String appid) { this.appid = appid; }
	public String getChannelid() { return channelid; }
	public void setChannelid(String channelid) { this.channelid = channelid; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getUuid() { return uuid; }
	public void setUuid(String uuid) { this.uuid = uuid; }
	public String getHuiid() { return huiid; }
	public void setHuiid(String huiid) { this.huiid = huiid; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public boolean isARRIVE() { return ARRIVE; }
	public void setARRIVE(boolean arrive) { this.ARRIVE = arrive; }
}
