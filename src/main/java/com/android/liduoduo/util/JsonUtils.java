/*
 * Turns JSON text into maps, or into instances of a model class by reflection. parseMap and
 * parseMapList walk down through the parentKeys objects, then read either that object or an array
 * under key, keeping only the listed names. parseObject and parseList take those names from the
 * class's declared fields and copy each matched value, as a string, into the public field of the
 * same name on a fresh instance. JSON errors are printed, and the result collected so far is
 * returned instead of an exception.
 */
package com.android.liduoduo.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**
	 * Builds one instance per element of the array named arrayName. A throwaway instance supplies
	 * the declared field names, parseMapList filters each element to them, and each kept value
	 * goes through toString() into the public field of that name. A name with no public field is
	 * skipped after a printed stack trace.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList parseList(String content,List<String> parentKeys,String arrayName,Class clas){
		
		ArrayList list=new ArrayList();
		Object md=null;
		
		try {
			 md=clas.newInstance();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		
		List<String> keys=new ArrayList<String>();
		Field[] fields=md.getClass().getDeclaredFields();
		for(Field f:fields){
		 	keys.add(f.getName());
		}
		
		List<HashMap> arr=parseMapList(content, parentKeys, arrayName, keys);
				
		for(HashMap m:arr){
			try {
				// A fresh instance per element keeps list entries from sharing field values.
				md=clas.newInstance();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			for(Object oo:m.entrySet()){
				Map.Entry<String,Object> e=(Map.Entry<String, Object>) oo;
								
				try {
					md.getClass().getField(e.getKey()).set(md, e.getValue().toString());
				} catch (Exception e1) {
					 
					e1.printStackTrace();
				}
				
			}
		
			list.add(md);
		}
		
	
		
		return list;
		
	}

	/**
	 * Returns the filterKeys entries present on one JSON object, with values left as raw JSON
	 * values. Without a key, that object is the one reached through parentKeys; with a key, it is
	 * only element 0 of the array under that key.
	 */
	public static HashMap parseMap(String content, List<String> parentKeys,
			String key, List<String> filterKeys) {
		HashMap res = new HashMap();

		try {
			JSONObject ja = new JSONObject(content);

			if (parentKeys != null && parentKeys.size() > 0) {
				for (String sl : parentKeys) {
					ja = ja.getJSONObject(sl);
				}
			}

			// if direct obj
			if (key == null || key == "") {
				for (int g = 0; g < filterKeys.size(); g++) {
					if (ja.has(filterKeys.get(g)))
						res.put(filterKeys.get(g), ja.get(filterKeys.get(g)));
				}

				return res;
			}

			JSONArray dataJa = ja.getJSONArray(key);

			JSONObject jo = (JSONObject) dataJa.opt(0);

			res = new HashMap();

			for (int k = 0; k < filterKeys.size(); k++) {

				if (jo.has(filterKeys.get(k)))
					res.put(filterKeys.get(k), jo.get(filterKeys.get(k)));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}
	
	/**
	 * Same field-name filtering as parseList, but for a single object through parseMap. Here
	 * reflection failures reach the caller: a JSON key matching a private declared field makes
	 * getField throw NoSuchFieldException.
	 */
	@SuppressWarnings("unchecked")
	public static Object parseObject(String content, List<String> parentKeys,
			String key, Class clas) throws IllegalAccessException,
			InstantiationException, NoSuchFieldException {
		Object md = null;

		md = clas.newInstance();

		List<String> keys = new ArrayList<String>();
		Field[] fields = md.getClass().getDeclaredFields();
		for (Field f : fields) {
			keys.add(f.getName());
		}

		HashMap map = parseMap(content, parentKeys, key, keys);

		// The first instance only supplied field names; this second fresh one receives the values.
		md = clas.newInstance();

		for (Object oo : map.entrySet()) {
			Map.Entry<String, Object> e = (Map.Entry<String, Object>) oo;
			md.getClass().getField(e.getKey())
					.set(md, e.getValue().toString());

		}

		return md;

	}
	
	/**
	 * @param parentKeys keys of the nested objects to descend into, like data.login; if no need, pass null
	 */
	public static ArrayList<HashMap> parseMapList(String content,List<String> parentKeys,String key,List<String> keys){
		// Each array element becomes a map of string values. With keys, only the names present are
		// kept; with null keys, every property is copied through getString. A JSONException stops
		// the loop, so earlier elements stay in the returned list.
		ArrayList<HashMap> list=new ArrayList<HashMap>();
				
		try {
			JSONObject ja=new JSONObject(content);
			
			if(parentKeys!=null&&parentKeys.size()>0){				
				for(String sl:parentKeys){
					ja=ja.getJSONObject(sl);
				}
			}
			
			JSONArray dataJa=ja.getJSONArray(key);
			
			Logger.debug("dev.log","ja..array..:"+dataJa.length());
			
			for(int f=0;f<dataJa.length();f++){
				JSONObject jo=(JSONObject) dataJa.opt(f);
				
				HashMap map=new HashMap();
				
				//just have specific keys
				if(keys!=null){				
					for(int g=0;g<keys.size();g++){					
						if(jo.has(keys.get(g))){					
							map.put(keys.get(g), jo.get(keys.get(g)).toString());
						}
					}
				}
				//otherwise, get the whole obj
				else{
					Iterator keysx=jo.keys();
					while(keysx.hasNext()){
						String next=(String) keysx.next();
						String val=jo.getString(next);
						map.put(next, val);
					}
				}
				
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		 		
		return list;
	}

}
