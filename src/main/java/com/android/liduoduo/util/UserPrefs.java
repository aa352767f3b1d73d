/*
 * Keeps the signed-in user's data and app flags in SharedPrefs, through a lazily created shared
 * instance bound to the first Context passed. saveUserInfo stores each non-null public field of a
 * UserInfo under its own field name, and getUserInfo rebuilds one by reading every public field
 * back as a string. isLoggedIn, getGold and hasId build on those stored values; most other methods
 * read or write a single named key.
 */
package com.android.liduoduo.util;

import android.content.Context;

import com.android.liduoduo.model.UserInfo;

import java.lang.reflect.Field;

public class UserPrefs {

	private static UserPrefs instance;
	int flag=0;
	Context context;
	
	public UserPrefs(Context context){		
		this.context=context;
	}
	
	/**
	 * Later calls ignore their context argument and keep using the first one.
	 */
	public static UserPrefs getInstance(Context context){
		if(instance==null)
			instance=new UserPrefs(context);
		return instance;
	}
	
	private void save(String key,Object value){
		SharedPrefs.put(context, key, value);
	}
	
	/**
	 * Returns "" for a missing key. A key stored as a non-String type throws ClassCastException.
	 */
	private String getStringPref(String key){
		return (String) SharedPrefs.get(context,key,"");
	}
	
	
	public String getUpdate(){
		return getStringPref("update");
	}
	
	public void setDealPass(String pass){
		save("dealpass",pass);
	}
	
	/**
	 * Each non-null public field is saved as its toString() text; null fields leave any earlier
	 * stored value in place. The id-card entry is then derived from the stored values, e.g.
	 * login_name "user1" and idcard "123" give "user1@123". Returns false for null input or any
	 * exception.
	 */
	public boolean saveUserInfo(UserInfo u){
		boolean res=false;
		
		
		try {
			if(u!=null){
			Field[] fields=u.getClass().getFields();
			
			for(Field f:fields){
				if(f.get(u)!=null)
					save(f.getName(),f.get(u).toString());
			}
			
			//shenfen xinxi is formated, the username and @ sign is added at front; empty while there is no id card
			setIdCardInfo(StringUtils.isEmpty(getStringPref("idcard")) ? "" : getStringPref("login_name")+"@"+getStringPref("idcard"));
			
			res=true;
			
			}
		} catch (Exception e) {
		}
		
		return res;
	}
	
	public String getDealPass(){
		return getStringPref("dealpass");
	}
	
	public void setUpdate(String update){
		save("update",update);
	}
	
	
	public void setHomeData(String data){
		save("home_data",data);
	}
	
	public String getHomeData(){
		return getStringPref("home_data");
	}
	
	/**
	 * Each public field receives its stored string, or "" when absent. Any exception yields null
	 * instead of a partly filled object.
	 */
	public UserInfo getUserInfo(){
		UserInfo u=new UserInfo();
		Field[] fields=UserInfo.class.getFields();
		
		try {
			for(Field f:fields){
				f.set(u, getStringPref(f.getName()));
			}
			
		} catch (Exception e) {
			u=null;
		}
 		
		 return u;
	}
	
	/**
	 * Keeps characters 0–2 and 7–10 and masks the middle, e.g. "13812345678" becomes
	 * "138****5678". Input shorter than 11 characters makes substring throw, and "" is returned.
	 */
	public String maskPhone(String phone){
		String phoneStr="";
		 
		try {
			String head = phone.substring(0, 3);
			String tail = phone.substring(7, 11);
			Logger.debug("dev.log", "sub phone..:"
					+ phone);

			phoneStr = head + "****" + tail;
		} catch (Exception e) {
 		}
		
		return phoneStr;
	}
	
	public void setTestPhone(String phone){
		SharedPrefs.put(context, "test_phone", phone);
	}
	

	/**
	 * Blanks the id, apikey, deal password, id-card and bank-card entries. Other stored fields,
	 * including mobile, are left as they were.
	 */
	public boolean clearAll(){
		boolean res=true;
		try {
			save("id","");
			save("apikey","");
			setDealPass("");
			setIdCardInfo("");
			setBankCardInfo("");
		} catch (Exception e) {
			res=false;
			e.printStackTrace();
		}
		
		return res;
	}
	
	public void setGuideOf(String ver){		
		SharedPrefs.put(context,"if_guide_showof", ver);
	}
	
	public boolean isLoggedIn(){
		boolean res=false;
		
		UserInfo u=getUserInfo();
		String mobile=u.mobile;
		
		Logger.debug("dev.log", "if logined...:"+mobile);
		
		// True only when the stored mobile is neither null nor empty.
		return mobile==null?res:mobile.equals("")?res:true;
	}
	
	public int getGold(){
		int res=0;
		UserInfo info=getUserInfo();
		String gold=info.gold;
		// An empty or missing gold value counts as 0; non-numeric text throws
		// NumberFormatException.
		res=StringUtils.isEmpty(gold)? 0:Integer.parseInt(gold);
		return res;
	}
	
	public void setGestureLock(String seq){		
		SharedPrefs.put(context,"gusture_lock", seq);
	}
	
	public void setTenderSuccess(String success){		
		SharedPrefs.put(context,"tender_success", success);
	}
	
	public boolean hasId(){
		return StringUtils.isEmpty(getStringPref("id"))?false:true;
	}
	
	public void setGuideShown(){
		SharedPrefs.put(context,"if_guide_show", true);
	}
	
	public void setIdCardInfo(String info){
		// A value trimming to exactly "@" is not written. The empty string is written, which is
		// how clearAll blanks the entry.
		if(!info.trim().equals("@"))
		SharedPrefs.put(context,"shenfen_xinxi", info);
	}
	
	public void setBankCardInfo(String info){ 
		SharedPrefs.put(context,"yinhangka_xinxi", info);
	}
	
	public String getGuideOf(){
		// Defaults to "0.0.0" when no version has been recorded.
		return (String) SharedPrefs.get(context,"if_guide_showof", "0.0.0");
	}
	
	public boolean isGuideShown(){
		// Reads a stored Boolean, defaulting to false before setGuideShown has run.
		return ((Boolean)SharedPrefs.get(context,"if_guide_show", false)).booleanValue();
	}
	
	public String getTestPhone(){
		return (String) SharedPrefs.get(context,"test_phone","");
	}
	
	public String getMobile(){
		return (String) SharedPrefs.get(context,"mobile","");
	} 
	
	public void clearGestureLock(){
		SharedPrefs.remove(context,"gusture_lock");
	}
	
	public String getTenderSuccess(){
		return (String) SharedPrefs.get(context,"tender_success","");
	}
	
	public String getGestureLock(){
		// The null default makes get read the key as a String and return null when no lock is
		// stored.
		return (String) SharedPrefs.get(context,"gusture_lock",null);
	}
	
	public String getIdCardInfo(){
		return (String) SharedPrefs.get(context,"shenfen_xinxi","");
	}
	
	public String getBankCardInfo(){
		return (String) SharedPrefs.get(context,"yinhangka_xinxi","");
	}
	
}
