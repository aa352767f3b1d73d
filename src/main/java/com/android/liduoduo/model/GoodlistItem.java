/*
 * Holds one exchangeable goods item: name and type, gold cost, explanation, stock counts, exchange
 * limit, image paths, state, remark, audit times and admins, and a project id. Every value is a
 * public string that also has a getter and setter. Counts and prices are never parsed here, so
 * callers must convert them, and a state of "1" marks the item as valid.
 */
package com.android.liduoduo.model;

public class GoodlistItem {
	//id	商品id
	public String id;
	//type	商品类型（1：代金券；）
	public String type;
	//name	商品名称
	public String name;
	//gold	兑换金币
	public String gold;
	//explain	说明
	public String explain;
	/**
	 * num has no note; in this class it is only read and written through getNum and setNum.
	 */
	public String num;
	//numall	总库存
	public String numall;
	//makeuse	已使用
	public String makeuse;
	//astrict	限制兑换
	public String astrict;
	//pic_path	主图片地址
	public String pic_path;
	//pic_list	子图片列表
	public String pic_list;
	//state	状态（0：无效 1：有效）
	public String state;
	//remark	备注
	public String remark;
	//create_time	创建时间
	public String create_time;
	//update_time	更新时间
	public String update_time;
	//create_admin	创建者
	public String create_admin;
	//update_admin	更新者
	public String update_admin;
	//project_id	项目id
	public String project_id;
	/**
	 * Getters return the public fields exactly as stored, with no parsing, defaults or null
	 * checks; gold, numall and makeuse stay strings, so a caller comparing stock must parse them
	 * first.
	 */
	public String getAstrict() {
		return astrict;
	}
	public String getCreate_admin() {
		return create_admin;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getExplain() {
		return explain;
	}
	public String getGold() {
		return gold;
	}
	public String getMakeuse() {
		return makeuse;
	}
	public String getName() {
		return name;
	}
	public String getNum() {
		return num;
	}
	public String getNumall() {
		return numall;
	}
	public String getPic_list() {
		return pic_list;
	}
	public String getPic_path() {
		return pic_path;
	}
	public String getProject_id() {
		return project_id;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * State is compared as text: "1" means valid and "0" invalid, so comparing it against an int
	 * will not match.
	 */
	public String getState() {
		return state;
	}
	/**
	 * Per the field note, type "1" is a voucher; any other value is passed through unchanged.
	 */
	public String getType() {
		return type;
	}
	public String getUpdate_admin() {
		return update_admin;
	}
	public String getUpdate_time() {
		return update_time;
	}
	/**
	 * Setters store any value, null included, without validation or cross-checks, so numall and
	 * makeuse can disagree after separate updates.
	 */
	public void setAstrict(String astrict) {
		this.astrict = astrict;
	}
	public void setCreate_admin(String create_admin) {
		this.create_admin = create_admin;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	public void setMakeuse(String makeuse) {
		this.makeuse = makeuse;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setNumall(String numall) {
		this.numall = numall;
	}
	public void setPic_list(String pic_list) {
		this.pic_list = pic_list;
	}
	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdate_admin(String update_admin) {
		this.update_admin = update_admin;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	
}
