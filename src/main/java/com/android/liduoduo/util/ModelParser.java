/*
 * Parses the server's JSON text into model objects. Each single-object method creates a model and
 * calls one setter per listed property through getStringOrEmpty, so absent properties become empty
 * strings. The list methods parse a JSON array and hand each element's text to the matching
 * single-object method. Parse errors are printed and the partly filled model, or the list built so
 * far, is returned; the exception is parseAdList, which returns null on any error.
 */
package com.android.liduoduo.util;

import com.android.liduoduo.model.AdInfo;
import com.android.liduoduo.model.InComeModel;
import com.android.liduoduo.model.MessageModel;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.model.TenderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser {

	private static ModelParser instance;

	ModelParser() {

	}

	/**
	 * Created on the first call and reused afterwards; the parser has no instance fields, so all
	 * callers can share it.
	 */
	public static ModelParser getInstance() {
		if (instance == null) {
			instance = new ModelParser();
		}
		return instance;
	}

	/**
	 * A missing property yields "" instead of the JSONException getString would throw, so one
	 * absent field does not abort the remaining setters.
	 */
	private String getStringOrEmpty(JSONObject object, String colName)
			throws JSONException {
		return object.has(colName) ? object.getString(colName) : "";
	}

	/**
	 * If the text is not a JSON object, or one getString call fails, the remaining setters are
	 * skipped. The product returns with only the earlier fields set.
	 */
	public ProductModel parseProduct(String jsonObj) {
		ProductModel product = new ProductModel();

		try {
			JSONObject object = new JSONObject(jsonObj);
			product.setId(getStringOrEmpty(object, "id"));
			product.setName(getStringOrEmpty(object, "name"));
			product.setLogo_url(getStringOrEmpty(object, "logo_url"));
			product.setExplain_url(getStringOrEmpty(object, "explain_url"));
			product.setRate(getStringOrEmpty(object, "rate"));
			product.setInitial(getStringOrEmpty(object, "initial"));
			product.setTotal(getStringOrEmpty(object, "total"));
			product.setAmount_done(getStringOrEmpty(object, "amount_done"));
			product.setMonth(getStringOrEmpty(object, "month"));
			product.setAssure_company(getStringOrEmpty(object,
					"assure_company"));
			product.setCooperate_company(getStringOrEmpty(object,
					"cooperate_company"));
			product.setExplain(getStringOrEmpty(object, "explain"));
			product.setRisk(getStringOrEmpty(object, "risk"));
			product.setRepaysource(getStringOrEmpty(object, "repaysource"));
			product.setCharacter(getStringOrEmpty(object, "character"));
			product.setPledge_if(getStringOrEmpty(object, "pledge_if"));
			product.setPledge_goods(getStringOrEmpty(object, "pledge_goods"));
			product.setSale_begin(getStringOrEmpty(object, "sale_begin"));
			product.setSale_end(getStringOrEmpty(object, "sale_end"));
			product.setCycle(getStringOrEmpty(object, "cycle"));
			product.setRansom_begin(getStringOrEmpty(object, "ransom_begin"));
			product.setRansom_end(getStringOrEmpty(object, "ransom_end"));
			product.setCreate_time(getStringOrEmpty(object, "create_time"));
			product.setUpdate_time(getStringOrEmpty(object, "update_time"));
			product.setCreate_admin(getStringOrEmpty(object, "create_admin"));
			product.setUpdate_admin(getStringOrEmpty(object, "update_admin"));
			product.setState(getStringOrEmpty(object, "state"));
			product.setPace(getStringOrEmpty(object, "pace"));
			product.setProject_id(getStringOrEmpty(object, "project_id"));
			product.setJd(getStringOrEmpty(object, "jd"));
			product.setLevel(getStringOrEmpty(object, "level"));
			product.setPayjd(getStringOrEmpty(object, "payjd"));
			product.setFee(getStringOrEmpty(object, "fee"));
			product.setInteresttype(getStringOrEmpty(object, "interesttype"));
			product.setLft(getStringOrEmpty(object, "lft"));
			product.setPage(getStringOrEmpty(object, "page"));
			product.setOpage(getStringOrEmpty(object, "opage"));
			product.setType(getStringOrEmpty(object, "type"));
			product.setOrdercount(getStringOrEmpty(object, "ordercount"));
			// The JSON property read here is the lowercase "nowtime", although the setter is
			// setNowTime.
			product.setNowTime(getStringOrEmpty(object, "nowtime"));
			product.setJindu(getStringOrEmpty(object, "jindu"));
			product.setPdf(getStringOrEmpty(object, "pdf"));

		} catch (JSONException e) {
			Logger.error("LddParseUtils", "exception is:" + e.toString());
			e.printStackTrace();
		}

		return product;
	}

	/**
	 * Fills the income fields, all as text, so values such as earnings or dayrate reach the model
	 * as strings and any arithmetic needs parsing first.
	 */
	public InComeModel parseIncome(String jsonObj) {
		InComeModel model = new InComeModel();
		try {
			JSONObject object = new JSONObject(jsonObj);
			model.setPrice(getStringOrEmpty(object, "price"));
			model.setRate(getStringOrEmpty(object,"rate"));
			
			model.setEarnings(getStringOrEmpty(object,"earnings"));
			model.setPricetotal(getStringOrEmpty(object,"pricetotal"));
			model.setDay(getStringOrEmpty(object,"day"));
			model.setDayrate(getStringOrEmpty(object,"dayrate"));
			model.setInterestday(getStringOrEmpty(object,"interestday"));
			model.setMonth(getStringOrEmpty(object,"month"));
			model.setMonthrate(getStringOrEmpty(object,"monthrate"));
			model.setInterestmonth(getStringOrEmpty(object,"interestmonth"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}
	
	/**
	 * Reads the advertisement properties as strings, using the same missing-property rule as the
	 * other single-object parsers.
	 */
	public AdInfo parseAd(String jsonObj){
		AdInfo info=new AdInfo();
		try {
			JSONObject object=new JSONObject(jsonObj);
			info.setId(getStringOrEmpty(object,"id"));
			info.setSpaceid(getStringOrEmpty(object,"spaceid"));
			info.setName(getStringOrEmpty(object,"name"));
			info.setSite(getStringOrEmpty(object,"site"));
			info.setPhotourl(getStringOrEmpty(object,"photourl"));
			info.setPhototype(getStringOrEmpty(object,"phototype"));
			info.setBegintime(getStringOrEmpty(object,"begintime"));
			info.setEndtime(getStringOrEmpty(object,"endtime"));
			info.setCreatetime(getStringOrEmpty(object,"createtime"));
			info.setCreateid(getStringOrEmpty(object,"createid"));
			info.setUpdatetime(getStringOrEmpty(object,"updatetime"));
			info.setUpdateid(getStringOrEmpty(object,"updateid"));
			info.setState(getStringOrEmpty(object,"state"));
			info.setRemark(getStringOrEmpty(object,"remark"));
			info.setSite_blank(getStringOrEmpty(object,"site_blank"));
			info.setSite_type(getStringOrEmpty(object,"site_type"));
			info.setProject_id(getStringOrEmpty(object,"project_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Unlike the other list parsers, this one discards the partial list and returns null on any
	 * exception, including non-array input. Callers must check for null; an empty array "[]" gives
	 * an empty list.
	 */
	public List parseAdList(String jsonObj){
		List list=null;
		try {
			list=new ArrayList();
			JSONArray array=new JSONArray(jsonObj);
			
			for(int d=0;d<array.length();d++){
				// Each element is serialised back to text and reparsed, because parseAd accepts
				// only strings. A non-object element fails inside parseAd and adds an empty
				// AdInfo, without ending the loop.
				list.add(parseAd(array.get(d).toString()));
			}
		} catch (Exception e) {
			list=null;
		}
		
		
		return list;
	}

	/**
	 * Calls parseProduct on the shared instance rather than on this; the outcome is the same
	 * because the parser keeps no state. A non-array input returns an empty list.
	 */
	public List parseProductList(String jsonObj) {
		List list = new ArrayList();

		try {
			JSONArray array = new JSONArray(jsonObj);
			for (int k = 0; k < array.length(); k++) {
				ProductModel model = getInstance().parseProduct(
						array.get(k).toString());
				list.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Keeps mobile, price, uid, bank_id, createtime and status as text; other properties in the
	 * JSON are ignored.
	 */
	public TenderModel parseTender(String jsonObj) {
		TenderModel model = new TenderModel();
		try {
			JSONObject object = new JSONObject(jsonObj);
			model.setMobile(getStringOrEmpty(object, "mobile"));
			model.setPrice(getStringOrEmpty(object, "price"));
			model.setUid(getStringOrEmpty(object, "uid"));
			model.setBank_id(getStringOrEmpty(object, "bank_id"));
			model.setCreatetime(getStringOrEmpty(object, "createtime"));
			model.setStatus(getStringOrEmpty(object, "status"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	/**
	 * Expects array text such as "[{...},{...}]", giving one TenderModel per element. Invalid
	 * input is printed and whatever was built so far is returned.
	 */
	public List parseTenderList(String jsonObj) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(jsonObj);
			for (int k = 0; k < array.length(); k++) {
				TenderModel model = parseTender(array.get(k).toString());
				list.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Same flow as parseTenderList, but builds MessageModel entries through parseMessage.
	 */
	public List parseMessageList(String jsonObj) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(jsonObj);
			for (int k = 0; k < array.length(); k++) {
				MessageModel model = parseMessage(array.get(k).toString());
				list.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Copies the message properties as strings, so flags such as is_read stay as text rather than
	 * booleans.
	 */
	public MessageModel parseMessage(String jsonObj) {
		MessageModel model = new MessageModel();
		try {
			JSONObject object = new JSONObject(jsonObj);
			model.setId(getStringOrEmpty(object, "id"));
			model.setTitle(getStringOrEmpty(object, "title"));
			model.setContent(getStringOrEmpty(object, "content"));
			model.setHandle_id(getStringOrEmpty(object, "handle_id"));
			model.setUid(getStringOrEmpty(object, "uid"));
			model.setGroup_id(getStringOrEmpty(object, "group_id"));
			model.setRead_result(getStringOrEmpty(object, "read_result"));
			model.setGroup_type(getStringOrEmpty(object, "group_type"));
			model.setType(getStringOrEmpty(object, "type"));
			model.setIs_read(getStringOrEmpty(object, "is_read"));
			model.setStatus(getStringOrEmpty(object, "status"));
			model.setCreatetime(getStringOrEmpty(object, "createtime"));
			model.setProject_id(getStringOrEmpty(object, "project_id"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

}
