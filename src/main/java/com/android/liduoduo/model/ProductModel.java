/*
 * Holds one investment product as text fields filled through setters and sent through a Parcel,
 * which works only because the Parcel constructor and writeToParcel keep the same field order. Two
 * helpers derive display values: getKetoujine subtracts the done amount from the total with
 * BigDecimal, and getBiaoType turns the comma-separated type codes into names. No field is parsed
 * or checked on set, so numbers, times and codes stay as the strings they arrived as.
 */
package com.android.liduoduo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductModel implements Parcelable {
	//id	项目id
	private String id;
	//name	项目名称
	private String name;
	//logo_url	项目click_url
	private String logo_url;
	//explain_url	项目着陆地址
	private String explain_url;
	//rate	年化收益率,例：1.3-14 是 月利率-年化收益
	private String rate;
	//initial	计息日;参数为type=2时不返回
	private String initial;
	//total	募集金额
	private String total;
	//assure_company	担保公司
	private String assure_company;
	//cooperate_company	合作公司
	private String cooperate_company;
	//explain	利息说明,参数为type=2时不返回
	private String explain;
	//character	投资属性,参数为type=1时不返回
	private String character;
	//sale_begin	开售时间
	private String sale_begin;
	//sale_end	封标时间
	private String sale_end;
	//cycle	周期(天)
	private String cycle;
	//ransom_begin	赎回开始时间,参数为type=1时不返回
	private String ransom_begin;
	//ransom_end	赎回结束时间,参数为type=1时不返回
	private String ransom_end;
	//create_time	创建时间
	private String create_time;
	//update_time	更新时间
	private String update_time;
	//create_admin	创建人
	private String create_admin;
	//update_admin	修改人
	private String update_admin;
	//state	项目状态(1:正常;0:无效)
	private String state;
	//日进度
	private String pace;
	//项目id
	private String project_id;
	private String jd;
	//level风险等级
	private String level;
	// the fields ModelParser.parseProduct sets beyond the banking/index record
	private String amount_done, month, risk, repaysource, pledge_if, pledge_goods, payjd, fee, interesttype,
			lft, page, opage, type, ordercount, nowTime, jindu, pdf;
	
	/**
	 * Every field starts null, so until setters run getKetoujine returns "0" and getBiaoType
	 * returns an empty list.
	 */
	public ProductModel() {
		super();
	}
	
	/**
	 * Read order mirrors writeToParcel exactly, 42 strings from id to pdf; any mismatch silently
	 * corrupts every field after it rather than failing.
	 */
	public ProductModel(Parcel in) {
		// A null field survives the round trip because Parcel.writeString records null and
		// readString gives it back as null.
		id = in.readString();
		name = in.readString();
		logo_url = in.readString();
		explain_url = in.readString();
		rate = in.readString();
		initial = in.readString();
		total = in.readString();
		assure_company = in.readString();
		cooperate_company = in.readString();
		explain = in.readString();
		character = in.readString();
		sale_begin = in.readString();
		sale_end = in.readString();
		cycle = in.readString();
		ransom_begin = in.readString();
		ransom_end = in.readString();
		create_time = in.readString();
		update_time = in.readString();
		create_admin = in.readString();
		update_admin = in.readString();
		state = in.readString();
		pace = in.readString();
		project_id = in.readString();
		jd = in.readString();
		level = in.readString();
		// The fields after level continue the same sequence; a new field must go at the matching
		// place both here and in writeToParcel, or every later value shifts by one.
		amount_done = in.readString(); month = in.readString(); risk = in.readString();
		repaysource = in.readString(); pledge_if = in.readString(); pledge_goods = in.readString();
		payjd = in.readString(); fee = in.readString(); interesttype = in.readString();
		lft = in.readString(); page = in.readString(); opage = in.readString(); type = in.readString();
		ordercount = in.readString(); nowTime = in.readString(); jindu = in.readString(); pdf = in.readString();
	}
	
	@Override
	public int describeContents() {
		// Zero because the parcel holds only strings and no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is not consulted; the write order must match the Parcel constructor, starting with
		// id.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(logo_url);
		dest.writeString(explain_url);
		dest.writeString(rate);
		dest.writeString(initial);
		dest.writeString(total);
		dest.writeString(assure_company);
		dest.writeString(cooperate_company);
		dest.writeString(explain);
		dest.writeString(character);
		dest.writeString(sale_begin);
		dest.writeString(sale_end);
		dest.writeString(cycle);
		dest.writeString(ransom_begin);
		dest.writeString(ransom_end);
		dest.writeString(create_time);
		dest.writeString(update_time);
		dest.writeString(create_admin);
		dest.writeString(update_admin);
		dest.writeString(state);
		dest.writeString(pace);
		dest.writeString(project_id);
		dest.writeString(jd);
		dest.writeString(level);
		// The seventeen trailing values, amount_done through pdf, follow level in the same order
		// the constructor reads them.
		dest.writeString(amount_done); dest.writeString(month); dest.writeString(risk);
		dest.writeString(repaysource); dest.writeString(pledge_if); dest.writeString(pledge_goods);
		dest.writeString(payjd); dest.writeString(fee); dest.writeString(interesttype);
		dest.writeString(lft); dest.writeString(page); dest.writeString(opage); dest.writeString(type);
		dest.writeString(ordercount); dest.writeString(nowTime); dest.writeString(jindu); dest.writeString(pdf);
	}
	/**
	 * Raw Creator type, so results need a cast to ProductModel.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public ProductModel createFromParcel(Parcel in) {
			// Rebuilds the model through the Parcel constructor, which consumes the values in
			// write order.
			return new ProductModel(in);
		}

		@Override
		public ProductModel[] newArray(int size) {
			// Returns an array of size null slots for the framework to fill.
			return new ProductModel[size];
		}
	};
	/**
	 * These accessors and all those below store and return values unchanged; no setter trims,
	 * parses or rejects null.
	 */
	public String getAssure_company() {
		return assure_company;
	}
	public String getCharacter() {
		return character;
	}
	public String getCooperate_company() {
		return cooperate_company;
	}
	public String getCreate_admin() {
		return create_admin;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getCycle() {
		return cycle;
	}
	public String getExplain() {
		return explain;
	}
	public String getExplain_url() {
		return explain_url;
	}
	public String getId() {
		return id;
	}
	public String getInitial() {
		return initial;
	}
	public String getJd() {
		return jd;
	}
	public String getLevel() {
		return level;
	}
	public String getLogo_url() {
		return logo_url;
	}
	public String getName() {
		return name;
	}
	public String getPace() {
		return pace;
	}
	public String getProject_id() {
		return project_id;
	}
	public String getRansom_begin() {
		return ransom_begin;
	}
	public String getRansom_end() {
		return ransom_end;
	}
	public String getRate() {
		return rate;
	}
	public String getSale_begin() {
		return sale_begin;
	}
	public String getSale_end() {
		return sale_end;
	}
	public String getState() {
		return state;
	}
	public String getTotal() {
		return total;
	}
	public String getUpdate_admin() {
		return update_admin;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setAssure_company(String assure_company) {
		this.assure_company = assure_company;
	}
	public void setCharacter(String character) {
		this.character = character;
	}
	public void setCooperate_company(String cooperate_company) {
		this.cooperate_company = cooperate_company;
	}
	public void setCreate_admin(String create_admin) {
		this.create_admin = create_admin;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public void setExplain_url(String explain_url) {
		this.explain_url = explain_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInitial(String initial) {
		this.initial = initial;
	}
	public void setJd(String jd) {
		this.jd = jd;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPace(String pace) {
		this.pace = pace;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setRansom_begin(String ransom_begin) {
		this.ransom_begin = ransom_begin;
	}
	public void setRansom_end(String ransom_end) {
		this.ransom_end = ransom_end;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setSale_begin(String sale_begin) {
		this.sale_begin = sale_begin;
	}
	public void setSale_end(String sale_end) {
		this.sale_end = sale_end;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setUpdate_admin(String update_admin) {
		this.update_admin = update_admin;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getAmount_done() { return amount_done; }
	public void setAmount_done(String amount_done) { this.amount_done = amount_done; }
	public String getMonth() { return month; }
	public void setMonth(String month) { this.month = month; }
	public String getRisk() { return risk; }
	public void setRisk(String risk) { this.risk = risk; }
	public String getRepaysource() { return repaysource; }
	public void setRepaysource(String repaysource) { this.repaysource = repaysource; }
	public String getPledge_if() { return pledge_if; }
	public void setPledge_if(String pledge_if) { this.pledge_if = pledge_if; }
	public String getPledge_goods() { return pledge_goods; }
	public void setPledge_goods(String pledge_goods) { this.pledge_goods = pledge_goods; }
	public String getPayjd() { return payjd; }
	public void setPayjd(String payjd) { this.payjd = payjd; }
	public String getFee() { return fee; }
	public void setFee(String fee) { this.fee = fee; }
	public String getInteresttype() { return interesttype; }
	public void setInteresttype(String interesttype) { this.interesttype = interesttype; }
	public String getLft() { return lft; }
	public void setLft(String lft) { this.lft = lft; }
	public String getPage() { return page; }
	public void setPage(String page) { this.page = page; }
	public String getOpage() { return opage; }
	public void setOpage(String opage) { this.opage = opage; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getOrdercount() { return ordercount; }
	public void setOrdercount(String ordercount) { this.ordercount = ordercount; }
	public String getNowTime() { return nowTime; }
	public void setNowTime(String nowTime) { this.nowTime = nowTime; }
	public String getJindu() { return jindu; }
	public void setJindu(String jindu) { this.jindu = jindu; }
	public String getPdf() { return pdf; }
	public void setPdf(String pdf) { this.pdf = pdf; }

	/** 可投金额: total less amount_done, "0" when either is not a number. */
	public String getKetoujine() {
		// Commas are stripped before parsing, so total "10,000.50" and amount_done "2,500" give
		// 10000.50 minus 2500, returned as "7500.50"; toPlainString keeps exponent notation out of
		// the text. A null field or text such as "abc" throws, and the catch returns "0". Nothing
		// clamps the result, so an amount_done above total yields a negative string.
		try {
			return new BigDecimal(total.replace(",", "")).subtract(new BigDecimal(amount_done.replace(",", ""))).toPlainString();
		} catch (Exception e) {
			return "0";
		}
	}

	/** The names of the comma-separated type codes, blanks skipped (as Product_new). */
	public List<String> getBiaoType() {
		// Index i names code i, so code "0" maps to the first name and "4" to the last.
		String[] names = { "直投标", "抵押标", "担保标", "信用标", "净值标" };
		List<String> list = new ArrayList<String>();
		// A null type is read as the empty string, which splits into one empty piece and so gives
		// an empty list. Example: " 1, 3,,7" splits into " 1", " 3", "" and "7".
		for (String code : (type == null ? "" : type).split(",")) {
			// Trimming lets codes written with spaces around the commas, such as " 3", still
			// match, and the empty piece from ",," is then skipped.
			code = code.trim();
			if (code.length() > 0) {
				// Only single characters are looked up, because indexOf also matches substrings:
				// "12" would otherwise find index 1 and get the second name. A code outside 0 to
				// 4, such as "7" or "12", gets index -1.
				int i = code.length() == 1 ? "01234".indexOf(code) : -1;
				// An unknown code adds an empty name instead of being dropped, so the example
				// above yields 抵押标, 信用标 and an empty string, one entry per nonblank code.
				list.add(i >= 0 ? names[i] : "");
			}
		}
		// A new list is built on every call, so a caller may change it without affecting the
		// model.
		return list;
	}
}
