package com.android.liduoduo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model for one ad entry; every field is a string and may be null, both when built with
 * the no-arg constructor and after unparcelling.
 */
public class AdInfo implements Parcelable {
	private String id;
	private String spaceid; //广告位id
	private String name;//广告名称
	private String site;
	private String photourl;//广告链接
	private String phototype;
	private String begintime;//开始时间
	private String endtime;//结束时间
	private String createtime;//创建时间
	private String createid;
	private String updatetime;//更新时间
	private String updateid;
	private String state; //状态
	private String remark;
	private String site_blank;
	private String site_type;//跳转类型
	private String project_id; //跳转项目id
	
	/**
	 * Raw Creator type, so callers reading from a Parcel must cast the result to AdInfo.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public AdInfo createFromParcel(Parcel source) {
			return new AdInfo(source);
		}

		@Override
		public AdInfo[] newArray(int size) {
			return new AdInfo[size];
		}
	};
	
	public AdInfo() {
		super();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field in one method without the other shifts every later value into the wrong field.
	 */
	public AdInfo(Parcel source) {
		id = source.readString();
		spaceid = source.readString();
		name = source.readString();
		site = source.readString();
		photourl = source.readString();
		phototype = source.readString();
		begintime = source.readString();
		endtime = source.readString();
		createtime = source.readString();
		createid = source.readString();
		updatetime = source.readString();
		updateid = source.readString();
		state = source.readString();
		remark = source.readString();
		site_blank = source.readString();
		site_type = source.readString();
		project_id = source.readString();
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the begintime
	 */
	public String getBegintime() {
		return begintime;
	}

	/**
	 * @return the createid
	 */
	public String getCreateid() {
		return createid;
	}

	/**
	 * @return the createtime
	 */
	public String getCreatetime() {
		return createtime;
	}

	/**
	 * @return the endtime
	 */
	public String getEndtime() {
		return endtime;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the phototype
	 */
	public String getPhototype() {
		return phototype;
	}

	/**
	 * @return the photourl
	 */
	public String getPhotourl() {
		return photourl;
	}

	public String getProject_id() {
		return project_id;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the site
	 */
	public String getSite() {
		return site;
	}

	/**
	 * @return the site_blank
	 */
	public String getSite_blank() {
		return site_blank;
	}

	/**
	 * @return the site_type
	 */
	public String getSite_type() {
		return site_type;
	}

	/**
	 * @return the spaceid
	 */
	public String getSpaceid() {
		return spaceid;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return the updateid
	 */
	public String getUpdateid() {
		return updateid;
	}

	/**
	 * @return the updatetime
	 */
	public String getUpdatetime() {
		return updatetime;
	}

	/**
	 * @param begintime the begintime to set
	 */
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	/**
	 * @param createid the createid to set
	 */
	public void setCreateid(String createid) {
		this.createid = createid;
	}

	/**
	 * @param createtime the createtime to set
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * @param endtime the endtime to set
	 */
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param phototype the phototype to set
	 */
	public void setPhototype(String phototype) {
		this.phototype = phototype;
	}

	/**
	 * @param photourl the photourl to set
	 */
	public void setPhotourl(String photourl) {
		this.photourl = photourl;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param site the site to set
	 */
	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * @param site_blank the site_blank to set
	 */
	public void setSite_blank(String site_blank) {
		this.site_blank = site_blank;
	}

	/**
	 * @param site_type the site_type to set
	 */
	public void setSite_type(String site_type) {
		this.site_type = site_type;
	}

	/**
	 * @param spaceid the spaceid to set
	 */
	public void setSpaceid(String spaceid) {
		this.spaceid = spaceid;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @param updateid the updateid to set
	 */
	public void setUpdateid(String updateid) {
		this.updateid = updateid;
	}

	/**
	 * @param updatetime the updatetime to set
	 */
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Write order must match the Parcel constructor field for field; project_id is last, so new
	 * fields are safest appended after it on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(spaceid);
		dest.writeString(name);
		dest.writeString(site);
		dest.writeString(photourl);
		dest.writeString(phototype);
		dest.writeString(begintime);
		dest.writeString(endtime);
		dest.writeString(createtime);
		dest.writeString(createid);
		dest.writeString(updatetime);
		dest.writeString(updateid);
		dest.writeString(state);
		dest.writeString(remark);
		dest.writeString(site_blank);
		dest.writeString(site_type);
		dest.writeString(project_id);
	}
}
